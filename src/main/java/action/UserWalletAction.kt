package action

/**
 * Actions the wallet page sends when its gift is claimed and when it leaves composition; handled
 * by WalletViewModel.onEvent.
 */
sealed class UserWalletAction {
    /** Claims the deposit gift; onResult tells whether the claim went through. */
    data class ClaimGift(val onResult: (Boolean) -> Unit) : UserWalletAction()
    /** Ends the wallet's live deposit-reward subscription. */
    object LogoutWallet : UserWalletAction()
    object LogoutChat : UserWalletAction()
}
