/*
 * Immutable record of expiry, login name, message id and mobile number.
 */
package com.talleren.data.model.response

data class ChangePhoneNumberOTP(
    val expire: Int,
    val loginName: String,
    val messageId: String,
    val mobileNo: String
)
