package com.talleren.data.model.response.data

/**
 * 充值信息
 */
data class UserDepositResp(
    val claimCount: Long? = null,

    val dayDeposit: Double? = null,

    val monthDeposit: Double? = null,

    val weekDeposit: Double? = null,

    val lastDeposit: Double? = null,
)
