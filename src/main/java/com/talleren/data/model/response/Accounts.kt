/*
 * Describes one account entry with bank details, display fields and flags, all required and
 * non-null.
 */
package com.talleren.data.model.response

data class Accounts(
    val accountId: String,
    val accountName: String,
    val accountNo: String,
    val accountType: String,
    val backgroundColor: String,
    val bankAlias: String,
    val bankBranchName: String,
    val bankIcon: String,
    val bankName: String,
    val catalog: String,
    val city: String,
    val default: Boolean,
    val flag: String,
    val isDefault: Boolean,
    val isOpen: String,
    val protocol: String,
    val province: String,
)
