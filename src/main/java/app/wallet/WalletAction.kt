package app.wallet

/**
 * Actions of the withdraw and linked-account screens, handled by handleWalletAction.
 */
sealed class WalletAction

/** Loads the accounts of one type; -1 clears the list. */
data class AccountQuery(val queryType: Int) : WalletAction()

/** Loads the bank list. */
object ResetOtpAction : WalletAction()

/** Resets the captcha only. */
object ResetCaptcha : WalletAction()

/** Marker published on captchaReset. */
object CaptchaResetAction
