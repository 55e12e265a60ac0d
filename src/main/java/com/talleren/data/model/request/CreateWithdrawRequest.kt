/*
 * Carries the fields of one withdrawal request.
 */
package com.talleren.data.model.request

/**
 * Only amount, bankAccountId and withdrawalPassword must be given; productId defaults to C66 and
 * the other strings default to empty.
 */
data class CreateWithdrawRequest(
    val amount: String,
    val bankAccountId: String,
    val customerId: String = "",
    val loginName: String = "",
    val customerName: String = "",
    val deviceFingerprintToken: String = "",
    val productId: String = "C66",
    val withdrawalPassword: String
) : BaseRequest()
