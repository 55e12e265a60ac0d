/*
 * Sets depositResult to LoadingState only when a saved record exists with withdrewPwd set,
 * otherwise, including when nothing is saved, to TipsRequestedState.
 */
package app.wallet

import com.talleren.wallet.viewmodel.WalletViewModel

internal suspend fun checkWithdrewPwd(viewModel: WalletViewModel) {
    val idData = viewModel.walletRepository.getSavedById()
    if (idData != null && idData.withdrewPwd) {
        viewModel.depositResult.value = LoadingState
    } else viewModel.depositResult.value = TipsRequestedState
}
