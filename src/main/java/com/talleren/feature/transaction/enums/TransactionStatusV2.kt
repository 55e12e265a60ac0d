/*
 * Status filters that hold string codes, so one entry can stand for several statuses. ALL also
 * includes "3", which no other entry here or in TransactionStatus defines.
 */
package com.talleren.feature.transaction.enums

enum class TransactionStatusV2(
    val description: String,
    val codes: List<String>
) {
    ALL(
        description = "All",
        codes = listOf("0", "1", "2", "3")
    ),
    COMPLETED(
        description = "Completed",
        codes = listOf("0")
    ),
    FAILED(
        description = "Failed",
        codes = listOf("1")
    ),
    PENDING(
        description = "Pending",
        codes = listOf("2")
    );
}
