/*
 * Wallet state for a failed request; the re-login flag defaults to false.
 */
package app.wallet

data class Error(val message: String, val isReLoginRequired: Boolean = false) : WalletState()
