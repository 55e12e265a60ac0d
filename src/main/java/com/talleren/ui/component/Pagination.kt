/*
 * Shows how pageSize compares with the list size as a colored label, a progress bar and a
 * whole-number percentage, with a button beneath that reports through two callbacks. The label,
 * bar and percentage come from the same two values. Both remembered computations are keyed on
 * pageSize and list, so they are rebuilt together when either changes. The button keeps no page
 * state of its own.
 */
package com.talleren.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.Color_645E6D
import com.talleren.designsystem.Color_FFC972
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.GZWordText
import com.talleren.designsystem.components.GradientButton
import com.talleren.ui.model.mock.mockGameData

/**
 * Every parameter has a default, so it can be called with none; page, pageStep and both callbacks
 * are read only by the button's click handler.
 */
@Composable
fun GamePagination(
    list: List<GameData> = mockGameData,
    page: Int = 12,
    pageSize: Int = 24,
    onPageSelected: (Int) -> Unit = {},
    pageStep: Int = 1,
    onPageCountChanged: (Int) -> Unit = {}
) {
    // 计算状态
    val percent by remember(pageSize, list) { derivedStateOf {
        // Example: pageSize 24 and 48 items give 50. An empty list gives 0.
        if (list.isEmpty()) 0f else pageSize.toFloat() / (list.size) * 100
    } }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 48.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The annotated string shows pageSize and the list size in two colors, so pageSize 10
            // with 40 items reads 10/40.
            GZWordCommonText(
                "",
                buildAnnotatedString {
                    withStyle(style = SpanStyle(
                        color = Color_FFC972
                    )
                    ) {
                        append("$pageSize/")
                    }
                    withStyle(style = SpanStyle(
                        color = Color_645E6D
                    )
                    ) {
                        append("${list.size}")
                    }
                }
            )
            // 进度条
            LinearProgressIndicator(
                progress = remember<() -> Float>(pageSize, list) { {
                    // This is the same ratio as percent but without the times 100, so 10 of 40
                    // gives a bar 0.25 full; the percentage label truncates, so 1 of 3 shows 33%.
                    if (list.isEmpty()) 0f else pageSize.toFloat() / (list.size)
                } },
                modifier = Modifier
                    .weight(1f)
                    .height(8.dp),
                color = Color_FFC972,
                trackColor = Color.Gray.copy(alpha = 0.3f)
            )
            // 百分比显示
            GZWordText(
                text = "${percent.toInt()}%",
                color = Color_645E6D
            )
        }

        // Every click reports pageStep + 1 to onPageCountChanged whatever the list size, so the
        // default pageStep of 1 sends 2.
        GradientButton(
            modifier = Modifier
                .padding(horizontal = 72.dp, vertical = 16.dp),
            onClick = {
                onPageCountChanged(pageStep + 1)
                if (pageSize < list.size) {
                    // This runs only while pageSize is below the list size and reports pageSize +
                    // page, so page 12 with pageSize 24 and 48 items sends 36, while pageSize 48
                    // with 48 items skips it.
                    onPageSelected(pageSize + page)
                }
            },
            content = {

            },
        )
    }
}
