/*
 * Lists bill-type filters in which each entry covers a list of codes, so one choice can select
 * several types. ALL spans every code, including "13", which BillType has no entry for and which
 * OTHERS groups with "12".
 */
package com.talleren.feature.transaction.enums

enum class BillTypeV2(
    val description: String,
    val codes: List<String>
) {
    ALL(
        description = "All",
        codes = listOf("0", "1", "2", "3", "11", "12", "13")
    ),
    DEPOSIT(
        description = "Deposit",
        codes = listOf("0")
    ),
    WITHDRAW(
        description = "Withdraw",
        codes = listOf("1")
    ),
    PROMO_RECEIVED(
        description = "Promo Received",
        codes = listOf("2")
    ),
    GAME_WIN_LOSS(
        description = "Game Win Loss",
        codes = listOf("3")
    ),
    TOURNAMENT(
        description = "Tournament",
        codes = listOf("11")
    ),
    OTHERS(
        description = "Others",
        codes = listOf("12", "13")
    );
}
