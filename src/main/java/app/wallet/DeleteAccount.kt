/*
 * Wallet event naming the account to remove and the withdraw password given.
 */
package app.wallet

data class DeleteAccount(val accountId: String, val withdrawPassword: String) : WalletEvent()
