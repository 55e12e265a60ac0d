package com.talleren.data.model.request

/**
 * 銀行
 *
 * @param productId 产品ID
 * @param customerId 用户ID
 * @param deviceFingerprintToken 设备指纹标识
 * @param type 返回银行数据
 * @param loginName 登录名
 */
data class BankRequest(
    val customerId : String,
    val deviceFingerprintToken: String = "",
    val loginName: String,
    val productId  : String  = "C66",
    val type: Int
): BaseRequest()
