package com.talleren.data.model.request

/**
 * 通过ID获取数据的请求参数
 */ 
data class GetByIdRequest(
    val productId: String,                  /*产品id*/
    val customerId: String? = null, // 客户id
    val loginName: String? = null, // 登录名称
    val deviceFingerprintToken: String? = "", // 设备指纹令牌
    val isShowgfStatus: Int = 0
) : BaseRequest()
