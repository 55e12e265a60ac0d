/*
 * Renders a full-width top bar on a dark diagonal gradient, with a back button on the left and a
 * title between equal spacers. A disabled BackButton on the right mirrors the left one, which
 * keeps the two ends the same width so the title sits centered. onBack is wired to both buttons,
 * but only the left one is enabled. A private preview shows the bar with its default title.
 */
package com.talleren.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.components.BackButton
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * 可复用的头部导航栏组件
 * @param title 导航栏标题文本
 * @param onBack 返回按钮点击事件
 */
@Composable
fun HeaderBarAllGame(
    title: String = "Bingo",
    onBack: () -> Unit = {}
) {

    // Modifier order matters here. The background comes before statusBarsPadding, so the gradient
    // also fills behind the status bar while the content is pushed below it and then inset 14dp
    // horizontally and 16dp vertically.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(brush = Brush.linearGradient(listOf(Color(0xFF252328), Color(0xFF312F36))))
            .statusBarsPadding()
            .padding(horizontal = 14.dp,vertical = 16.dp)
    ) {
        // 顶部导航栏
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 返回按钮
            BackButton(
                enabled = true,
                onClick = onBack
            )

            // This spacer and the one after the title both have weight 1, so they split the
            // leftover row width equally between them, with a BackButton at each end.
            Spacer(modifier = Modifier.weight(1f))

            // 标题
            GZWordCommonText(
                text = title,
                fontFamily = openSansBoldFont,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )

            // This is the matching spacer, and the disabled BackButton after it balances the left
            // button so the title is not pushed off center.
            Spacer(modifier = Modifier.weight(1f))

            // 右侧按钮
            BackButton(
                 enabled = false,
                onClick = onBack
            )
        }
    }
}

@Preview(
    name = "Header Bar Preview",
    showBackground = true,
)

@Composable
private fun HeaderPreview() {
    // The Column only hosts the header for the preview, placing it at the top start.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderBarAllGame(title = "Bingo", onBack = {})
    }
}
