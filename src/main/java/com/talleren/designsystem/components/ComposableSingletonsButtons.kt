/*
 * Holds composable lambdas, each created once in this singleton object and reused by reference:
 * empty slots, a full-width row with an "All" label and a right arrow, white bold "Button Preview"
 * labels with and without padding, and a small search icon.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.R
import com.talleren.designsystem.utils.openSansBoldFont

// Composable lambdas shared by the button components and their previews.
object ComposableSingletonsButtons {
    internal val lambda_1: @Composable
    () -> Unit = {

    }

    internal val lambda_2: @Composable
    () -> Unit = {

    }

    internal val lambda_3: @Composable
    () -> Unit = {

    }

    internal val lambda_4: @Composable
    /**
     * The RowScope receiver means this value fits only a row-scoped content slot; the inner Row
     * then fills the whole width of that slot.
     */
    RowScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The label is drawn at 14 sp; the arrow after it has 10 dp of padding on each side
            // around its 30 dp size, so it takes 10 + 30 + 10 = 50 dp of width.
            GZWordText("All", 14.sp)
            // A null content description leaves the arrow out of accessibility announcements, so
            // only the label is read.
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 10.dp).size(30.dp),
            )
        }
    }

    internal val lambda_5: @Composable
    () -> Unit = {

    }

    internal val lambda_6: @Composable
    () -> Unit = {

    }

    internal val lambda_7: @Composable
    () -> Unit = {

    }

    /**
     * Unpadded form of the preview label; lambda_10 and lambda_11 add 16 dp on every side.
     */
    internal val lambda_8: @Composable
    () -> Unit = {
        GZWordCommonText(
            text = "Button Preview",
            fontFamily = openSansBoldFont,
            color = Color.White,
        )
    }

    /**
     * The search drawable is passed as a resource id and drawn at 16 dp.
     */
    internal val lambda_9: @Composable
    () -> Unit = {
        IconImage(
            icon = R.drawable.ic_search, size = 16.dp,
        )
    }

    /**
     * Padding of 16 dp on all four sides makes the label 32 dp wider and 32 dp taller than its
     * text.
     */
    internal val lambda_10: @Composable
    () -> Unit = {
        GZWordCommonText(
            text = "Button Preview",
            modifier = Modifier.padding(16.dp),
            color = Color.White,
            fontFamily = openSansBoldFont,
        )
    }

    /**
     * Same content as lambda_10, but kept as its own instance.
     */
    internal val lambda_11: @Composable
    () -> Unit = {
        GZWordCommonText(
            text = "Button Preview",
            modifier = Modifier.padding(16.dp),
            color = Color.White,
            fontFamily = openSansBoldFont,
        )
    }
}
