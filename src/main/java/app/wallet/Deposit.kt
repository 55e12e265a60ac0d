package app.wallet

/**
 * Wallet state that carries only the deposit URL string.
 */
data class Deposit(val url: String) : WalletState()
