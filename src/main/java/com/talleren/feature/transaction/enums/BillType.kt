/*
 * Lists bill types, each pairing a display description with a string code, and converts either way
 * by a linear search over entries.
 */
package com.talleren.feature.transaction.enums

enum class BillType(
    val description: String,
    val code: String
) {
    DEPOSIT(
        description = "Deposit",
        code = "0"
    ),
    WITHDRAW(
        description = "Withdraw",
        code = "1"
    ),
    PROMO_RECEIVED(
        description = "Promo Received",
        code = "2"
    ),
    GAME_WIN_LOSS(
        description = "Game Win Loss",
        code = "3"
    ),
    TOURNAMENT(
        description = "Tournament",
        code = "11"
    ),
    OTHERS(
        description = "Others",
        code = "12"
    );

    companion object {
        /**
         * Needs an exact code match, e.g. "11" gives "Tournament"; an unmatched code gives
         * "Unknown".
         */
        fun fromCode(code: String): String {
            val type = entries.firstOrNull { it.code == code }
            return type?.description ?: "Unknown"
        }

        /**
         * Matching ignores case, so "deposit" gives "0"; with no match the string "Unknown" comes
         * back in place of a code.
         */
        fun fromDescription(description: String): String {
            val type = entries.firstOrNull { it.description.equals(description, ignoreCase = true) }
            return type?.code ?: "Unknown"
        }
    }
}
