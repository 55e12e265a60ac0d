/*
 * Draws a rounded, bordered, clickable row that shows a muted "label : " caption, a value in a
 * chosen color, and an optional trailing slot at the right end. Because it extends RowScope, it
 * can only be called inside a Row. Its weight(1f) makes sibling sections split the parent's width
 * equally. The preview shows this with two sections side by side.
 */
package com.talleren.ui.section.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.components.texts.ScalableText
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_A59FB3
import com.talleren.designsystem.Color_FFC972
import com.talleren.designsystem.utils.openSansBoldFont

@Composable
fun RowScope.GameCategorySubSection(
    modifier: Modifier = Modifier,
    label: String = "Game Type",
    value: String = "All",
    valueColor: Color = Color_FFC972,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // The substitution needs both conditions: the label must be exactly "Game Type"
    // (case-sensitive), and the value must equal "All" ignoring case. So "all" becomes "All
    // Games", but "All" under any other label is shown unchanged.
    val actualValue = if (value.equals("All", true) && label == "Game Type")
        "All Games"
    else
        value

    // The clip comes before background and clickable, so the fill and ripple stay inside the 10dp
    // corners. The border uses the same radius so its outline matches.
    Row(
        modifier = modifier
            .weight(1f)
            .clip(RoundedCornerShape(10.dp))
            .border(
                width = 1.dp,
                color = Color(0xFF403C48),
                shape = RoundedCornerShape(10.dp)
            )
            .background(color = Color_2F2C34)
            .clickable(onClick = { onClick() }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Left label
        ScalableText(
            modifier = Modifier.padding(start = 12.dp, top = 12.dp, bottom = 12.dp),
            text = "$label : ",
            fontFamily = openSansBoldFont,
            minFontSize = 10f,
            maxFontSize = 12f,
            textStyle = TextStyle(
                color = Color_A59FB3
            )
        )


        // Value text
        ScalableText(
            text = actualValue,
            fontFamily = openSansBoldFont,
            minFontSize = 10f,
            maxFontSize = 12f,
            textStyle = TextStyle(
                color = valueColor
            )
        )

        // The weighted spacer takes all leftover width, which pushes content to the right edge.
        Spacer(Modifier.weight(1f))
        content()
    }
}

@Preview
@Composable
private fun SubTabPreview() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        GameCategorySubSection()

        GameCategorySubSection(content = { })
    }
}
