package app.wallet

import com.talleren.data.model.request.DepositRequest

/**
 * DepositResult variant that carries the request it was built from.
 */
data class Deposit(val depositRequest: DepositRequest) : DepositResult()
