package com.talleren.data.model.request

/**
 * 游戏请求参数
 */
data class GameRequest(
    val customerId: String, // 客户id
    val loginName: String, // 登录名称
    val productId: String // 产品id
) : BaseRequest()
