/*
 * Every field has a default, so an instance can be built with no arguments; type defaults to 3 and
 * productId to C66.
 */
package com.talleren.data.model.request

data class SendCodeByForgetPwdV2Request(
    val deviceFingerprintToken: String? = "",
    val mobileNo: String = "",
    val productId: String = "C66",
    val ticket: String? = "",
    val type: Int = 3
) : BaseRequest()
