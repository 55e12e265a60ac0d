/*
 * Three independent composables, each driven only by its parameters and sharing no state.
 * HighlightedText restyles the first match of a substring. StrokedText stacks gray shifted copies
 * of a label under a bold white copy to outline it. TextWithIcon lays out a label in a row with an
 * optional icon on each side.
 */
package com.talleren.designsystem.components.texts

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.R
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.openSansRegularFont

@Composable
fun HighlightedText(
    modifier: Modifier = Modifier,
    text: String,
    textHighlight: String,
    style: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W200, color = Color_7D7888,
        fontFamily = openSansRegularFont
    ), color: Color = Color.Yellow,
    highlightStyle: TextStyle = TextStyle(
        fontSize = 14.sp, fontWeight = FontWeight.W500,
        fontFamily = openSansBoldFont
    )
) {
    // Only the first occurrence is highlighted. If textHighlight is absent, indexOf returns -1 and
    // the text is shown plain. An empty textHighlight gives index 0 and highlights nothing.
    val indexOfTextHighlight = text.indexOf(textHighlight)

    // The text is split into three parts around the match. For example, "Hello world" with "world"
    // gives index 6, so it splits into "Hello ", a styled "world" covering 6 until 11, and an
    // empty tail from substring(11).
    val annotatedString = if (indexOfTextHighlight < 0) AnnotatedString(text) else buildAnnotatedString {
        this.append(text.substring(0, indexOfTextHighlight))
        // The color parameter replaces any color in highlightStyle, and the span overrides the
        // base style only over the matched range.
        withStyle(
            style = highlightStyle.copy(color = color).toSpanStyle()
        ) {
            append(text.substring(indexOfTextHighlight, indexOfTextHighlight + textHighlight.length))
        }
        append(text.substring(indexOfTextHighlight + (textHighlight.length)))
    }
    Text(
        text = annotatedString, modifier = modifier, style = style
    )
}
@Composable
fun StrokedText(
    modifier: Modifier = Modifier,
    text: String = "Sample XX"
) {
    // A Box draws its children in order, so the 25 gray copies come first and the white W900 copy
    // is drawn last, on top of them.
    Box(modifier = modifier) {
        // Copies shifted around a 5x5 grid behind the centered text form the outline.
        val offsets = listOf(-2f, -1f, 0f, 1f, 2f)
        offsets.forEach { x ->
            offsets.forEach { y ->
                GZWordCommonText(
                    text = text,
                    fontFamily = openSansBoldFont,
                    modifier = Modifier.drawBehind {
                        // Each copy gets its own (x, y) pair, in canvas pixels, from -2 to 2 on
                        // each axis, and the grid includes the unshifted (0, 0).
                        drawContext.canvas.translate(x, y)
                    },
                    style = TextStyle(
                        fontWeight = FontWeight.W600,
                        color = Color(0xFF737373),
                        fontSize = 16.sp,
                    )
                )
            }
        }

        GZWordCommonText(
            text = text,
            fontFamily = openSansBoldFont,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W900,
                color = Color.White
            )
        )
    }
}

/**
 * Renders StrokedText with all its defaults.
 */
@Composable
private fun border() {
    StrokedText()
}

@Composable
fun TextWithIcon(
    modifier: Modifier = Modifier,
    text: String = "",
    fontFamily: FontFamily = openSansRegularFont,
    @DrawableRes iconRes: Int = R.drawable.ic_close,
    iconTint: Color = Color.Unspecified,
    showStartIcon: Boolean = false,
    showEndIcon: Boolean = true,
    style: TextStyle = TextStyle.Default,
    iconSize: Float = 24f,
    iconSpacing: Float = 8f,
    singleLine: Boolean = false,
    textMaxLines: Int = Int.MAX_VALUE,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showStartIcon) {
            IconImage(iconRes, iconSize.dp, iconTint, Modifier)
            Spacer(modifier = Modifier.width(iconSpacing.dp))
        }
        // When singleLine is true, maxLines is 1 whatever textMaxLines holds; otherwise
        // textMaxLines applies, which is unbounded by default.
        GZWordCommonText(
            text = text, fontFamily = fontFamily, style = style, maxLines = if (singleLine) 1 else textMaxLines
        )
        // Both sides draw the same iconRes, so showing both gives icon, gap, text, gap, icon, and
        // iconSize and iconSpacing are read as dp.
        if (showEndIcon) {
            Spacer(modifier = Modifier.width(iconSpacing.dp))
            IconImage(iconRes, iconSize.dp, iconTint, Modifier)
        }
    }
}
