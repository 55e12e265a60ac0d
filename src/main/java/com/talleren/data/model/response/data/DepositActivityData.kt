/*
 * Groups deposit activities with an optional UserDepositResp; the list defaults to empty.
 */
package com.talleren.data.model.response.data

data class DepositActivityData(
    val depositActivityCache: List<DepositActivityCache> = emptyList(),
    val userDepositResp: UserDepositResp?= null,
)
