/*
 * Holds one shared composable lambda that renders the white "Select ID" title for an ID selection
 * dialog, with 4dp of vertical padding.
 */
package com.synovik.kyc.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.SansSerifTitle

/**
 * The lambda is kept as a val on an object, so every caller gets the same instance. The title
 * style copies SansSerifTitle and overrides only its colour and its 20sp font size.
 */
object ComposableSingletonsKYCDialogID {
    // Title of the ID selection dialog
    internal val `lambda-1`: @Composable () -> Unit = {
        GZWordCommonText(
            text = "Select ID",
            modifier = Modifier.padding(vertical = 4.dp),
            style = SansSerifTitle.copy(color = Color.White, fontSize = 20.sp)
        )
    }
}
