/*
 * Carries the deposit call's fields on top of BaseRequest.
 */
package com.talleren.data.model.request

/**
 * amount, payType and payid have no defaults, so every caller must supply them.
 */
data class DepositRequest(
    val customerId: String = "",
    val loginName: String = "",
    val amount: Long, // 充值金额
    val deviceFingerprintToken: String? = "",
    val payType: Int, // 支付类型
    val payid: Long, // 支付id
    val productId: String = ""
) : BaseRequest()
