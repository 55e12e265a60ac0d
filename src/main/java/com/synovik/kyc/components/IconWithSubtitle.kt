/*
 * Draws a fixed 95 by 80 dp tile with a 36 dp image centred above a small grey caption. The Box
 * fixes the size and centres the Column, which stacks the image, a 4 dp gap and the text. The
 * parameter defaults let the preview render it with no arguments.
 */
package com.synovik.kyc.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synovik.kyc.R
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.GrayText

/**
 * Composable function that represents an icon with a subtitle.
 *
 * @param icon The icon resource to be displayed.
 * @param subtitle The subtitle text to be displayed below the icon.
 */
@Composable
fun IconWithSubtitle(
    icon: Int = R.drawable.ic_launcher_background,
    subtitle: String = "subtitle"
) {
    // Because the size is fixed, a long subtitle cannot widen the tile and has to fit within its
    // 95 dp width.
    Box(
        modifier = Modifier
            .width(95.dp)
            .height(80.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With a null contentDescription, accessibility services skip the image, and only the
            // subtitle text describes the tile.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(36.dp)
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The AnnotatedString carries no style spans, so the whole subtitle takes the single
            // TextStyle below, and TextAlign.Center keeps multi-line text centred under the icon.
            GZWordCommonText(
                annotatedText = AnnotatedString(subtitle),
                style = TextStyle(
                    color = GrayText,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.W200,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Shows the tile with the default drawable and the literal text "subtitle".
 */
@Preview(showBackground = true)
@Composable
private fun IconWithSubtitlePreview() {
    IconWithSubtitle()
}
