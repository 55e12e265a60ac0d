/*
 * Packs three unrelated deferred operations behind one no-argument function. Each public
 * constructor fixes actionKind and stores its arguments in six untyped slots, in an order that
 * differs from its parameter order. invoke casts the slots back, so the casts must match each
 * constructor's this(...) call. A mismatch fails only at call time, with ClassCastException.
 */
package app.navigation

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.compose.runtime.State
import com.quarevex.tongits.sections.onPayWinCardClick
import com.talleren.common.GoGameAll
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.data.repository.HistoryRepositoryImpl
import com.talleren.viewmodel.HomeViewModel
import com.talleren.viewmodel.TongitsViewModel

// actionKind tells which public constructor filled the arguments and so what invoke does with them.
class DeferredGameAction private constructor(
    val actionKind: Int,
    val argOne: Any?,
    val argTwo: Any?,
    val argThree: Any?,
    val argFour: Any?,
    val argFive: Any?,
    val argSix: Any?,
) : () -> Any? {

    /**
     * Kind 0 slot order: argOne navController, argTwo mainViewModel, argThree homeGameViewModel,
     * argFour allGameFlag, argFive categorySelector, argSix blockNameState.
     */
    constructor(
        navController: NavHostController,
        categorySelector: MutableIntState,
        allGameFlag: MutableState<Boolean>,
        blockNameState: MutableState<String>,
        homeGameViewModel: HomeGameViewModel,
        mainViewModel: MainViewModel,
    ) : this(0, navController, mainViewModel, homeGameViewModel, allGameFlag, categorySelector, blockNameState)

    /**
     * Kind 1 slot order: argOne homeViewModel, argTwo stateHolder, argThree tongitsViewModel,
     * argFour flag, argFive categorySelector, argSix matchBean. invoke passes categorySelector as
     * signUpRequestState and flag as gameProvidersState.
     */
    constructor(
        homeViewModel: HomeViewModel,
        stateHolder: State<*>,
        tongitsViewModel: TongitsViewModel,
        matchBean: TongitsMatchBean,
        categorySelector: MutableIntState,
        flag: MutableState<Boolean>,
    ) : this(1, homeViewModel, stateHolder, tongitsViewModel, flag, categorySelector, matchBean)

    /**
     * Kind 2 stores list in argFive and gameId in argSix, the reverse of their parameter order,
     * and invoke swaps them back.
     */
    constructor(
        historyRepository: HistoryRepositoryImpl,
        url: String,
        platformId: String,
        platformName: String,
        gameId: String,
        list: List<*>,
    ) : this(2, historyRepository, url, platformId, platformName, list, gameId)

    /**
     * Only the three constructors set actionKind, so the else branch handles kind 2 and returns
     * the paging source that createBetHistoryPagingSource builds.
     */
    override fun invoke(): Any? = when (actionKind) {
        0 -> {
            // The generic type is erased, so this cast only checks for MutableState at runtime.
            val flag = argFour as MutableState<Boolean>
            // When the flag is set, it navigates to the all-games route with the current category
            // and block name and requests recent games. Otherwise it pops back.
            if (flag.value) {
                (argOne as NavHostController).navigate(
                    GoGameAll((argFive as MutableIntState).intValue, (argSix as MutableState<String>).value),
                )
                (argTwo as MainViewModel).setFullscreen(false)
                val games = GameIntent.GetRecentGames
                (argThree as HomeGameViewModel).processIntent(games)
                // Clearing the flag in both branches makes it one-shot. After AllGameRoute sets it
                // to true, the first call navigates and a second call pops back unless it is set
                // again.
                flag.value = false
            } else {
                (argOne as NavHostController).popBackStack()
                flag.value = false
            }
            // The when branch's value is invoke's result, so kind 0 explicitly returns Unit.
            Unit
        }
        1 -> onPayWinCardClick(
            homeViewModel = argOne as HomeViewModel,
            matchGamesState = argTwo as State<*>,
            tongitsViewModel = argThree as TongitsViewModel,
            item = argSix as TongitsMatchBean,
            signUpRequestState = argFive as MutableIntState,
            gameProvidersState = argFour as MutableState<Boolean>,
        )
        else -> HistoryRepositoryImpl.createBetHistoryPagingSource(
            argOne as HistoryRepositoryImpl,
            argTwo as String,
            argThree as String,
            argFour as String,
            argSix as String,
            argFive as List<*>,
        )
    }
}
