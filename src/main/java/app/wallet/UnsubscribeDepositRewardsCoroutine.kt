/*
 * Asks the wallet repository to unsubscribe deposit rewards and returns nothing.
 */
package app.wallet

import com.talleren.wallet.viewmodel.WalletViewModel

suspend fun unsubscribeDepositRewardsCoroutine(viewModel: WalletViewModel) {
    viewModel.walletRepository.unsubscribeDepositRewards()
}
