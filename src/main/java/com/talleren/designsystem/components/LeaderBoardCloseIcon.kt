/*
 * Draws the close glyph in a slot that follows hasCloseButton for visibility only:
 * Color.Unspecified keeps the drawable's own colors, while Color.Transparent keeps the icon's size
 * but shows nothing, so the surrounding layout never shifts.
 */
package com.talleren.designsystem.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.talleren.designsystem.R

/**
 * 关闭按钮
 *
 * @param hasCloseButton 是否可关闭
 */
@Composable
internal fun LeaderBoardCloseIcon(
    hasCloseButton: Boolean,
) {

    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = "Close",
        tint = if (hasCloseButton) {
            Color.Unspecified
        } else {
            Color.Transparent
        },
    )
}
