/*
 * Holds a composable lambda rather than a function, drawing the fixed "Nickname" caption at 13sp
 * in a design-system colour.
 */
package com.talleren.ui.screen.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_6B6676
import com.talleren.designsystem.components.GZWordCommonText

internal val AccountNicknameLabel: @Composable () -> Unit = {
    GZWordCommonText(
        text = "Nickname",
        style = TextStyle(fontSize = 13.sp, color = Color_6B6676)
    )
}
