/*
 * Transaction statuses with integer codes. fromCode returns the matching description, or "Unknown"
 * for any code other than 0, 1 or 2.
 */
package com.talleren.feature.transaction.enums

enum class TransactionStatus (
    val description: String,
    val code: Int
) {
    COMPLETED("Completed", 0),
    FAILED("Failed", 1),
    PENDING("Pending", 2);

    companion object {
        fun fromCode( code: Int): String {
            val status = entries.firstOrNull { it.code == code }
            return status?.description ?: "Unknown"
        }
    }
}
