/*
 * Resets viewModel.events by emitting EmptyEvent into it.
 */
package app.wallet

import com.talleren.wallet.viewmodel.WalletViewModel

class WalletResetCoroutine(private val viewModel: WalletViewModel ) {
    suspend fun execute() {
        viewModel.events.emit(EmptyEvent)
    }
}
