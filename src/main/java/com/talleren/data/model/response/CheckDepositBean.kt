/*
 * Holds one firstDepositFlag, which defaults to false when not passed.
 */
package com.talleren.data.model.response

data class CheckDepositBean(
    val firstDepositFlag: Boolean = false
)
