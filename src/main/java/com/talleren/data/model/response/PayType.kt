/*
 * Pairs a payment kind and type with names, a flag and optional channels defaulting to null.
 */
package com.talleren.data.model.response

data class PayType(
    val payKind: String,
    val payType: Int,
    val channels: List<Channels>? = null,
    val payFlag: String,
    val payTypeName: String
)
