package app.wallet

import com.talleren.wallet.viewmodel.WalletViewModel

/**
 * A wallet callback handed to a screen, picked by kind: 3 claims the deposit reward (the rewards
 * page's claim button); without a kind it clears the wallet state (a new login state).
 */
class ClearStateAction(private val viewModel: WalletViewModel, private val kind: Int = 0) : () -> Unit {
    override fun invoke() {
        if (kind == 3) viewModel.sendIntent(GiftClaimIntent.Claim) else viewModel.walletState.value = null
    }
}
