/*
 * Hosts the app's navigation by resolving the screen view models from Koin, collecting their flows
 * into Compose state, and passing those holders to AppNavGraph, whose result registers the
 * destinations of a NavHost that starts at HomeRoute. Along the way it derives game lists: ids
 * from the home game state pick recent, favorite and hot games out of the main view model's game
 * base, and an effect turns the remaining games into a recommended list. Other effects refresh
 * reward statistics when the rewards state changes, and keep local flags for logout and all-games
 * page requests.
 */
package app.navigation

import android.content.Context
import android.util.Log
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.synovik.kyc.KYCViewModel
import com.synovik.otp.OTPViewmodel
import com.synovik.settings.viewmodels.PasswordViewmodel
import com.synovik.settings.viewmodels.WithdrawPasswordViewModel
import com.talleren.common.HomeRoute
import com.talleren.common.viewmodels.CaptchaViewModel
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsIntent
import com.talleren.common.viewmodels.RewardsState
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.model.response.GameData
import com.talleren.viewmodel.AccountViewModel
import com.talleren.viewmodel.HomeViewModel
import com.talleren.viewmodel.NoticeViewModel
import com.talleren.viewmodel.TongitsViewModel
import com.talleren.wallet.viewmodel.WalletViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun AppNavHost(
    navController: NavHostController,
    context: Context,
    mainViewModel: MainViewModel,
    homeViewModel: HomeViewModel
) {
    // Only the callAllGamePage effect below writes this flag, and it only ever sets it to true.
    var allGamePageRequested by remember { mutableStateOf(false) }
    val callAllGamePage by mainViewModel.callAllGamePage.collectAsState()
    // Each koinViewModel call resolves its view model for the current ViewModelStoreOwner, so
    // every screen built from this graph shares these instances.
    val accountViewModel = koinViewModel<AccountViewModel>()
    val rewardsViewModel = koinViewModel<RewardsViewModel>()
    val tongitsViewModel = koinViewModel<TongitsViewModel>()
    val walletViewModel = koinViewModel<WalletViewModel>()
    val passwordViewModel = koinViewModel<PasswordViewmodel>()
    val captchaViewModel = koinViewModel<CaptchaViewModel>()
    val homeGameViewModel = koinViewModel<HomeGameViewModel>()
    val otpViewModel = koinViewModel<OTPViewmodel>()
    val kycViewModel = koinViewModel<KYCViewModel>()
    val noticeViewModel = koinViewModel<NoticeViewModel>()
    val rewardsState by rewardsViewModel.state.collectAsState()
    // Starts as null, so the first rewards state seen always counts as a change in the rewards
    // effect below.
    var lastRewardsState by remember { mutableStateOf<RewardsState?>(null) }
    val withdrawPasswordViewModel = koinViewModel<WithdrawPasswordViewModel>()
    // Collection with lifecycle stops while the lifecycle is below STARTED; the plain
    // collectAsState holders keep collecting while this composable is in composition.
    val kycState = kycViewModel.kycState.collectAsStateWithLifecycle()
    val accountDetailsState = mainViewModel.accountDetailsState.collectAsState()
    // The same flow is collected again as gameState below: this holder goes to the nav graph, and
    // the delegated value drives the list split.
    val homeGameState = homeGameViewModel.state.collectAsState()
    val state by mainViewModel.state.collectAsState()
    val searchState = mainViewModel.searchState.collectAsState()
    val captchaState = captchaViewModel.captchaState.collectAsState()
    val captchaModelState = captchaViewModel.generateCaptcha.collectAsState()
    val statisticsState = rewardsViewModel.statisticsState.collectAsState()
    var isLoggedOut by remember { mutableStateOf(false) }
    val accountUiState = accountViewModel.stateFlow.collectAsStateWithLifecycle()
    val otpState = otpViewModel.otpState.collectAsStateWithLifecycle()
    val listAndBalanceState = rewardsViewModel.listAndBalanceState.collectAsStateWithLifecycle()
    val phoneNumberState = otpViewModel.phoneNumberState.collectAsState()
    val walletState = walletViewModel.walletState.collectAsState()
    val gameState by homeGameViewModel.state.collectAsState()
    val getGames by mainViewModel.getGameBase.collectAsState()
    // These three holders are created here, not in any destination, so values that screens write
    // into them last across navigation for as long as this host stays composed.
    val categorySelector = remember { mutableIntStateOf(0) }
    val blockNameState = remember { mutableStateOf("") }
    val allGameFlag = remember { mutableStateOf(false) }
    val timePickerState = mainViewModel.timePickerState.collectAsStateWithLifecycle()

    // The when block below fills these four lists; each starts empty until a matching game state
    // arrives.
    var favoritePlayedGames by remember { mutableStateOf<List<GameData>>(emptyList()) }
    var favoriteHotGames by remember { mutableStateOf<List<GameData>>(emptyList()) }
    var recentPlayedGames by remember { mutableStateOf<List<GameData>>(emptyList()) }
    var hotPlayedGames by remember { mutableStateOf<List<GameData>>(emptyList()) }

    val passwordState = passwordViewModel.passwordState.collectAsStateWithLifecycle()
    val passwordValidationState = passwordViewModel.passwordValidationState.collectAsStateWithLifecycle()
    val thirdPartyIdsState = homeViewModel.thirdPartyIdsState.collectAsState()

    // Split the game list by the ids reported for recent games or favorites on every composition
    when (val gsp = gameState) {
        is GameState.GetRecentGames -> {
            // The game state holds the games' numeric ids (GameData.id).
            recentPlayedGames = getGames.filter { game -> gsp.games.any { it == game.id } }
            // Keeps only games whose id is among the recent ids and whose hotFlag is 1, so this
            // list is always a subset of recentPlayedGames.
            hotPlayedGames = getGames.filter { game -> gsp.games.any { it == game.id && game.hotFlag == 1 } }
        }

        is GameState.GetFavorites -> {
            favoritePlayedGames = getGames.filter { game -> gsp.games.any { it == game.id } }
            // Same rule as for recent games: the favorites that are also flagged hot.
            favoriteHotGames = getGames.filter { game -> gsp.games.any { it == game.id && game.hotFlag == 1 } }
        }

        else -> {
            // Any other game state leaves all four lists as they were and only writes a debug log.
            Log.d("AccountGameCountCard", "AccountGameCountCard: here's error")
        }
    }

    // Reading the delegated getGames inside derivedStateOf makes this follow the collected game
    // base even though remember has no keys.
    val allGames by remember { derivedStateOf { getGames } }
    // For example, games A(hotFlag 1), B(0) and C(1) give [A, C], kept in list order.
    val hotGames by remember { derivedStateOf { allGames.filter { it.hotFlag == 1 } } }
    var recommendedGames by remember { mutableStateOf<List<GameData>>(emptyList()) }
    // This is a set of gameId strings, while the split above matches on GameData.id; the exclusion
    // step below works only with gameId.
    val allGameIds = remember(allGames) { allGames.map { game -> game.gameId }.toSet() }

    // Reruns whenever one of the four keys changes. Hot games not yet excluded come first,
    // followed by non-hot games that are not excluded, each group in game base order. For example,
    // all games A(hot), B, C(hot), D with B recent and C favorite give excluded {B, C}, hot [A],
    // notHot [D], so the result is [A, D].
    LaunchedEffect(recentPlayedGames, favoritePlayedGames, allGames, hotGames) {
        recommendedGames = run {
            val excludedIds = mutableSetOf<String>()
            excludedIds.addAll(recentPlayedGames.map { it.gameId })
            excludedIds.addAll(hotPlayedGames.map { it.gameId })
            excludedIds.addAll(favoritePlayedGames.map { it.gameId })
            excludedIds.addAll(favoriteHotGames.map { it.gameId })

            val hot = hotGames.filter { it.gameId !in excludedIds }
            val notHot = allGames.filter {
                it.hotFlag != 1 && it.gameId in allGameIds && it.gameId !in excludedIds
            }
            hot + notHot
        }
    }
    // When a rewards state differs from the last one stored, the effect records it, emits an empty
    // page through the main view model and requests fresh statistics. An equal state triggers
    // nothing.
    LaunchedEffect(rewardsState) {
        if (lastRewardsState != rewardsState) {
            lastRewardsState = rewardsState
            mainViewModel.emitPage("")
            rewardsViewModel.processIntent(RewardsIntent.FetchStatistics)
        }
    }
    // Recomputed on every main state change, so the flag is true only while the state is
    // MainState.Logout.
    LaunchedEffect(state) {
        isLoggedOut = state is MainState.Logout
    }
    // A false value does nothing here, so once a request has been seen the flag stays true.
    LaunchedEffect(callAllGamePage) {
        if (callAllGamePage) {
            allGamePageRequested = true
        }
    }
    // Holders the nav graph reads; the values above are read here only.
    val recommendedGamesState = rememberUpdatedState(recommendedGames)
    // A second collection of the game base, kept as a State holder for the graph, while getGames
    // above is the unwrapped value.
    val gameBaseState = mainViewModel.getGameBase.collectAsState()
    // Likewise passed as a holder, so the graph reads the current main state through .value
    // instead of a value fixed at this composition.
    val mainState = mainViewModel.state.collectAsState()
    // All four transitions are None, so destinations switch and pop without animation.
    NavHost(
        navController = navController,
        startDestination = HomeRoute,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None }
    ) {
        // AppNavGraph returns a function on NavGraphBuilder, and calling it with this registers
        // its destinations in this NavHost's graph.
        AppNavGraph(
            mainViewModel = mainViewModel,
            navigator = navController,
            homeGameViewModel = homeGameViewModel,
            homeViewModel = homeViewModel,
            kycViewModel = kycViewModel,
            walletViewModel = walletViewModel,
            allGameFlag = allGameFlag,
            recommendedGamesState = recommendedGamesState,
            homeGameState = homeGameState,
            gameBaseState = gameBaseState,
            categorySelector = categorySelector,
            blockNameState = blockNameState,
            accountViewModel = accountViewModel,
            rewardsViewModel = rewardsViewModel,
            walletState = walletState,
            statisticsState = statisticsState,
            listAndBalanceState = listAndBalanceState,
            tongitsViewModel = tongitsViewModel,
            noticeViewModel = noticeViewModel,
            timePickerState = timePickerState,
            captchaViewModel = captchaViewModel,
            kycState = kycState,
            context = context,
            thirdPartyIdsState = thirdPartyIdsState,
            accountDetailsState = accountDetailsState,
            otpState = otpState,
            passwordState = passwordState,
            passwordValidationState = passwordValidationState,
            otpViewModel = otpViewModel,
            passwordViewModel = passwordViewModel,
            captchaState = captchaState,
            captchaModelState = captchaModelState,
            withdrawPasswordViewModel = withdrawPasswordViewModel,
            accountUiState = accountUiState,
            mainState = mainState,
            phoneNumberState = phoneNumberState,
            searchState = searchState
        )(this)
    }
}
