/*
 * Immutable value holding a cost and an error code and message, with no defaults.
 */
package com.talleren.data.model.response

data class Head(
    val cost: Int,
    val errCode: String,
    val errMsg: String
)
