/*
 * Holds one winner record; prize is a Double, the other fields strings.
 */
package com.quarevex.tongits.data.mock

data class TongitsBananzaWinner(
    val name: String,
    val timeStamp: String,
    val platform: String,
    val prize: Double
)
