/*
 * Holds one reusable composable lambda that draws the close drawable as an icon, tinted with
 * Color_B9B3C8 and labelled "Close" for accessibility.
 */
package com.talleren.designsystem.components.dialogs

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.R

object ComposableSingletonsAdaptiveDialog {

    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "Close",
            tint = Color_B9B3C8
        )
    }

}
