/*
 * Holds two response fields; each has a default, so either may be omitted.
 */
package com.talleren.data.model.response

data class ModifyPwdForgetPwdV2ResponseBody(
    val face: Boolean = false,
    val loginName: String = ""
)
