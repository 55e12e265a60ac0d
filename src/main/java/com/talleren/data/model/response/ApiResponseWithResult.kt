/*
 * Carries a typed body alongside result code and description strings, without a Head.
 */
package com.talleren.data.model.response

data class ApiResponseWithResult<T>(
    val resultCode: String,
    val resultDesc: String,
    val body: T
)
