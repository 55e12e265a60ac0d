package app.wallet

/**
 * States of the wallet page. The variants that carry data stand in their own files (Success, Error,
 * KycState, QueryPayWays, Deposit, DepositProgress, WithdrawSwitchLoaded).
 */
sealed class WalletState {
    object NavigateToLinkAccount : WalletState()
    object NoWithdrawPassword : WalletState()
    object WithdrawSuccess : WalletState()
}

/** A deposit reward was claimed: the rewards page reloads the locked rewards and says so. */
object ClaimSuccessState : WalletState()

/** The spin went through; nothing is pending. */
object Idle : WalletState()

/** A withdrawal password is set, so the withdraw form may load. */
object LoadingState : WalletState()

/** No withdrawal password is set: the tips to set one are asked for. */
object TipsRequestedState : WalletState()
