/*
 * Carries a payUrl string, which has no default, so it is required.
 */
package com.talleren.data.model.response

data class DepositData(
    val payUrl: String
)
