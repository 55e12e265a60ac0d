/*
 * Shows a one-line notice that a verification code was sent. A fixed grey prefix is followed by
 * the phone number in bold white, side by side in a full-width row.
 */
package com.synovik.otp.section

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * 顶部提示文案区域，显示验证码已发送到的手机号。
 */
@Composable
fun VerificationNoticeSection(
    phoneNumber: String,
) {
    // Vertical centring keeps both texts on one baseline line even though the number uses a bolder
    // font.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        GZWordCommonText(
            text = "Sent verification code to ",
            style = TextStyle(color = GrayText),
        )
        // The prefix ends with a space, so the number needs no spacer before it.
        GZWordCommonText(
            text = phoneNumber,
            style = TextStyle(color = Color.White),
            fontFamily = openSansBoldFont,
        )
    }

}
