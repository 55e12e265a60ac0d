package app.wallet

import androidx.lifecycle.viewModelScope
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Receives the frames of [loginName]'s deposit-activity topic (gp_activity_prize_distribute): on a
 * prize distributed, reloads the user's deposit prizes and then the deposit progress, asking for its
 * dialog (DepositProgress.showDepositDialog), in [scope] (the view model's when null).
 */
internal fun DepositRewardsCallback(
    viewModel: WalletViewModel,
    scope: CoroutineScope?,
    loginName: String
): suspend (String, String) -> Unit = { message, _ ->
    if (message.contains("/topic/gp_activity_prize_distribute")) {
        fetchPrizeDeposit(viewModel)
        // The push names no deposit, so the progress is asked without one.
        DepositProgressJob(viewModel, 0L, true)(scope ?: viewModel.viewModelScope)
    }
}
