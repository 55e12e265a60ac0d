/*
 * Holds the cancel label as one shared RowScope composable lambda, created once with the object.
 */
package com.talleren.feature.transaction.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object TimePickerDialogLambdas {

    val cancelLabel: @Composable RowScope.() -> Unit = {
        TimePickerDialogCancelLambda(this)
    }

}
