package com.talleren.data.model.request

/**
 * 帳單明細請求
 */
data class BillDetailRequest(
    val billType:             String,
    val businessId:           String,
    val customerId:           String,
    val deviceFingerprintToken: String = "",
    val loginName:            String,
    val productId:            String = "C66"
) : BaseRequest()
