/*
 * Shows the registration dialog for a match. The close button and both button labels depend on
 * whether the user is registered and on the current Unix time in seconds.
 */
package com.quarevex.tongits.sections.dialog

import androidx.compose.runtime.Composable
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.designsystem.components.TongitsInfoConfirmDialog

@Composable
fun TongitsInfoConfirm(
    bean: TongitsMatchBean = TongitsMatchBean(),
    onConfirm: () -> Unit = { /*什么都不干*/ },
    onDismiss: () -> Unit = { /*什么都不干*/ },
    onCancel: () -> Unit = { /*什么都不干*/ },
) {
    TongitsInfoConfirmDialog(
        bean = bean,
        showClose = (bean.startTime > System.currentTimeMillis() / 1000 && !bean.usersigin)
                || (bean.usersigin && (bean.earlyEnterTime < System.currentTimeMillis() / 1000 && bean.delayEnterEndTime > System.currentTimeMillis() / 1000)),
        showTimer = true,
        title = "Register",
        onAction = onConfirm,
        onDismiss = onDismiss,
        onClose = onCancel,
        positiveButtonTitle = if (bean.usersigin){ "Enter" } else { "Confirm And Submit" },
        negativeButtonTitle = if (bean.usersigin){ "Cancel" } else { "" },
    )
}
