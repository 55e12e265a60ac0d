package com.talleren.data.model.request

/**
 * 代金券兑换码领取请求
 */
data class RedeemVoucherRequest(
    // customerId: 用户ID
    val customerId: String,
    // loginName: 登录用户名
    val loginName: String,
    // paramCode: 参数代码
    val paramCode: String,
    // productId: 产品ID
    val productId: String,
    // tenant: 租户
    val tenant: String
) : BaseRequest()
