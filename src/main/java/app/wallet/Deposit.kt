package app.wallet

import com.talleren.data.model.request.DepositRequest

/**
 * Wallet state that carries only the deposit URL string.
 */
data class Deposit(val url: String) : WalletState()

/**
 * Requests of the deposit page handled by WalletViewModel.onAction.
 */
sealed class DepositResult {
    /**
     * DepositResult variant that carries the request it was built from.
     */
    data class Deposit(val depositRequest: DepositRequest) : DepositResult()
}
