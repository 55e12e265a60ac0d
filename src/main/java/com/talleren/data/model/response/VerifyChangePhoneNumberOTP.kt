/*
 * Holds expire, loginName and validateId, all required since none has a default.
 */
package com.talleren.data.model.response

data class VerifyChangePhoneNumberOTP(
    val expire: Int,
    val loginName: String,
    val validateId: String
)
