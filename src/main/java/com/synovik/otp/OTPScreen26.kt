/*
 * Renders the OTP verification screen: the constructor takes all state and callbacks, and invoke
 * draws them inside the given scaffold padding. A notice with the phone number comes first, then
 * the code field. The field reads otpState.otp and reports edits, focus and cursor moves back
 * through callbacks and the caller's MutableState holders. An error line shows when result is
 * non-empty, and a captcha dialog shows while isCaptchaShown is true. Once otpState reports
 * success the screen navigates to route, and the terms and privacy footer ends the column.
 */
package com.synovik.otp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.synovik.otp.section.OTPTextFieldSection
import com.synovik.otp.section.VerificationNoticeSection
import com.talleren.common.Route
import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.data.enums.OTPType
import com.talleren.data.model.CaptchaModel
import com.talleren.designsystem.DarkBackground
import com.talleren.designsystem.components.CommonFooter
import com.talleren.designsystem.components.CustomDialog
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.states.OTPState
import com.talleren.feature.support.ZohoManager

/**
 * Holds no state of its own; the MutableState fields belong to the caller, so writes made here are
 * seen by whoever created them.
 */
class OTPScreen26(
    private val type: OTPType,
    private val phoneNumber: String,
    private val otpState: OTPState,
    private val navController: NavController,
    private val route: Route,
    private val termsClick: () -> Unit,
    private val privacyClick: () -> Unit,
    private val onValueChanged: (String) -> Unit,
    private val onRequestCode: () -> Unit,
    private val focusRequester: FocusRequester,
    private val onVerifyOTP: (Int) -> Unit,
    private val code: Int,
    private val result: String,
    private val onCaptchaEvent: (CaptchaIntent) -> Unit,
    private val isVerificationFocused: MutableState<Boolean>,
    private val countdown: MutableIntState,
    private val cursorPosition: MutableState<TextRange>,
    private val isCaptchaShown: MutableState<Boolean>,
    private val captchaData: CaptchaModel
) {
    /**
     * Builds the layout on every recomposition from the current constructor values.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The scaffold padding is only kept when changing the phone number
        var localPaddingValues = paddingValues
        if (type != OTPType.CHANGE_PHONE_NUMBER) {
            // Other types use 8dp on all sides, so the inner padding below adds to it, e.g. start
            // 8+15=23dp and bottom 8+50=58dp.
            localPaddingValues = PaddingValues(8.dp)
        }
        
        val paddingValues1 = localPaddingValues
        val modifierFillMaxSize = Modifier.fillMaxSize()
        val colorCompose = DarkBackground
        val modifierBackground = modifierFillMaxSize.background(colorCompose)
        // Background comes before padding in the chain, so the dark colour fills the padded margin
        // too; swapping the order would leave the margin uncoloured.
        val paddingModifier8 = modifierBackground.padding(paddingValues1)
        val startPadding15 = paddingModifier8.padding(start = 15.dp, top = 11.dp, end = 15.dp, bottom = 50.dp)
        val columnModifier = startPadding15
        
        Column(
            modifier = columnModifier
        ) {
            VerificationNoticeSection(phoneNumber)
            
            Spacer(modifier = Modifier.height(7.dp))
            
            Box(
                modifier = Modifier.wrapContentSize()
            ) {
                val otp = otpState.otp
                
                // Arguments are positional, so their order must match OTPTextFieldSection's
                // parameters; the focus and cursor lambdas write straight into the shared states.
                OTPTextFieldSection(
                    otp,
                    { value -> onValueChanged(value) },
                    isVerificationFocused.value,
                    { focused -> isVerificationFocused.value = focused },
                    true,
                    countdown.intValue,
                    { onRequestCode() },
                    focusRequester,
                    cursorPosition.value,
                    { value -> cursorPosition.value = value },
                    { onVerifyOTP(code) },
                    { ZohoManager.getInstance().showZohoChat() }
                )
                
                // An empty result means no error, so nothing is drawn.
                if (result.isNotEmpty()) {
                    ErrorMessage(result)
                }
                
                if (isCaptchaShown.value) {
                    isVerificationFocused.value = false
                    
                    // Dismissing the dialog sends ResetState.
                    CustomDialog(
                        "Please Verify",
                        { onCaptchaEvent(CaptchaIntent.ResetState) },
                        false
                    ) {
                        // A new puzzle holder is built and invoked at once on each recomposition.
                        OtpCaptchaPuzzle(captchaData, onCaptchaEvent)()
                    }
                }
            }
            
            // This runs as an effect while the state reports success, so navigation fires once
            // rather than on every recomposition of the column.
            if (otpState.otpSuccess) {
                // Keyed on Unit, the effect starts once when this branch enters composition; if
                // otpSuccess turns false and then true again, it restarts and navigates a second
                // time.
                LaunchedEffect(Unit) {
                    navController.navigate(route)
                }
            }
            
            Spacer(modifier = Modifier.height(15.dp))
            
            CommonFooter(
                onTermsClick = { termsClick() },
                onPrivacyClick = { privacyClick() }
            )
        }
    }
}
