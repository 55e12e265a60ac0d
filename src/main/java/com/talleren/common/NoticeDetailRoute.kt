/*
 * Serializable Route that carries a notice's title, text, date, button label and skip URL, along
 * with HTML and tab flags.
 */
package com.talleren.common

import kotlinx.serialization.Serializable

@Serializable
data class NoticeDetailRoute(
    val hasHtml:Boolean,
    val isNoticeTab:Boolean,
    val title: String,
    val text: String,
    val date: String,
    val buttonContent: String,
    val skipUrl: String,
): Route
