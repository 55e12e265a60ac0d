package com.talleren.ui.section.wallet

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.components.GZWordCommonText

/** The deposit page's line under the amount pointing to customer chat when a payment is not credited. */
@Composable
fun ChatHelpNote() {
    GZWordCommonText(
        "Payment not credited? Chat with Customer Service.",
        style = TextStyle(color = Color_B9B3C8, fontSize = 12.sp),
        modifier = Modifier.padding(horizontal = 14.dp)
    )
}

/** The login name to quote when paying over the counter (LC channel). */
@Composable
fun LoginNameSection(loginName: String) {
    GZWordCommonText(
        "Login name: $loginName",
        style = TextStyle(color = Color_B9B3C8, fontSize = 12.sp),
        modifier = Modifier.padding(horizontal = 14.dp)
    )
}
