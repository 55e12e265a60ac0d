package com.talleren.data.model.response

/**
 * 查询支付方式返回的数据结构
 */
data class QueryPayWayData(
    val payTypes: List<PayType>,
    val channels: List<PayChannel>,
    val message: String,
    val status: Int
)
