/*
 * Carries the account, customer and product identifiers plus the withdraw password for deleting a
 * bank account.
 */
package com.talleren.data.model.request

/**
 * Only deviceFingerprintToken is nullable, and it defaults to empty.
 */
data class DeleteBankAccountRequest(
    val bankAccountId: String,
    val customerId: String,
    val deviceFingerprintToken: String? = "",
    val loginName: String,
    val productId: String,
    val withdrawPassword: String
) : BaseRequest()
