/*
 * Draws the time picker dialog's "Cancel" label as underlined text in Color_CEC7D8, with 16dp of
 * bottom padding.
 */
package com.talleren.feature.transaction.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.Color_CEC7D8
import com.talleren.designsystem.components.GZWordCommonText
import androidx.compose.ui.text.style.TextDecoration

internal object TimePickerDialogCancelLambda {

    @Composable
    operator fun invoke(textButton: RowScope) {
        GZWordCommonText(
            text = "Cancel",
            color = Color_CEC7D8,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.padding(bottom = 16.dp),
        )

    }

}
