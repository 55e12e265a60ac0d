/*
 * Draws a drawable resource as a square Material icon of the given size, tinted with color.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.R
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource

@Composable
fun IconImage(icon: Int = R.drawable.ic_close, size: Dp = 24.dp, color: Color = Color.Unspecified, modifier: Modifier = Modifier) {
    // size is appended after the caller's modifier, so any size already set there takes
    // precedence. Color.Unspecified leaves the image untinted.
    Icon(
        painter = painterResource(id = icon),
        contentDescription = "Icon Image",
        modifier = modifier.size(size),
        tint = color
    )
}
