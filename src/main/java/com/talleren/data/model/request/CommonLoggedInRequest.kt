package com.talleren.data.model.request

// 已登录通用请求数据模型类
data class CommonLoggedInRequest(
    val customerId: String? = null,  // 客户标识模型（可选）
    val loginName: String? = null    // 登录玩家名称模型（可选）
) : BaseRequest()
