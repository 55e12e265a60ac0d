/*
 * Status filters as code lists; ALL also includes "2", which no other entry carries.
 */
package com.talleren.data.enums

enum class TransactionStatus(val code: List<String>) {
    ALL(listOf("0", "1", "2", "3")),
    COMPLETED(listOf("0")),
    FAILED(listOf("1")),
    PENDING(listOf("3"))
}
