package com.talleren.designsystem.components.texts

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.utils.openSansRegularFont

@Composable
fun ScalableAnnotatedString(
    modifier: Modifier = Modifier,
    autoSize: Boolean = false,
    text: AnnotatedString,
    minFontSize: Float,
    maxFontSize: Float,
    fontFamily: FontFamily = openSansRegularFont,
    textStyle: TextStyle = TextStyle()
) {
    // Keyed on text, so a new text starts over from the largest size. Without autoSize, a changed
    // maxFontSize never resets this.
    val textSize = remember(text) { mutableFloatStateOf(maxFontSize) }

    if (autoSize) {
        // Start over from the largest size whenever it changes
        LaunchedEffect(maxFontSize) {
            textSize.floatValue = maxFontSize
        }
    }

    Box(modifier = modifier) {
        // One unwrapped line makes a long string report hasVisualOverflow instead of breaking.
        Text(
            text = text,
            fontSize = textSize.floatValue.sp,
            fontFamily = fontFamily,
            softWrap = false,
            maxLines = 1,
            onTextLayout = { textLayoutResult: TextLayoutResult ->
                // Shrink by 1sp per layout pass until the text fits or reaches minFontSize
                if (textLayoutResult.hasVisualOverflow && textSize.floatValue > minFontSize) {
                    // Each decrement recomposes and lays out again, rerunning this callback. Max
                    // 20 and min 12 take at most 8 extra passes. Steps are whole sp, so min 12.5
                    // stops at 12.
                    textSize.floatValue -= 1
                }
            },
            style = textStyle
        )
    }
}

/**
 * color reaches the text only through the default textStyle; a passed textStyle needs its own
 * color.
 */
@Composable
fun ScalableText(
    modifier: Modifier = Modifier,
    text: String,
    fontFamily: FontFamily = openSansRegularFont,
    minFontSize: Float,
    maxFontSize: Float,
    color: Color = Color.Unspecified,
    textStyle: TextStyle = TextStyle(color = color),
) {
    // Keyed on text and maxFontSize, so a new value starts over from the largest size.
    val textSize = remember(text, maxFontSize) { mutableFloatStateOf(maxFontSize) }
    Box(modifier = modifier) {
        Text(
            text = text,
            fontFamily = fontFamily,
            softWrap = false,
            maxLines = 1,
            onTextLayout = { layoutResult ->
                // Shrink by 1sp per layout pass until the text fits or reaches minFontSize
                if (layoutResult.hasVisualOverflow && textSize.floatValue > minFontSize) {
                    textSize.floatValue -= 1
                }
            },
            style = textStyle.copy(
                fontSize = textSize.floatValue.sp
            )
        )
    }
}
