/*
 * Holds one free-to-win entry's display values; every field has a default.
 */
package com.quarevex.tongits.data.mock

data class FreeToWinMock(
    val prize: String = "999,999,999",
    val buyIn: String? = null,
    val matchCount: Int = 4
)
