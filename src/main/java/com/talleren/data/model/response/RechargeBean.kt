/*
 * Defines a flat holder for recharge response fields, with a default on every field so it can be
 * built from partial data.
 */
package com.talleren.data.model.response

/**
 * Generated equals, hashCode and copy use all fields. Only referenceId, orderSource and preAmount
 * can change after construction, and only depositSite, branchName, endPoint and createdBy accept
 * null.
 */
data class RechargeBean(
    val depositSite: Int? = 0,
    val parent: String = "",
    val fee: Int = 0,
    val deleteFlag: Int = 0,
    val loginName: String = "",
    val transCode: String = "",
    val transSiteId: Int = 0,
    val endPointUrl: String = "",
    val firstDeposit: Int = 0,
    val productId: String = "",
    val ipAddress: String = "",
    val depositurationId: String = "",
    val branchCode: String = "",
    val lastUpdate: String = "",
    val status: Int = 0,
    val sourceCurrency: String = "",
    val feeRate: Int = 0,
    var referenceId: String = "",
    val customerId: String = "",
    val currency: String = "",
    val isChatHelp: Int = 0,
    val registerBranchName: String = "",
    val amount: String = "",
    var orderSource: Int = 0,
    val branchName: String? = "",
    val btcAmount: Long = 0,
    var preAmount: Long = 0,
    val endPoint: String? = "",
    val createdDate: String = "",
    val createdBy: String? = "",
    val remarks: String = "",
    val btcRate: Long = 0
)
