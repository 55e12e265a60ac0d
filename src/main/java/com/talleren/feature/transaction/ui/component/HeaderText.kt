/*
 * Draws a full-width white 13sp label through GZWordCommonText. The two branches differ only in
 * whether textAlign is put into the TextStyle, so a null textAlign keeps the style's default
 * alignment.
 */
package com.talleren.feature.transaction.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.components.GZWordCommonText

@Composable
fun HeaderText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
) {
    if (textAlign != null) {

        GZWordCommonText(
            text,
            color = Color.White,
            style = TextStyle(
                fontSize = 13.sp,
                textAlign = textAlign,
            ),
            modifier = modifier.fillMaxWidth(),
        )
    } else {

        GZWordCommonText(
            text,
            color = Color.White,
            style = TextStyle(
                fontSize = 13.sp,
            ),
            modifier = modifier.fillMaxWidth(),
        )
    }

}
