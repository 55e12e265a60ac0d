package com.talleren.data.model.request

/**
 * 读取请求
 */
data class ReadRequest(
    // customerId: 用户ID，默认空
    val customerId: String = "",
    // id: 记录ID，默认0
    val id: Int = 0,
    // loginName: 登录用户名，默认空
    val loginName: String = "",
    // productId: 产品ID，默认"C66"
    val productId: String = "C66"
) : BaseRequest()
