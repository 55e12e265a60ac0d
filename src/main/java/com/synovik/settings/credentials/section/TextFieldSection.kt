/*
 * Builds a credentials form: a phone field, a verification-code field with a pill-shaped Send
 * button that turns into a per-second countdown, and a right-aligned "No Code Received?" link.
 * TextFieldSection keeps none of the entered text itself; the phone number and code come in as
 * parameters and every edit goes back out through onPhoneChange and onVerificationCodeChange, so
 * the caller owns them. Remembered local state holds each field's selection and focus flag and the
 * countdown. Two LaunchedEffects drive the countdown: the one keyed on isCaptchaSuccess ticks it
 * down, and the one keyed on otpState.otpResult sets it back to 60.
 */
package com.synovik.settings.credentials.section

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.Color_FF8737
import com.talleren.designsystem.Color_FF9F40
import com.talleren.designsystem.Color_FFBA59
import com.talleren.designsystem.Color_FFD17C
import com.talleren.designsystem.R
import com.talleren.designsystem.components.FlexibleTextField
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.states.OTPState
import kotlinx.coroutines.delay

/**
 * Declared on ColumnScope so that align(Alignment.End) is available, which pins the small gray
 * text to the column's right edge. Because padding comes before clickable in the chain, the 8dp
 * top padding sits outside the click area.
 */
@Composable
fun ColumnScope.NoCodeReceived(
    modifier: Modifier = Modifier,
    text : String = "No Code Received?",
    onClick: () -> Unit = {}
) {

    GZWordCommonText(
        text = text,
        style = TextStyle(
            color = Color_7D7888,
            fontSize = 12.sp,
            textAlign = TextAlign.End
        ),
        modifier = modifier
            .align(Alignment.End)
            .padding(top = 8.dp)
            .clickable { onClick() }
    )
}

/**
 * mobileNumber sets how the Send button looks: exactly 11 characters gives the orange gradient and
 * a white label, and any other length gives a flat dark fill and a gray label. The length check
 * changes only the colors, not whether the button can be clicked. email is passed as
 * supportingText to both fields.
 */
