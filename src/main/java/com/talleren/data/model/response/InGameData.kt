/*
 * Immutable value with three required, non-null strings: form method, game type and URL.
 */
package com.talleren.data.model.response

data class InGameData(
    val formMethod: String,
    val gameType: String,
    val url: String
)
