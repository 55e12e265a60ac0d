/*
 * Builds the phone-and-code entry screens for a one-time-password login as Compose functions.
 * TextFieldSection keeps its own focus, cursor and countdown state. It shows a phone field and a
 * code field whose trailing Send pill asks the caller for a code. OTPTextFieldSection holds no
 * state: it combines a code field, a resend pill drawn by TrailingIcon, a no-code link and a
 * NextButton that needs a six-character code. Both treat a countdown of 60 or 0 as idle and 1 to
 * 59 as seconds left before another request.
 */
package com.synovik.otp.section

import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.delay

import com.synovik.otp.R
import com.synovik.otp.components.OTPTextField
import com.talleren.designsystem.Color_37343D
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.Color_FF8737
import com.talleren.designsystem.Color_FF9F40
import com.talleren.designsystem.Color_FFBA59
import com.talleren.designsystem.Color_FFD17C
import com.talleren.designsystem.components.FlexibleTextField
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.designsystem.customRippleClick
import com.talleren.designsystem.states.OTPState
import com.talleren.feature.support.ZohoManager

/**
 * A full-width 43dp button labelled Next. isActive only picks the primary styling, while isEnabled
 * decides whether taps reach onClick, so callers can set the two separately.
 */
@Composable
fun NextButton(
    isActive: Boolean,
    isEnabled:Boolean = true,
    onClick: () -> Unit
){
    GZBasicButton(
        Modifier.fillMaxWidth().height(43.dp),
        "Next",
        primary = isActive,
        enabled = isEnabled,
        onClick =  onClick
    )
}

/**
 * Keeps no state of its own: value, focus, cursor, enabled flag and countdown all come from the
 * caller, and each change is reported back through the matching callback. The caller must pass the
 * updated values back in for the field to change.
 */
@Composable
fun OTPTextFieldSection(
    verificationCode: String,
    onVerificationCodeChange: (String) -> Unit,
    isVerificationFocused: Boolean,
    onFocusChange: (Boolean) -> Unit,
    isVerificationEnabled: Boolean,
    countdown:Int,
    onRequestNewCode: () -> Unit,
    focusRequester: FocusRequester,
    cursorPosition: TextRange,
    onCursorPositionChange: (TextRange) -> Unit,
    onConfirmCode: () -> Unit,
    noCodeReceivedClick:() -> Unit
) {
    // Exactly six characters count as a complete code, and this gates the Next button below. For
    // example, "12345" keeps it disabled and "123456" enables it.
    val isCodeEntered = verificationCode.length == 6

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The resend pill's isEnabled uses the same six-character test, but in TrailingIcon it
        // only changes the colours, not whether a click fires.
        OTPTextField(
            value = verificationCode,
            onValueChange = { onVerificationCodeChange(it) },
            placeholder = "Verification Code",
            iconRes = R.drawable.ic_login_verification,
            innerContent = {
                TrailingIcon(
                    countdown = countdown,
                    onRequestNewCode = onRequestNewCode,
                    isEnabled = verificationCode.length==6
                )
            },
            focused = isVerificationFocused,
            onFocusChanged = onFocusChange,
            selection = cursorPosition,
            onSelectionChanged = onCursorPositionChange,
            focusRequester = focusRequester,
            prefillOnFocus = false,
            enabled = isVerificationEnabled
        )


        // no code received section
        NoCodeReceived(modifier = Modifier.padding(vertical = 8.dp),text = "No Code Received?") {
            // Runs the caller's handler first, then writes a debug log entry under the OTPSCREEN
            // tag.
            noCodeReceivedClick()
            Log.d("OTPSCREEN", "NoCodeReceived: Clicked")
        }

        NextButton(isEnabled = isCodeEntered,isActive = isCodeEntered, onClick = { onConfirmCode() })
        Spacer(Modifier.height(10.dp))
    }
}


/**
 * Unlike OTPTextFieldSection, keeps focus, cursor, enabled flags and the countdown in remembered
 * local state, so only text values, the error message, the captcha flag and otpState come from
 * outside. Every parameter has a default, so it can be called with none.
 */
