/*
 * A total with a list of SpinDetail entries, defaulting to 0 and empty.
 */
package com.talleren.data.model.response.data

data class SpinUserInfo(
    val total: Int = 0,
    val spinDetail: List<SpinDetail> = emptyList(),
)
