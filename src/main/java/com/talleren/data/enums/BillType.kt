/*
 * Groups bill filters as string code lists; ALL joins every other entry's codes, and OTHERS alone
 * holds two.
 */
package com.talleren.data.enums

enum class BillType(val code: List<String>) {
    ALL(listOf("0", "1", "2", "3", "11", "12", "13")),
    DEPOSIT(listOf("0")),
    WITHDRAW(listOf("1")),
    PROMO_RECEIVED(listOf("2")),
    GAME_WIN_LOSS(listOf("3")),
    TOURNAMENT(listOf("11")),
    OTHERS(listOf("12", "13"));
}