@Composable
fun TextFieldSection(
    mobileNumber : String = "",
    verificationCode : String = "",
    email : String = "",
    isCaptchaSuccess: Boolean = false,
    otpState : OTPState = OTPState(),
    onPhoneChange : (String) -> Unit = {},
    onVerificationCodeChange : (String) -> Unit = {},
    onRequestOtp : () -> Unit = {},
){
    // Each field keeps its own selection range, so a selection change in one field does not move
    // the cursor in the other.
    var formText by remember { mutableStateOf(TextRange(0, 0)) }
    var codeSelection by remember { mutableStateOf(TextRange(0, 0)) }
    var isFocused by remember {
        mutableStateOf(false)
    }
    val codeFocusRequester = remember { FocusRequester() }
    val phoneFocusRequester = remember { FocusRequester() }
    // Seconds left before another code can be requested; 60 means idle
    var countdown by remember { mutableStateOf(60) }
    // True only while the loop in the isCaptchaSuccess effect is running; together with
    // isCaptchaSuccess it makes the Send button unclickable.
    var isCountingDown by remember { mutableStateOf(false) }
    // Nothing here reassigns it, so the phone field is always given isValid = true.
    val isPhoneValid by remember { mutableStateOf(true) }
    // Holds the phone field's focus flag, set from that field's onFocusChanged callback.
    var phoneFilled by remember {
        mutableStateOf(false)
    }
    val isCodeValid by remember { mutableStateOf(true) }
    var isVerificationFocused by remember {
        mutableStateOf(false)
    }

    // Runs each time otpResult changes and always finishes with countdown at the idle value 60. It
    // does not stop the ticking loop in the other effect, which keeps decrementing from 60 if it
    // is still running.
    LaunchedEffect(otpState.otpResult) {
        if (otpState.otpResult.isNotEmpty()) {
            countdown = 0
        }
        countdown = 60
    }

    // Compose restarts this effect whenever isCaptchaSuccess changes and cancels the previous run,
    // so a switch to false mid-count stops the ticking and leaves countdown and isCountingDown as
    // they were. When the key is true, the loop takes 60 one-second ticks from 60 down to 0, then
    // resets to 60 and lets Send be clicked again.
    LaunchedEffect(key1 = isCaptchaSuccess) {
        if (isCaptchaSuccess) {
            isCountingDown = true
            while (countdown > 0) {
                delay(1000L)
                countdown--
            }
            countdown = 60
            isCountingDown = false
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Phone field; its focus is tracked in phoneFilled and its cursor range in formText.
        FlexibleTextField(
            value = mobileNumber,
            placeholder = "Phone",
            icon = R.drawable.ic_phone,
            onValueChange = { phone -> onPhoneChange(phone) },
            onFocusChanged = { focused ->
                phoneFilled = focused
            },
            isFocused = phoneFilled,
            selection = formText,
            onSelectionChange = { formText = it },
            focusRequester = phoneFocusRequester,
            isMobileNumber = true,
            isValid = isPhoneValid,
            supportingText = email,
            )

        Spacer(
            modifier = Modifier.height(16.dp)
        )

        // Code field; the Send button is its trailing content, and it keeps its own focus flag and
        // selection apart from the phone field's.
        FlexibleTextField(
            value = verificationCode,
            placeholder = "Verification Code",
            icon = R.drawable.ic_shield,
            onValueChange = { verificationCode ->
                onVerificationCodeChange(verificationCode)
            },
            onFocusChanged = { focused ->
                isVerificationFocused = focused
            },
            trailingContent = {
                val borderBrush = if (mobileNumber.length == 11) {
                    Brush.linearGradient(listOf(Color_FFD17C, Color_FF9F40))
                } else {
                    // A two-stop gradient of one color gives a flat fill while keeping the same
                    // Brush type as the active branch.
                    Brush.linearGradient(listOf(Color_403C48, Color_403C48))
                }
                val backgroundBrush = if (mobileNumber.length == 11) {
                    Brush.linearGradient(
                        listOf(
                            Color_FFBA59.copy(alpha = 0.5f),
                            Color_FF8737.copy(alpha = 0.5f)
                        )
                    )
                } else {
                    Brush.linearGradient(listOf(Color_403C48, Color_403C48))
                }
                // While a countdown is running the send button is not clickable
                val buttonModifier = if (isCaptchaSuccess && isCountingDown) {
                    Modifier
                        .padding(end = 8.dp)
                        .background(backgroundBrush, RoundedCornerShape(50.dp))
                        .border(1.dp, borderBrush, RoundedCornerShape(50.dp))
                        .clip(RoundedCornerShape(50.dp))
                } else {
                    // Same pill styling as the branch above; clip comes after background and
                    // border so that the click ripple is cut to the rounded shape.
                    Modifier
                        .padding(end = 8.dp)
                        .background(backgroundBrush, RoundedCornerShape(50.dp))
                        .border(1.dp, borderBrush, RoundedCornerShape(50.dp))
                        .clip(RoundedCornerShape(50.dp))
                        .clickable {
                            isFocused = false
                            // Marks the code field as focused in local state before the request
                            // goes out; the countdown itself starts only when isCaptchaSuccess
                            // turns true.
                            isVerificationFocused = true
                            onRequestOtp()
                        }
                }
                Box(modifier = buttonModifier) {
                    // Shows the seconds left; for example, countdown 57 reads "57 s". Both 60
                    // (idle) and 0 show "Send", so the label never reads "0 s" or "60 s".
                    GZWordCommonText(
                        text = if (countdown != 60 && countdown != 0) "$countdown s" else "Send",
                        style = TextStyle(
                            color = if (mobileNumber.length == 11) Color.White else Color_B9B3C8,
                            fontSize = 12.sp
                        ),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
                    )
                }
            },
            isFocused = isVerificationFocused,
            selection = codeSelection,
            onSelectionChange = { codeSelection = it },
            focusRequester = codeFocusRequester,
            isMobileNumber = false,
            isValid = isCodeValid,
            supportingText = email,

        )

        // Its click only writes a debug log line under the OTPSCREEN tag and does not call
        // onRequestOtp.
        NoCodeReceived(
            modifier = Modifier.padding(vertical = 8.dp),
            text = "No Code Received?",
            onClick = {
                Log.d("OTPSCREEN", "NoCodeReceived: Clicked")
            },
        )

    }
}
