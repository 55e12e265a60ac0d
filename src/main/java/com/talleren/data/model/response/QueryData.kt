package com.talleren.data.model.response

/**
 * 分页查询响应体。
 *
 * 同时包含两种分页格式的字段：
 *  - PageInfo：data, pageNo, pageSize, totalPage, totalRow
 *  - MyBatis-Plus：records, total, size, current, ...
 */
data class QueryData(
    /** PageInfo 格式分页字段 */
    val pageNo: Int,
    val pageSize: Int,
    val totalPage: Int,
    val totalRow: Int,
    /** PageInfo 格式数据列表 */
    val data: List<Notice>? = emptyList(),
    /** MyBatis-Plus 格式数据列表 */
    val records: List<Notice>? = emptyList(),
    val total: Int? = null,
    val size: Int? = null,
    val current: Int? = null,
    val orders: List<String>? = null,
    val optimizeCountSql: Boolean? = null,
    val searchCount: Boolean? = null,
    val countId: String? = null,
    val maxLimit: Int? = null,
    val pages: Int = 0
)
