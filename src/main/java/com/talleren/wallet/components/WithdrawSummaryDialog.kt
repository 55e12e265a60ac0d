/*
 * Shows a withdrawal summary dialog that lists label/value pairs and collects a wallet password
 * before confirmation. The password typed into the field is kept in local state, and the confirm
 * button stays disabled until that state is long enough. Confirming passes the stored password to
 * onPasswordChanged, while dismissing calls onConfirm. Value colours come from a label lookup, and
 * the preview fills the dialog with sample details.
 */
package com.talleren.wallet.components

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.Color_FFC972
import com.talleren.designsystem.components.ConfirmationDialog
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.wallet.R

@SuppressLint("DesignSystem")

@Composable
fun WithdrawSummaryDialog(
    onPasswordChanged: (String) -> Unit = {},
    onConfirm: () -> Unit = {},
    withdrawDetailMap: Map<String, String> = withdrawDetailMap()
) {

    // Held with remember so it survives recomposition; it starts empty, so the dialog opens with
    // confirm disabled.
    var walletPassword by remember { mutableStateOf("")}
    // Re-evaluated on every recomposition, so "12345" keeps confirm disabled and "123456" enables
    // it.
    val confirmEnabled = walletPassword.length >= 6

    // UI 实现
    ConfirmationDialog(
        modifier = Modifier.padding(4.dp),
        title = stringResource(R.string.wallet_reflect_withdrawcash_type_content),
        confirmText = stringResource(R.string.public_btn_text_confirm),
        agreeEnabled = confirmEnabled,
        onConfirm = { onPasswordChanged(walletPassword) },
        onDismiss = onConfirm,
        body = {
            // 弹窗内容区域
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 遍历提现详情
                withdrawDetailMap.forEach { (k, v) ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        GZWordCommonText(text = "$k:", color = Color.White)
                        GZWordCommonText(text = v, color = getColorForRequestWithdraw(k))
                    }
                    // A Spacer padded 8dp on each side takes 16dp in the column, separating each
                    // row from the next.
                    Spacer(modifier = Modifier.padding(8.dp))
                }

                // Each value passed to this callback replaces walletPassword, which triggers
                // recomposition and a new confirmEnabled.
                WalletPasswordTextField { walletPassword = it }
            }
        },
    )
}

@Composable
private fun getColorForRequestWithdraw(k: String): Color {
    // Composable only because it resolves the label through stringResource; a key equal to the
    // actual-amount label gets Color_FFC972, and any other key gets white.
    return when (k) {
        stringResource(R.string.wallet_receipt_detail_state_actual) -> Color_FFC972
        else -> Color.White
    }
}

@DarkLightPreview
@Composable
fun WithdrawSummaryDialogPreview() {
    WithdrawSummaryDialog()
}

/**
 * The actual-amount label appears twice, so mapOf keeps one entry, in its first position with the
 * last value, giving four rows.
 */
@Composable
private fun withdrawDetailMap() = mapOf(
    stringResource(R.string.wallet_withdraw_method) to "gcash",
    stringResource(R.string.wallet_withdraw_account) to "930****331",
    stringResource(R.string.wallet_receipt_detail_state_actual) to "0.00",
    stringResource(R.string.wallet_withdraw_fee) to "0.00",
    stringResource(R.string.wallet_receipt_detail_state_actual) to "0.00"
)
