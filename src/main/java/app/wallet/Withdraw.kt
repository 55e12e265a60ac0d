/*
 * A deposit result variant that carries the request for creating a withdrawal.
 */
package app.wallet

import com.talleren.data.model.request.CreateWithdrawRequest

data class Withdraw(
    val createWithdrawRequest: CreateWithdrawRequest
) : app.wallet.DepositResult()
