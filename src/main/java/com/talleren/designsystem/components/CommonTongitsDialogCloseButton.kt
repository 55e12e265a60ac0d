/*
 * Draws the close icon for the dialog's title bar. When hasCloseButton is false, the icon keeps
 * its place in the layout but is tinted fully transparent.
 */
package com.talleren.designsystem.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.talleren.designsystem.R

@Composable
internal fun CommonTongitsDialogCloseButton(
    hasCloseButton: Boolean,
) {
        val closeIcon = painterResource(R.drawable.ic_close)
        // With Color.Unspecified, Icon applies no tint and keeps the drawable's own colors.
        val colorCloseButton =
            if (hasCloseButton) Color.Unspecified else Color.Transparent
        Icon(closeIcon, "Close", tint = colorCloseButton)
}
