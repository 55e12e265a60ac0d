package com.talleren.data.model.request

/**
 * 查询支付请求
 */
data class QueryPayRequest(
    // productId: 产品ID
    val productId: String,
    // deviceFingerprintToken: 设备指纹
    val deviceFingerprintToken: String,
    // customerId: 可空用户ID
    val customerId: String? = null,
    // 可空登录用户名
    val loginName: String? = null,
    // terminal: 终端
    val terminal: String
) : BaseRequest()
