/*
 * Carries a deposit-progress request; only customerId must be given, and amount defaults to zero.
 */
package com.talleren.data.model.request

data class DepositProgressRequest(
    val activityId: String = "",
    val amount: Long = 0,
    val customerId: String,
    val loginName: String = ""
) : BaseRequest()
