/*
 * Calls the auth and wallet repositories, then publishes the stored login's customer id, or null,
 * to customerIdFlow.
 */
package app.wallet

import com.talleren.wallet.viewmodel.WalletViewModel

suspend fun loadLiveDataCoroutine(viewModel: WalletViewModel) {
    viewModel.authRepository.retrieveLoginData()
    viewModel.walletRepository.getSavedById()
    viewModel.customerIdFlow.value = viewModel.authRepository.retrieveLoginData()?.customerId
}
