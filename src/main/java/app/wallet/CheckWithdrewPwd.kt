package app.wallet

import com.talleren.wallet.viewmodel.WalletViewModel

internal suspend fun checkWithdrewPwd(viewModel: WalletViewModel) {
    val id = viewModel.walletRepository.getSavedById()
    // A missing saved record is handled the same as one without a withdrawal password.
    if (id != null && id.withdrewPwd) {
        viewModel.depositResult.value = LoadingState
    } else viewModel.depositResult.value = TipsRequestedState
}
