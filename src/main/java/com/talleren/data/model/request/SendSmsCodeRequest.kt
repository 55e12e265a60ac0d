/*
 * Request body asking for an SMS code; ticket defaults to null, the fingerprint token must be
 * passed.
 */
package com.talleren.data.model.request

data class SendSmsCodeRequest(
    val mobileNo: String,
    val ticket:String?=null,
    val productId: String,
    val deviceFingerprintToken: String?
):BaseRequest()
