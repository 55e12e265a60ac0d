package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.synovik.kyc.ZOLOZIdConfigurationScreen
import com.synovik.withdraw.LinkBankAccountScreen
import com.talleren.common.CompletedKYC
import com.talleren.common.KYCRoute
import com.talleren.common.ZOLOZRoute
import com.talleren.common.viewmodels.AccountDetails
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.TimePickerState
import com.talleren.feature.transaction.ui.screen.BetHistoryScreen
import com.talleren.feature.transaction.ui.screen.TransactionScreen

class WalletRouteComposables(
    val mainViewModel: MainViewModel,
    val navigator: NavHostController,
    val stateHolder: State<*>,
    val variant: Int,
) {
    constructor(navigator: NavHostController, mainViewModel: MainViewModel, stateHolder: State<*>) :
        this(mainViewModel, navigator, stateHolder, 2)

    /**
     * variant 0 shows bet history and 1 shows transactions; both need stateHolder to hold a
     * TimePickerState. Variant 2 needs an AccountDetails. Any other value opens ZOLOZ ID
     * configuration.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (variant) {
            0 -> {
                mainViewModel.setFullscreen(true)
                val startTime = (stateHolder.value as TimePickerState).startTime
                val endTime = (stateHolder.value as TimePickerState).endTime
                BetHistoryScreen(mainViewModel, navigator, startTime, endTime)
            }
            1 -> {
                mainViewModel.setFullscreen(true)
                val startTime = (stateHolder.value as TimePickerState).startTime
                val endTime = (stateHolder.value as TimePickerState).endTime
                TransactionScreen(mainViewModel, navigator, startTime, endTime)
            }
            2 -> {
                val accountDetails = stateHolder.value as AccountDetails
                // A missing phone number reaches the screen as an empty string instead of null.
                LinkBankAccountScreen(navigator, accountDetails.phoneNumber ?: "", mainViewModel = mainViewModel)
            }
            else -> {
                // Decodes the typed route from the back stack entry's arguments
                val route = entry.toRoute<ZOLOZRoute>()
                mainViewModel.setFullscreen(true)
                val clientCfg = route.clientCfg
                // Back action, remembered until the navigator changes
                val onBackClick: () -> Unit = remember(navigator) { { navigator.navigate(KYCRoute) } }
                // Next action, remembered until the navigator changes: a finished scan opens the form,
                // whose screen fetches the scanned fields (FetchSuccessZoloz).
                val onNavigateToNext: () -> Unit = remember(navigator) {
                    { navigator.navigate(CompletedKYC) }
                }
                ZOLOZIdConfigurationScreen(clientCfg, onBackClick, onNavigateToNext)
            }
        }
    }
}
