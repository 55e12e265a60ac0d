/*
 * Wallet action asking for a verification code for a mobile number.
 */
package app.wallet

data class SendVerificationCode(val mobileNumber: String) : WalletAction()
