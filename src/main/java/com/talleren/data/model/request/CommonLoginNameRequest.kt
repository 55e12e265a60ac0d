package com.talleren.data.model.request

/**
 * 接口请求，包含公共参数
 */
data class CommonLoginNameRequest(
    val productId: String,
    val deviceFingerprintToken: String? = "", // 设备指纹
    val loginName: String,
    val customerId: String,


) : BaseRequest()
