/*
 * Holds the two token strings, both nullable and empty by default.
 */
package com.talleren.data.api

data class Token(
    val token: String? = "",
    val u2token: String? = "",
)
