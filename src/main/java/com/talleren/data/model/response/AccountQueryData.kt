/*
 * Wraps an account list that defaults to empty yet still accepts null.
 */
package com.talleren.data.model.response

data class AccountQueryData(
    val accounts: List<Accounts>? = emptyList()
)