@Composable
fun TextFieldSection(
    mobileNumber: String = "",
    verificationCode: String = "",
    errorMessage:String = "",
    isCaptchaSuccess: Boolean = false,
    otpState: OTPState = OTPState(),
    onPhoneChange: (String) -> Unit = {},
    onVerificationChange: (String) -> Unit = {},
    onRequestOtp: () -> Unit = {}
) {
    // Cursor position of the phone field
    val cursorPosition = remember { mutableStateOf(TextRange(0, 0)) }
    // Cursor position of the verification field
    val verificationCursorPosition = remember { mutableStateOf(TextRange(0, 0)) }
    val isFocused = remember { mutableStateOf(false) }

    // Phone field states
    val isPhoneFocused = remember { mutableStateOf(false) }
    val isPhoneEnabled = remember { mutableStateOf(true) }

    // Verification field states
    val isVerificationFocused = remember { mutableStateOf(false) }
    val isVerificationEnabled = remember { mutableStateOf(true) }

    // Each field gets its own FocusRequester, remembered so the same instance survives
    // recomposition.
    val phoneFocusRequester = remember { FocusRequester() }
    val verificationFocusRequester = remember { FocusRequester() }

    // Sixty means idle. The two effects below change it, and the Send pill's label and
    // clickability read it.
    var countdown by remember { mutableIntStateOf(60) }

    // Reset the send button countdown whenever the OTP result changes
    LaunchedEffect(otpState.otpResult) {
        // countdown is set to 60 right after this without suspending, so after each otpResult
        // change the value left is 60, whether or not the result is empty.
        if (otpState.otpResult.isNotEmpty()) {
            countdown = 0
        }
        countdown = 60
    }

    // Keyed on isCaptchaSuccess, so ticking starts only when that flag becomes true. If it becomes
    // false mid-count, the running coroutine is cancelled, the new one returns at once, and
    // countdown stays at its last value.
    LaunchedEffect(isCaptchaSuccess) {
        if (!isCaptchaSuccess) return@LaunchedEffect
        // Trace: from 60 it shows 59 after one second and reaches 0 after sixty seconds. The reset
        // to 60 then returns the pill to Send without waiting another second at 0.
        while (countdown > 0) {
            delay(1000)  // Wait for 1 second
            countdown -= 1
        }
        countdown = 60
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Phone field: its cursor and focus live in this function's state and the text goes out
        // through onPhoneChange. The same errorMessage is shown under both fields.
        FlexibleTextField(
            value = mobileNumber,
            onValueChange = { onPhoneChange(it) },
            placeholder = "Phone",
            icon = com.talleren.designsystem.R.drawable.ic_phone,
            isFocused = isPhoneFocused.value,
            onFocusChanged = { isPhoneFocused.value = it },
            selection = cursorPosition.value,
            onSelectionChange = { cursorPosition.value = it },
            focusRequester = phoneFocusRequester,
            isMobileNumber = true,
            enabled = isPhoneEnabled.value,
            supportingText = errorMessage
        )

        Spacer(Modifier.height(16.dp))

        // The Send pill is highlighted only when the phone number has exactly 11 characters, and
        // clickable only then and while no countdown is running.
        FlexibleTextField(
            value = verificationCode,
            onValueChange = { onVerificationChange(it) },
            placeholder = "Verification Code",
            icon = com.talleren.designsystem.R.drawable.ic_shield,
            trailingContent = {
                val isActive = mobileNumber.length==11
                val active = if(isActive){ Brush.linearGradient(listOf(Color_FFD17C, Color_FF9F40))}
                else{ Brush.linearGradient(listOf(Color_403C48, Color_403C48))}
                val activeBorder = if(isActive){ Brush.linearGradient(listOf(Color_FFBA59.copy(alpha = 0.5f), Color_FF8737.copy(alpha = 0.5f)))}
                else{ Brush.linearGradient(listOf(Color_403C48, Color_403C48))}

                Box(
                    contentAlignment = Alignment.TopCenter,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .background(
                            activeBorder,
                            RoundedCornerShape(50.dp)
                        )
                        .border(
                            1.dp,
                            active,
                            RoundedCornerShape(50.dp)
                        )
                        .clip(RoundedCornerShape(50.dp))
                        .clickable(enabled = isActive && (countdown == 60 || countdown == 0),) {
                            // Marks the code field as focused before asking the caller for a code.
                            // The countdown itself starts from the captcha effect, not from this
                            // click.
                            isFocused.value = false
                            isVerificationFocused.value = true
                            onRequestOtp()
                        }
                ) {
                    // Shows remaining seconds only for values other than 60 and 0, for example "42
                    // s". At 60 or 0 it reads Send.
                    GZWordCommonText(
                        text = if(countdown != 60 && countdown != 0) "${countdown} s" else "Send",
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                        style = TextStyle(
                            color = if(isActive) Color.White else Color_B9B3C8,
                            fontSize = 12.sp,
                        )
                    )
                }
            },
            isFocused = isVerificationFocused.value,
            onFocusChanged = { isVerificationFocused.value = it },
            selection = verificationCursorPosition.value,
            onSelectionChange = { verificationCursorPosition.value = it },
            focusRequester = verificationFocusRequester,
            isMobileNumber = false,
            enabled = isVerificationEnabled.value,
            supportingText = errorMessage
        )

        // no code received section
        NoCodeReceived(modifier = Modifier.padding(vertical = 8.dp), text = "No Code Received?") {
            // Opens the support chat directly through ZohoManager rather than through a caller
            // callback, unlike OTPTextFieldSection.
            ZohoManager.getInstance().showZohoChat()
        }
    }
}

