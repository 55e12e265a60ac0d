/*
 * Holds a platform's name, its balance as two strings, and a sort number.
 */
package com.talleren.data.model.response

data class PlatformBalance(
    val balance: String,
    val balanceStr: String,
    val platformName: String,
    val sortNo: Int
)
