/*
 * Immutable holder for nickname, unionId and userImg, all defaulting to empty strings.
 */
package com.talleren.common.viewmodels

data class GmailState(
    val nickname: String = "",
    val unionId: String = "",
    val userImg: String = ""
)
