/*
 * Resets the view model's loading flag to false when invoked.
 */
package app.wallet

import com.talleren.wallet.viewmodel.WalletViewModel

class ClearLoadingFlag(private val viewModel: WalletViewModel,) {
    suspend operator fun invoke(){
        viewModel.loadingFlag.value = false
    }
}
