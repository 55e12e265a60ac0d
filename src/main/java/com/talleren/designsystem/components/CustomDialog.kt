/*
 * Adapts a message, a dismiss callback and a content slot onto ConfirmationDialog, passing the
 * message as its title and showDialog as showClose.
 */
package com.talleren.designsystem.components

import androidx.compose.runtime.Composable

@Composable
fun CustomDialog(
    message: String = "",
    onDismiss: () -> Unit = {},
    showDialog: Boolean = true,
    content: @Composable () -> Unit = {}
){
    ConfirmationDialog(
        showClose = showDialog,
        body = {
            content()
        },
        title = message,
        onDismiss = onDismiss,
    )
}
