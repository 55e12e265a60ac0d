/*
 * Keeps one composable lambda that draws "GO" in white 12sp with 16dp of horizontal padding, for
 * use as button content. The object is created once, so every caller receives the same lambda
 * instance.
 */
package com.talleren.ui.section.account

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.components.GZWordCommonText

object KycVerificationSectionSingletons {
    @JvmField
    internal val goButtonContent: @Composable () -> Unit = {
        GZWordCommonText(
            text = "GO",
            color = Color.White,
            style = TextStyle(fontSize = 12.sp),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
