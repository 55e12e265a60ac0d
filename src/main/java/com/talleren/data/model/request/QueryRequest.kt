package com.talleren.data.model.request

/**
 * 分页查询请求
 */
data class QueryRequest(
    // customerId: 用户ID
    val customerId: String,
    // loginName: 登录用户名
    val loginName: String,
    // pageNo: 页码
    val pageNo: Int,
    // pageSize: 每页数量
    val pageSize: Int,
    // productId: 产品ID
    val productId: String
) : BaseRequest()