/**
 * Draws the resend pill. The background and border check counting down first, then disabled, then
 * enabled, while the text colour depends only on isEnabled.
 */
@Composable
private fun TrailingIcon(
    countdown:Int,
    onRequestNewCode :()->Unit,
    isEnabled: Boolean = false){
    // Click handler used while the countdown is running
    val onCountdownClick: () -> Unit = remember { {} }
    val disabledBorder = Brush.linearGradient(listOf(Color_37343D, Color_37343D))
    val disabled = Brush.linearGradient(listOf(Color_37343D, Color_37343D))
    val countdownBorder = Brush.linearGradient(
        0.0407f to Color(0xFF37B629),
        0.9314f to Color(0xFF8DE067))
    val countdownBackground = Brush.linearGradient(
        0.0963f to Color(0xFFECFF59).copy(alpha = 0.2f),
        0.9364f to Color(0xFF3DC115).copy(alpha = 0.2f))
    val enabledBorder = Brush.linearGradient(listOf(Color_FFD17C, Color_FF9F40))
    val enabled = Brush.linearGradient(listOf(Color_FFBA59, Color_FF8737))
    // 1..<60 covers 1 through 59, so 60 and 0 both mean idle. For example, countdown 30 shows the
    // countdown brushes, while 60 or 0 fall through to the disabled or enabled ones.
    val isCountingDown = countdown in 1..<60
    // Remembered per countdown value, so the string is rebuilt only when the number changes,
    // giving "30 s" for 30 and Send for 0 or 60.
    val label = remember(countdown) { if(countdown in 1..<60) "${countdown} s" else "Send" }

    // With countdown 0 and isEnabled false the pill uses the disabled brushes. With isEnabled true
    // it uses the enabled gradients instead.
    val active = if (isCountingDown) countdownBackground else if (!isEnabled) disabled else enabled
    val activeBorder = if (isCountingDown) countdownBorder else if (!isEnabled) disabledBorder else enabledBorder
    val text = if(isEnabled) Color.White else Color_B9B3C8
    // While counting down, taps go to the remembered empty lambda. Otherwise onRequestNewCode
    // fires whether or not isEnabled is set, since isEnabled here only affects colours.
    Box(
        contentAlignment = Alignment.CenterEnd,
        modifier = Modifier
            .height(28.dp)
            .wrapContentWidth()
            .background(active, RoundedCornerShape(50.dp))
            .border(1.dp,activeBorder, RoundedCornerShape(50.dp))
            .clip(RoundedCornerShape(50.dp))
            .customRippleClick(
            Color.DarkGray,
            onClick = if (isCountingDown) onCountdownClick else onRequestNewCode
        )
    ) {
        GZWordCommonText(
            label,
            style = TextStyle(
                color = text,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)
        )
    }
}
