/*
 * Resets the view model's message flow by emitting an empty string.
 */
package app.wallet

import com.talleren.wallet.viewmodel.WalletViewModel

class ClearMessageAction(private val viewModel: WalletViewModel) {
    suspend operator fun invoke() {
       viewModel.message.emit("")
    }
}
