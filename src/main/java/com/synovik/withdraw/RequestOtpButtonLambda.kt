/*
 * Draws an 80dp rounded button that requests a one-time code, driven by state the caller owns. The
 * phone number's length decides whether the button can be tapped. The countdown flag chooses
 * between the remaining seconds and the caller's label. This code only reads the countdown flag,
 * timer and label and never writes them.
 */
package com.synovik.withdraw

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.components.GZWordCommonText

internal class RequestOtpButtonLambda(
    public val backgroundColor: Brush,
    public val borderColor: Brush,
    public val onRequestOTP: () -> Unit,
    public val phoneNumber: MutableState<String>,
    public val isCountingDown: MutableState<Boolean>,
    public val timer: MutableIntState,
    public val buttonText: MutableState<String>,
) {

    @Composable
    public fun invoke() {
        // Padding comes first, so the width and background sit inside the 10dp end gap.
        val backgroundModifier = Modifier.padding(end = 10.dp).width(80.dp).background(backgroundColor, RoundedCornerShape(205.dp))
        // Clipping before the later clickable keeps its press ripple inside the 20dp corners.
        val borderedModifier = backgroundModifier.border(1.dp, borderColor, RoundedCornerShape(20.dp)).clip(RoundedCornerShape(20.dp))
        // The button is only enabled once a full 11-digit number has been entered.
        val isPhoneNumberComplete = phoneNumber.value.length == 11
        val requestOtp = remember(onRequestOTP) {
            { onRequestOTP() }
        }
        // Length counts characters rather than digits, so "123 456 7890" has 12 characters and
        // leaves the button disabled.
        val buttonModifier = borderedModifier.clickable(enabled = isPhoneNumberComplete, onClick = requestOtp)
        Box(modifier = buttonModifier, contentAlignment = Alignment.Center) {
            GZWordCommonText(
                text = if (isCountingDown.value) "${timer.intValue}s" else buttonText.value,
                modifier = Modifier.padding(10.dp),
                style = TextStyle(color = Color.White),
            )
        }
    }
}
