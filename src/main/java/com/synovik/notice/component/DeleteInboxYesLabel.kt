/*
 * Holds a composable lambda that draws a bold white 16sp "Yes" with 10dp of vertical padding. It
 * is internal, so only code in this module can place it.
 */
package com.synovik.notice.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import androidx.compose.ui.graphics.Color

/**
 * It is stored as a value rather than declared as a function, so it can be passed directly
 * wherever a composable slot is expected.
 */
internal val deleteInboxYesLabel: @Composable () -> Unit = {
    GZWordCommonText(
        modifier =
            Modifier.padding(
                vertical = 10.dp,
            ),
        text = "Yes",
        fontFamily = openSansBoldFont,
        style =
            TextStyle(
                color = Color.White,
                fontSize = 16.sp,
            ),
    )
}
