package app.wallet

import com.talleren.data.model.response.BalanceV2Data

/**
 * Wallet state that carries BalanceV2Data balance details.
 */
data class Success(val data: BalanceV2Data) : WalletState()

/**
 * Outcomes of the linked-account requests (bind, delete, query, verification code).
 */
sealed class CaptchaActionLambda {
    /**
     * Carries a message as a CaptchaActionLambda variant.
     */
    data class Success(val message: String) : CaptchaActionLambda()
}

/** The withdrawal PIN check may start: login data exists. */
object ValidationPassed : CaptchaActionLambda()
