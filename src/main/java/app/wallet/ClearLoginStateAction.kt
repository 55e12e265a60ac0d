/*
 * Records a logged-out state by saving false through the view model's auth repository.
 */
package app.wallet

import com.talleren.wallet.viewmodel.WalletViewModel

internal class ClearLoginStateAction(
    private val viewModel: WalletViewModel
) {
    suspend operator fun invoke() {
        viewModel.authRepository.saveLoginState(false)
    }
}
