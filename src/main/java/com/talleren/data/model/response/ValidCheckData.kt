/*
 * Carries a frequency flag and an ignoreTicket string, both required with no defaults.
 */
package com.talleren.data.model.response

data class ValidCheckData(
    val frequency: Boolean,
    val ignoreTicket: String
)
