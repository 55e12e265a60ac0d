/*
 * Carries the account identifiers and the password to check, with type defaulting to 3.
 */
package com.talleren.data.model.request

data class ValidatePasswordRequest(
    val customerId: String,
    val customerName: String,
    val loginName: String,
    val password: String,
    val productId: String = "C66",
    val type: Int = 3
) : BaseRequest()
