/*
 * Holds one withdrawal record as a data class whose fields, mostly strings, default to empty or
 * zero.
 */
package com.talleren.data.model.response

/**
 * Every parameter has a default, so any subset can be passed; omitted ones read "" or 0. Only flag
 * and domainName accept null, and lastUpdate alone can be reassigned after construction.
 */
data class WithdrawBean(//提款記錄

        val flag: Int?=0,
        val ratePoint: String="",
        val catalog: Int=0,
        val currentDate: String="",
        val withdrawalStatus: String="",
        val rate: String="",
        val requestId: String="",
        val loginName: String="",
        val customerId: String="",
        val currency: String="",
        val withdrawBranchCode: String="",
        val transSiteId: String="",
        val tenant: String="",
        val amount: String="",
        val productId: String="",
        val targetCurrency: String="",
        val ipAddress: String="",
        val majorLoginName: String="",
        val transAmount: String="",
        val endPointType: String="",
        val createdDate: String="",
        val cardFirstWithdrawFlag: Int=0,
        val bankAccountType: String="",
        var lastUpdate: String="",
        val domainName: String?="",
        val withdrawBranchName: String=""
)
