/*
 * Wallet event holding the bank account details and withdraw password needed for linking.
 */
package app.wallet

data class LinkAccount(
    val accountNo: String,
    val bankAccountName: String,
    val bankName: String,
    val accountType: String,
    val withdrawPassword: String
) : WalletEvent()
