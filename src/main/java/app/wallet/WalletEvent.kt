package app.wallet

/**
 * One-off events of the wallet. Deposit carries the payment page to open.
 */
sealed class WalletEvent : WalletAction() {
    data class Deposit(val payUrl: String) : WalletEvent()
    data class Error(val message: String, val isReLoginRequired: Boolean = false) : WalletEvent()
}

/** No event pending. */
object EmptyEvent : WalletEvent()

/** A deposit reward was claimed. */
object ClaimSuccess : WalletEvent()
