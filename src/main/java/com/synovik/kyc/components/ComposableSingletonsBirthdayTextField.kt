package com.synovik.kyc.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.talleren.designsystem.components.GZWordCommonText

/**
 * Both labels are created once as object properties, so every use shares the same lambda instance.
 */
object ComposableSingletonsBirthdayTextField {
    // Content of the confirm text button
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        GZWordCommonText(text = "Confirm")
    }

    // Content of the cancel text button
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        GZWordCommonText(text = "Cancel")
    }
}
