/*
 * Returned from a DisposableEffect so that leaving the wallet screen sends the wallet logout event
 * and then the chat logout event to the ViewModel.
 */
package com.talleren.ui.screen.wallet

import action.UserWalletAction
import android.util.Log
import com.talleren.wallet.viewmodel.WalletViewModel
import androidx.compose.runtime.DisposableEffectResult

internal class WalletScreenDisposable(private val viewModel: WalletViewModel) : DisposableEffectResult {
    override fun dispose() {
        Log.d("Disposing", "WalletScreen")
        viewModel.onEvent(UserWalletAction.LogoutWallet)
        viewModel.onEvent(UserWalletAction.LogoutChat)
        Log.d("Disposing", "WalletScreen")
    }
}
