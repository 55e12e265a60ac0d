package com.quarevex.rewards.utils

/**
 * value is the integer code that fromInt matches; null never matches any entry.
 */
enum class HistoryWagerType(val value: Int) {
    READY_TO_CLAIM(1),
    RECEIVED(2),
    EXPIRED(3);

    companion object {
        // Unknown or missing values fall back to READY_TO_CLAIM
        fun fromInt(integer: Int?): HistoryWagerType {
            return entries.find { integer != null && it.value == integer } ?: READY_TO_CLAIM
        }
    }
}
