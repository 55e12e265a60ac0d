/*
 * Holds one transaction entry; only statusDesc is nullable and it defaults to null.
 */
package com.talleren.data.model.response

data class Transaction(
    val amount: Double,
    val billDate: String,
    val billType: String,
    val businessId: String,
    val lang: String,
    val status: Int,
    val statusDesc: String? = null
)
