package com.talleren.data.model.request

/**
 * 领取代金券请求
 */
data class ReceiveRequest(
    // customerId: 用户ID
    val customerId: String,
    // 设备指纹，默认空
    val deviceFingerprintToken: String? = "",
    // 登录名
    val loginName: String,
    // productId: 默认"C66"
    val productId: String = "C66",
    // 客户姓名
    val customerName: String,
    // sceneId: 场景ID
    val sceneId: String,
    // 租户，默认为GP
    val tenant: String = "GP",
    // 代金券ID
    val voucherId: String
) : BaseRequest()
