/*
 * Renders one tag, the given text at 12 sp inside a box whose background and 1 dp border share the
 * same 10 dp rounded shape, with 8 dp of padding inside. The caller's modifier comes first in the
 * chain, so any size or spacing it sets applies outside the background and border.
 */
package com.talleren.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_37343D
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.components.GZWordCommonText

/**
 * 流行搜索标签
 */
@Composable
fun PopularSearchTags(text: String, modifier: Modifier = Modifier) {
    // 使用 Box 作为容器
    Box(
        modifier = modifier
            .background(
                color = Color_37343D,
                shape = RoundedCornerShape(10.dp)
            )
            .border(
                width = 1.dp,
                color = Color_403C48,
                shape = RoundedCornerShape(10.dp)
            )
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The box aligns its content to the top start, so when the caller makes the box larger
        // than the text, the text sits in the upper corner at the start of the line.
        GZWordCommonText(
            text = text,
            style = TextStyle(
                color = Color_B9B3C8,
                fontSize = 12.sp
            )
        )
    }
}
