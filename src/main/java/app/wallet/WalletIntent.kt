package app.wallet

/**
 * Intents of the wallet page and the spin wheel.
 */
sealed class WalletIntent {
    object Refresh : WalletIntent()
    object LoadSpinActivity : WalletIntent()
    object Spin : WalletIntent()
    object PrizeReceived : WalletIntent()
}
