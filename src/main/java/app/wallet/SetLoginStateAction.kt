/*
 * Resets the wallet view model for the current login and reloads wallet data when needed. It
 * starts publishing id data in the background, clears state and stops the countdown. It reloads
 * only when neither a deposit result nor a balance is loaded, or when the stored customer id
 * differs from customerIdFlow: it then launches the prize-deposit and balance loads and subscribes
 * to deposit rewards.
 */
package app.wallet

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.launch

/**
 * Action to set the login state
 */
internal class SetLoginStateAction(
    private val viewModel: WalletViewModel
) {
    suspend operator fun invoke() {
        viewModel.viewModelScope.launch { PublishIdData(viewModel)(this) }
        val loginData = viewModel.authRepository.retrieveLoginData()
        val username = loginData?.loginName ?: ""
        viewModel.update(ClearStateAction(viewModel))
        viewModel.reset()
        viewModel.setCountdown(0L, false)
        // Reload only when nothing is loaded yet or the customer has changed
        if ((viewModel.depositResult.value == null && viewModel.balanceState.value == null) || loginData?.customerId != viewModel.customerIdFlow.value
        ) {
            // Storing the id first means a later call for the same customer, with data already
            // loaded, skips the reload.
            viewModel.customerIdFlow.value = loginData?.customerId
            viewModel.viewModelScope.launch { fetchPrizeDeposit(viewModel) }
            viewModel.viewModelScope.launch { PublishBalance(viewModel)(this) }
            viewModel.walletRepository.subscribeDepositRewards(
                username,
                DepositRewardsCallback(viewModel, null, username)
            )
            Log.d("WalletViewModel", "setLogState: ${username}")
            viewModel.events.value = EmptyEvent
        }
    }
}
