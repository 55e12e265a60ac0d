/*
 * Holds one composable lambda that draws a bold white "Submit" label with padding around it, kept
 * in an object so every caller shares the same lambda instance.
 */
package com.synovik.settings.credentials

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont

object ComposableSingletonsChangePhoneNumberScreen {
    /**
     * The padding is on the text itself, so it sizes the label and not any container it is placed
     * in.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        GZWordCommonText(
            text = "Submit",
            fontFamily = openSansBoldFont,
            color = Color.White,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp)
        )
    }
}
