/*
 * Holds composable lambdas for the terms and privacy screen, each created once in this singleton
 * object: a tab indicator slot that draws nothing, an empty slot, a rotated yellow arrow icon and
 * two identical "I Agree" labels.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.R
import com.talleren.designsystem.utils.openSansBoldFont

// Composable lambdas shared by the terms and privacy screen.
object ComposableSingletonsTermsAndPrivacyScreen {
    /**
     * Takes the list of tab positions the way an indicator does but draws nothing, so no indicator
     * shows.
     */
    internal val lambda_1: @Composable
    (List<TabPosition>) -> Unit = {
    }

    internal val lambda_2: @Composable
    () -> Unit = {}

    /**
     * The offset shifts the icon up 5 dp without changing its 25 dp layout box, and the 270 degree
     * rotation affects only how it is drawn.
     */
    internal val lambda_3: @Composable
    () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.arrow_back_ios),
            contentDescription = "Scroll Down Button",
            modifier = Modifier
                .offset(y = (-5).dp)
                .size(25.dp)
                .rotate(270f),
            tint = Color.Yellow,
        )
    }

    /**
     * Padding of 24 dp across and 12 dp down makes the label 48 dp wider and 24 dp taller than its
     * text.
     */
    internal val lambda_4: @Composable
    () -> Unit = {
        GZWordCommonText(
            text = "I Agree",
            fontFamily = openSansBoldFont,
            color = Color.White,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp)
        )
    }

    /**
     * Same content as lambda_4, kept as a separate instance.
     */
    internal val lambda_5: @Composable
    () -> Unit = {
        GZWordCommonText(
            text = "I Agree",
            fontFamily = openSansBoldFont,
            color = Color.White,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp)
        )
    }
}
