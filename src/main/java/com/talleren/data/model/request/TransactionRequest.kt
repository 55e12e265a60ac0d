/*
 * Holds the filters for a paged transaction query.
 */
package com.talleren.data.model.request

import com.talleren.data.enums.BillType
import com.talleren.data.enums.TransactionStatus

/**
 * Callers must supply beginDate, customerId, endDate, loginName and pageNo; bill types and
 * statuses default to the ALL code lists, and pageSize defaults to 20.
 */
data class TransactionRequest(
    val beginDate: String,

    /**
     * 账单类型
     * @see BillType
     */
    val billTypes: List<String> = BillType.ALL.code,
    val customerId: String,

    val deviceFingerprintToken: String = "",

    val endDate: String,
    val loginName: String,

    val pageNo: Int,

    val pageSize: Int = 20,
    val productId: String = "C66",

    /**
     * 状态
     * @see TransactionStatus
     */
    val statuses: List<String> = TransactionStatus.ALL.code
) : BaseRequest()
