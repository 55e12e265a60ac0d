package app.navigation

import android.os.Bundle
import app.animation.ComposableScope
import app.compose.Composer
import app.compose.ComposerImpl
import app.compose.ComposerValues
import app.compose.MutableState2
import app.deposit.DispatchLambda
import app.dispatch2.NavArgument
import app.dispatch2.NavBackStackEntry
import app.dispatch2.NavController
import app.functions.ComposableContent
import app.jalrivel.SwitchFunction0
import app.navargs.NavArgsDecoder
import app.serialization.ChatGlobals
import com.synovik.kyc.ZOLOZIdConfigurationScreen
import com.synovik.withdraw.LinkBankAccountScreen
import com.talleren.common.ZOLOZRoute
import com.talleren.common.viewmodels.AccountDetails
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.TimePickerState
import com.talleren.feature.transaction.ui.screen.BetHistoryScreen
import com.talleren.feature.transaction.ui.screen.TransactionScreen
import kotlin.reflect.typeOf

class WalletRouteComposables(
    val mainViewModel: MainViewModel,
    val navigator: NavController,
    val timePickerState: MutableState2,
    val variant: Int,
) : ComposableContent {
    constructor(navigator: NavController, mainViewModel: MainViewModel, timePickerState: MutableState2) :
        this(mainViewModel, navigator, timePickerState, 2)

    /**
     * variant 0 shows bet history and 1 shows transactions; both need timePickerState to hold a
     * TimePickerState. Variant 2 needs an AccountDetails. Any other value opens ZOLOZ ID
     * configuration.
     */
    override fun invoke(scope: ComposableScope, entry: NavBackStackEntry, composer: Composer?, changed: Number): Unit {
        when (variant) {
            0 -> {
                mainViewModel.setFullscreen(true)
                val startTime = (timePickerState.getValue() as TimePickerState).startTime
                val endTime = (timePickerState.getValue() as TimePickerState).endTime
                BetHistoryScreen(mainViewModel, navigator, startTime, endTime, null, composer, 0, 16)
            }
            1 -> {
                mainViewModel.setFullscreen(true)
                val startTime = (timePickerState.getValue() as TimePickerState).startTime
                val endTime = (timePickerState.getValue() as TimePickerState).endTime
                TransactionScreen(mainViewModel, navigator, startTime, endTime, null, composer, 0, 16)
            }
            2 -> {
                val accountDetails = timePickerState.getValue() as AccountDetails
                // A missing phone number reaches the screen as an empty string instead of null.
                LinkBankAccountScreen(navigator, accountDetails.phoneNumber ?: "", null, mainViewModel, composer, 0, 4)
            }
            else -> {
                // Decodes the typed route from the back stack entry's arguments
                val args = entry.arguments ?: Bundle()
                val parameters = entry.destination.arguments.toMap().mapValues { (it.value as NavArgument).type }
                val route = NavArgsDecoder.decodeArguments(
                    ChatGlobals.serializer(typeOf<ZOLOZRoute>()),
                    args,
                    parameters,
                ) as ZOLOZRoute
                mainViewModel.setFullscreen(true)
                val clientCfg = route.clientCfg
                // This cast throws if composer is null. The remember bookkeeping below needs the
                // concrete ComposerImpl.
                val composerImpl = composer as ComposerImpl

                // Back action, remembered until the navigator changes
                composerImpl.startReplaceGroup(1910044590)
                val navigatorChanged = composerImpl.changed(navigator)
                var backAction = composerImpl.rememberedValue()
                val empty = ComposerValues.empty
                // The lambda is built on first composition, while the slot still holds the empty
                // marker, and again whenever navigator changes. It therefore never keeps a stale
                // controller.
                if (navigatorChanged || backAction === empty) {
                    backAction = SwitchFunction0(navigator, 7)
                    composerImpl.updateRememberedValue(backAction)
                }
                val onBackClick = backAction as () -> Unit
                // Closing each group before opening the next keeps every remembered slot paired
                // with its own group key.
                composerImpl.end(false)

                // Next action, remembered until the state or the navigator changes
                composerImpl.startReplaceGroup(1910045965)
                // This uses a non-short-circuit or, so both changed calls always run. Each call
                // records its input in the slot table, and skipping one would misalign the next
                // composition's comparisons.
                val inputsChanged = composerImpl.changedInstance(timePickerState) or composerImpl.changed(navigator)
                var nextAction = composerImpl.rememberedValue()
                if (inputsChanged || nextAction === empty) {
                    nextAction = DispatchLambda(10, navigator, timePickerState)
                    composerImpl.updateRememberedValue(nextAction)
                }
                val onNavigateToNext = nextAction as () -> Unit
                composerImpl.end(false)

                ZOLOZIdConfigurationScreen(clientCfg, onBackClick, onNavigateToNext, composerImpl, 0, 0)
            }
        }
    }
}
