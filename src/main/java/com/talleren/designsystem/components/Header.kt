/*
 * Renders a full-width, 51dp-tall header bar with a tappable close icon at the start and a white
 * bold title after it. The bar is painted with the brush when one is given, otherwise with the
 * solid color, and taps on the icon go to onClose.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.Color_312F36
import com.talleren.designsystem.R
import com.talleren.designsystem.utils.openSansBoldFont

@Composable
fun Header(
   title: String = "betHistory",
    brush: Brush? = null,
   color: Color = Color_312F36,
   onClose: () -> Unit = {}
) {
    Box(modifier = Modifier,
        contentAlignment = Alignment.CenterStart) {
        // Both branches build the same width, height and 14dp start padding and differ only in the
        // background. A non-null brush always wins, so color is ignored whenever brush is passed.
        Row(
            modifier = if (brush != null) Modifier
                .fillMaxWidth()
                .background(brush = brush)
                .height(51.dp)
                .padding(
                    start = 14.dp,
                ) else Modifier
                .fillMaxWidth()
                .background(color = color)
                .height(51.dp)
                .padding(
                    start = 14.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Close icon without ripple indication
            IconImage(
                icon = R.mipmap.ic_close_screen,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(interactionSource = null, indication = null) { onClose.invoke() }
            )
            // The Row measures the title after the 24dp icon, so fillMaxWidth only takes the width
            // that is left. The centered text therefore sits in that remainder, not across the
            // whole bar: on a 360dp bar it is centered within 360 − 14 − 24 = 322dp.
            GZWordCommonText(
                text =title,
                fontFamily = openSansBoldFont,
                color = Color.White,
                style = TextStyle(textAlign = TextAlign.Center),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

}

@Preview
@Composable
fun PreviewHeader() {
    // Uses every default: the solid color background, the default title and a close action that
    // does nothing.
    Header()
}
