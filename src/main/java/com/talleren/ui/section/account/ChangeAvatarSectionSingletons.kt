/*
 * Holds two composable lambdas, each created once and shared by every caller: one shows "Cancel"
 * and the other shows "Confirm Use" in white 16sp with 10dp of vertical padding.
 */
package com.talleren.ui.section.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.components.GZWordCommonText

object ChangeAvatarSectionSingletons {
    /**
     * The lambda is a RowScope extension, so it fits content slots that take RowScope, such as
     * Material button content; it keeps the text component's default styling.
     */
    @JvmField
    internal val cancelLambda: @Composable RowScope.() -> Unit = {
        GZWordCommonText(
            text = "Cancel"
        )
    }

    @JvmField
    internal val confirmLambda: @Composable () -> Unit = {
        GZWordCommonText(
            text = "Confirm Use",
            modifier = Modifier.padding(vertical = 10.dp),
            style = TextStyle(color = Color.White, fontSize = 16.sp)
        )
    }
}
