package app.wallet

import com.talleren.data.model.response.BalanceV2Data

/**
 * Wallet state that carries BalanceV2Data balance details.
 */
data class Success(val data: BalanceV2Data) : WalletState()

/**
 * Outcomes of the linked-account requests (bind, delete, query, verification code).
 */
sealed class AccountRequestResult {
    /**
     * Carries a message as a AccountRequestResult variant.
     */
    data class Success(val message: String) : AccountRequestResult()
}

/** The withdrawal PIN check may start: login data exists. */
object ValidationPassed : AccountRequestResult()
