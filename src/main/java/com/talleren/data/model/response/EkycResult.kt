/*
 * Seven nullable String identity fields, each defaulting to null, so any may be absent.
 */
package com.talleren.data.model.response

data class EkycResult(
    val birthday: String? = null,
    val firstName: String? = null,
    val idNo: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val requestId: String? = null,
    val sex: String? = null
)
