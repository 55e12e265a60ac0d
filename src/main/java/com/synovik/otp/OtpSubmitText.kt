/*
 * Draws a fixed white, bold "Submit" label through the design system's GZWordCommonText, with 24dp
 * horizontal and 12dp vertical padding.
 */
package com.synovik.otp

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont

object OtpSubmitText {
    /**
     * Operator invoke on the object lets call sites write OtpSubmitText() as if it were a
     * composable function.
     */
    @Composable
    operator fun invoke() {
        GZWordCommonText(
            "Submit",
            modifier = Modifier.padding(
                horizontal = 24.dp,
                vertical = 12.dp
            ),
            color = Color.White,
            fontFamily = openSansBoldFont
        )
    }

}
