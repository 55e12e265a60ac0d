/*
 * Filter for querying deposit and withdrawal transactions; customerId is the only required field,
 * and every other filter defaults to an empty string.
 */
package com.talleren.data.model.request

data class CheckDepositTransRequest(
    val flag: String? = "",  // 存/提款标识
    val catalog: String = "",  // 交易类型
    val loginName: String = "",
    val createdDateBegin: String = "",  // 起始日期
    val createdDateEnd: String = "",    // 结束日期
    val requestId: String = "",  // 申请ID
    val customerId: String
) : BaseRequest()
