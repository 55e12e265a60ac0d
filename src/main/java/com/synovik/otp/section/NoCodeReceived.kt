/*
 * Renders a small grey, centred, clickable label that prompts a user who got no code. It is a
 * ColumnScope extension, so it can only be placed inside a column. The caller supplies the click
 * handler, which does nothing by default.
 */
package com.synovik.otp.section

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.components.GZWordCommonText

/**
 * 未收到验证码提示文案（点击区域）。
 */
@Composable
fun ColumnScope.NoCodeReceived(
    modifier: Modifier = Modifier,
    text: String = "No Code Received?",
    onClick: () -> Unit = {},
) {
    // The modifier centres the label horizontally in the parent column, and its click area covers
    // just the label. TextAlign.End only positions lines within the label's own width.
    GZWordCommonText(
        text = text,
        modifier = modifier.align(
            alignment = Alignment.CenterHorizontally,
        ).clickable { onClick() },
        style = TextStyle(
            color = Color_7D7888,
            fontSize = 12.sp,
            textAlign = TextAlign.End,
        ),
    )
}
