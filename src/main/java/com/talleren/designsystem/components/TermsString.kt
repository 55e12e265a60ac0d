/*
 * Renders a title and its description as two consecutive GZWordCommonText calls. The title is
 * white, bold, with 15.dp of top padding; the description is GrayText with 8.dp of end padding.
 * Both are 14.sp with a 21.sp line height.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.utils.openSansBoldFont

@Composable
fun TermsString(title:String,description:String) {
    GZWordCommonText(
        modifier = Modifier
            .padding(top =15.dp),
        text = title,
        fontFamily = openSansBoldFont,
        style = TextStyle(
            color = Color.White,
            fontSize = 14.sp,
            lineHeight = 21.sp
        )
    )
    // No container wraps the two texts, so the caller's layout decides how they are placed.
    GZWordCommonText(
        modifier = Modifier.padding(end = 8.dp),
        text = description,
        style = TextStyle(
            color = GrayText,
            fontSize = 14.sp,
            lineHeight = 21.sp
        )
    )
}
