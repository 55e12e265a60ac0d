/*
 * Holds one bill's response data: amounts, payment and risk-control statuses with their rejection
 * reasons, language and time.
 */
package com.talleren.data.model.response

/**
 * Every property has a default, so it can be built with no arguments; the nullable numbers default
 * to zero, not null.
 */
data class BillDetail(
    val amount: Double = 0.00,
    val businessId: String = "",
    val businessType: String? = null,
    val charged: Double? = 0.00,
    val lang: String = "en",
    val payRejectionReason: String = "",
    val paymentStatus: Int? = 0,
    val riskControlStatus: Int? = 0,
    val riskRejectionReason: String = "",
    val preAmount: Double? = 0.00,
    val status: Int = 0,
    val time: String = ""
)
