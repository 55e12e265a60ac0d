/*
 * Holds a login name and a success flag, which default to empty and false.
 */
package com.talleren.data.model.response

data class SendCodeByForgetPwdV2ResponseBody(
    val loginName: String ="",
    val success: Boolean =false
)
