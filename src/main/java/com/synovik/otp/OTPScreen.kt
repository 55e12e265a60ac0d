/*
 * Compose screen for one-time-password checks across five account flows, picked by OTPType. A
 * captcha state change asks the viewmodel for a code, otpSent starts a 60-second resend countdown,
 * the typed code goes out through onVerifyOTP, and otpSuccess leads to the route mapped to the
 * type. Remembered flags for captcha shown, captcha passed, OTP passed and the countdown are
 * shared by the effects, the system back handler and the top bar and breadcrumb actions, and each
 * exit path resets several of them together. The type also picks the layout: a forgot-password
 * Scaffold, a set-phone form, a change-phone Scaffold, or a bare column with a breadcrumb for the
 * two password flows.
 */
package com.synovik.otp

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.synovik.otp.section.OTPTextFieldSection
import com.synovik.otp.section.VerificationNoticeSection
import com.talleren.common.AccountRoute
import com.talleren.common.ChangePasswordOutSideRoute
import com.talleren.common.ChangePasswordRoute
import com.talleren.common.ChangePhoneNumberRoute
import com.talleren.common.ChangeWithdrawPasswordRoute
import com.talleren.common.Route
import com.talleren.common.SetPhoneNumberRoute
import com.talleren.common.SettingsRoute
import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.common.viewmodels.CaptchaVerificationState
import com.talleren.data.enums.OTPType
import com.talleren.data.model.CaptchaModel
import com.talleren.designsystem.DarkBackground
import com.talleren.designsystem.components.CustomDialog
import com.talleren.designsystem.components.CustomTopBar
import com.talleren.designsystem.components.DirectoryIndicator
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.components.PAGCORFooter
import com.talleren.designsystem.components.RequirementText
import com.talleren.designsystem.states.OTPState
import com.talleren.designsystem.states.PasswordState
import com.talleren.designsystem.states.PasswordValidationState
import com.talleren.feature.support.ZohoManager
import kotlinx.coroutines.delay

/**
 * The OTP data itself is hoisted: otpState, captchaState, result and the password states come from
 * the caller, and edits go back through the callbacks. Only UI bookkeeping lives here: the
 * countdown, focus, cursor range, dialog visibility and success flags.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun OTPScreen(
    navController: NavController,
    phone: String = "",
    mobileNumber: String = "",
    email: String = "",
    captchaState: CaptchaVerificationState = CaptchaVerificationState.Default,
    captchaData: CaptchaModel = CaptchaModel(),
    otpViewmodel: OTPViewmodel,
    type: OTPType,
    termsClick: () -> Unit,
    privacyClick: () -> Unit,
    result: String = "",
    passwordState: PasswordState = PasswordState(),
    passwordValidationState: PasswordValidationState = PasswordValidationState(),
    onBack: () -> Unit = {},
    onCaptchaEvent: (CaptchaIntent) -> Unit = {},
    onInitialState: (type: OTPType) -> Unit = {},
    onResend: () -> Unit = {},
    onVerifyOTP: (codeType: Int) -> Unit,
    otpState: OTPState = OTPState(),
    onPhoneChange: (String) -> Unit = {},
    onOtpChange: (String) -> Unit = {},
    onPasswordChange: (String) -> Unit = {},
    onIntent: (OTPIntent) -> Unit = {},
    clearPassword: () -> Unit = {},
    clearConfirmPassword: () -> Unit = {},
    onConfirmPasswordChange: (String) -> Unit = {},
    onAccountClick: () -> Unit = {},
    onTopBarBack: () -> Unit = {},
) {
    // Keyed on Unit, so it runs once when the screen enters composition. A later change of type on
    // the same instance does not call onInitialState again.
    LaunchedEffect(Unit) {
        onInitialState(type)
    }

    // Directory title, route opened after a successful OTP, and the code type sent on verify
    val (title, route, codeType) = remember(type) {
        // This code is the one sent when verifying. It differs from the code sent when requesting
        // an OTP in the captcha effect below, e.g. CHANGE_PASSWORD requests with 3 but verifies
        // with 1. The when has no else, so a new OTPType will not compile until it is mapped here.
        when (type) {
            OTPType.CHANGE_PASSWORD -> Triple<String, Route, Int>("Set Login Password", ChangePasswordRoute, 1)
            OTPType.CHANGE_PASSWORD_OUTSIDE -> Triple<String, Route, Int>("Change Phone Number", ChangePasswordOutSideRoute, 1)
            OTPType.CHANGE_PHONE_NUMBER -> Triple<String, Route, Int>("Change Phone Number", ChangePhoneNumberRoute, 5)
            OTPType.CHANGE_WITHDRAW_PASSWORD -> Triple<String, Route, Int>("Change Withdraw Password", ChangeWithdrawPasswordRoute, 4)
            OTPType.SET_PHONE_NUMBER -> Triple<String, Route, Int>("Set Phone Number", SetPhoneNumberRoute, 2)
        }
    }

    // Also exhaustive with no else, so every OTPType must pick a layout. false selects the
    // breadcrumb column at the bottom of the function.
    val hasTopBar = when (type) {
        OTPType.CHANGE_PASSWORD, OTPType.CHANGE_WITHDRAW_PASSWORD -> false
        OTPType.CHANGE_PHONE_NUMBER, OTPType.CHANGE_PASSWORD_OUTSIDE, OTPType.SET_PHONE_NUMBER -> true
    }

    // The MutableState object is kept apart from the delegate because ForgotPasswordContent
    // receives the state itself and can write it. The by-delegate below reads and writes that same
    // object.
    val isOTPSucceedState = remember { mutableStateOf(false) }
    var isOTPSucceed by isOTPSucceedState
    val isValid = passwordValidationState.isPasswordValid
    // Cursor selection for the OTP field, held here and updated through the callback passed to
    // OTPTextFieldSection.
    var textRange by remember { mutableStateOf(TextRange(0, 0)) }
    val isOTPFocusedState = remember { mutableStateOf(false) }
    var isOTPFocused by isOTPFocusedState
    // Seconds left before a resend is allowed. Every reset path puts it back to 60 so the next
    // send counts a full minute.
    var countdown by remember { mutableIntStateOf(60) }
    var isCountingDown by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val isCaptchaSuccessState = remember { mutableStateOf(false) }
    var isCaptchaSuccess by isCaptchaSuccessState
    val isCaptchaShownState = remember { mutableStateOf(false) }
    var isCaptchaShown by isCaptchaShownState
    // A copy of result that clears itself after two seconds. Only the forgot-password content gets
    // it; the other layouts show result directly.
    var otpResult by remember { mutableStateOf("") }

    // The forgot-password flow pops back to its caller. Every other type goes to Settings, with
    // launchSingleTop so repeated back presses do not stack copies. The other types also clear the
    // captcha-success and OTP-success flags and clear both password fields.
    BackHandler {
        if (type != OTPType.CHANGE_PASSWORD_OUTSIDE) {
            navController.navigate(SettingsRoute) {
                launchSingleTop = true
            }
            // Both branches reset the viewmodel. Setting isCountingDown to false also restarts the
            // countdown effect with false, which cancels a running tick loop.
            otpViewmodel.otpIntent(OTPIntent.ResetState)
            isCaptchaShown = false
            isCountingDown = false
            countdown = 60
            isCaptchaSuccess = false
            clearPassword()
            clearConfirmPassword()
            isOTPSucceed = false
        } else {
            // The forgot-password branch leaves the captcha-success and OTP-success flags and the
            // password fields as they are.
            navController.popBackStack()
            otpViewmodel.otpIntent(OTPIntent.ResetState)
            isCaptchaShown = false
            isCountingDown = false
            countdown = 60
        }
    }

    // Keyed on captchaState, so it runs again only when a different state value arrives. Default
    // and ValidationFailed hide the dialog, and OnGoing shows it.
    LaunchedEffect(captchaState) {
        when (captchaState) {
            CaptchaVerificationState.Default -> isCaptchaShown = false
            CaptchaVerificationState.OnGoing -> isCaptchaShown = true
            CaptchaVerificationState.Validated -> {
                // This local shadows the verify code from the type table. For example,
                // SET_PHONE_NUMBER requests a code with 1 but is verified with 2.
                val codeType = when (type) {
                    OTPType.CHANGE_PASSWORD -> 3
                    OTPType.CHANGE_PASSWORD_OUTSIDE -> 2
                    OTPType.CHANGE_WITHDRAW_PASSWORD -> 4
                    OTPType.CHANGE_PHONE_NUMBER -> 5
                    OTPType.SET_PHONE_NUMBER -> 1
                }
                // The forgot-password flow sends the mobile number and the captcha token as the
                // ticket instead of a numeric code type.
                if (type == OTPType.CHANGE_PASSWORD_OUTSIDE) {
                    otpViewmodel.otpIntent(
                        OTPIntent.SendCodeByForgetPwdV2(
                            mobileNumber = mobileNumber,
                            ticket = captchaData.token
                        )
                    )
                } else {
                    otpViewmodel.otpIntent(
                        OTPIntent.RequestOTP(type = codeType)
                    )
                }
                // Marking the captcha as passed is what enables the OTP field in the set-phone
                // layout.
                isCaptchaShown = false
                isCaptchaSuccess = true
            }
            is CaptchaVerificationState.ValidationFailed -> isCaptchaShown = false
        }
    }

    // Runs during composition, not in an effect, and only ever sets the flag to true. It goes back
    // to false only through the back handler, the forgot-password top bar or the end of the
    // countdown.
    if (otpState.otpSuccess) {
        isOTPSucceed = true
    }

    // The countdown starts only when otpSent turns true. Because the effect is keyed on the value,
    // a true that stays true does not restart it.
    LaunchedEffect(otpState.otpSent) {
        if (otpState.otpSent) {
            isCountingDown = true
        }
    }

    // Each new result is shown for two seconds. If result changes sooner, the old coroutine is
    // cancelled at its delay and the new value gets the full two seconds.
    LaunchedEffect(result) {
        otpResult = result
        delay(2000)
        otpResult = ""
    }

    // The loop resumes from the current countdown and does not reset it, so starting at 60 gives
    // 60 one-second ticks. Reaching zero clears the captcha and OTP flags and resets the captcha
    // flow, so a new captcha must be solved before another code is requested.
    LaunchedEffect(isCountingDown) {
        if (isCountingDown) {
            while (countdown > 0) {
                delay(1000)
                countdown--
            }
            isCaptchaSuccess = false
            isCaptchaShown = false
            isCountingDown = false
            isOTPSucceed = false
            countdown = 60
            onCaptchaEvent(CaptchaIntent.ResetState)
        }
    }

    // The forgot-password and set-phone flows get their own bodies. CHANGE_PHONE_NUMBER falls
    // through to the shared OTP layout with a top bar.
    if (hasTopBar) {
        if (type == OTPType.CHANGE_PASSWORD_OUTSIDE) {
            Scaffold(
                topBar = {
                    CustomTopBar("Forgot Password", {
                        // This back action resets the captcha through onCaptchaEvent. The system
                        // back handler instead resets the viewmodel with OTPIntent.ResetState.
                        navController.popBackStack()
                        onCaptchaEvent(CaptchaIntent.ResetState)
                        isCaptchaShown = false
                        isCountingDown = false
                        isOTPSucceed = false
                        countdown = 60
                    })
                }
            ) {
                // The call's result is invoked with the Scaffold's padding values, and the state
                // objects passed in let that content change this screen's flags.
                ForgotPasswordContent(
                    otpState, termsClick, privacyClick, isOTPSucceedState, otpResult, onCaptchaEvent, phone,
                    otpState.otp, onVerifyOTP, mobileNumber, onPhoneChange, onOtpChange, onResend,
                    isCaptchaSuccessState, onBack, passwordState, onPasswordChange, clearPassword, onConfirmPasswordChange,
                    clearConfirmPassword, passwordValidationState, isValid, onIntent, isCaptchaShownState,
                    isOTPFocusedState, captchaData
                )(it)
            }
        } else if (type == OTPType.SET_PHONE_NUMBER) {
            // Submit is enabled only for exactly 6 code characters and exactly 11 number
            // characters. For example, a 5-digit code or a 10-digit number keeps it disabled.
            val isEnabled = otpState.otp.length == 6 && mobileNumber.length == 11
            Scaffold(
                topBar = {
                    CustomTopBar("Set Phone Number", { onTopBarBack() })
                }
            ) { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(DarkBackground)
                        .padding(paddingValues)
                        .padding(horizontal = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    OutlinedTextField(
                        value = mobileNumber,
                        onValueChange = onPhoneChange,
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                    // The code field stays disabled until the captcha effect sets isCaptchaSuccess
                    // after validation.
                    OutlinedTextField(
                        value = otpState.otp,
                        onValueChange = onOtpChange,
                        enabled = isCaptchaSuccess,
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                    if (result.isNotEmpty()) {
                        ErrorMessage(result)
                    }
                    // Passes 2, the same verify code the type table gives SET_PHONE_NUMBER.
                    Button(
                        onClick = { onVerifyOTP(2) },
                        enabled = isEnabled,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text("Submit")
                    }
                    if (isCaptchaShown) {
                        // Dismissing the dialog only sends a captcha reset. isCaptchaShown changes
                        // through the captchaState effect or the reset paths, so the dialog stays
                        // up until the captcha state moves off OnGoing.
                        CustomDialog("Please Verify", { onCaptchaEvent(CaptchaIntent.ResetState) }, false) {
                            OtpCaptchaPuzzle(captchaData, onCaptchaEvent)()
                        }
                    }
                }
            }
        } else {
            Scaffold(
                topBar = {
                    if (type == OTPType.CHANGE_PHONE_NUMBER) {
                        // Inside this branch, only CHANGE_PHONE_NUMBER draws a bar. Its back
                        // action navigates to Settings without launchSingleTop, unlike the system
                        // back handler.
                        CustomTopBar("Change Phone Number", {
                            navController.navigate(SettingsRoute)
                            onCaptchaEvent(CaptchaIntent.ResetState)
                            isCaptchaShown = false
                            isCountingDown = false
                            countdown = 60
                        })
                    }
                }
            ) { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(DarkBackground)
                        .padding(paddingValues)
                        .padding(start = 8.dp, end = 8.dp, bottom = 50.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    VerificationNoticeSection(phone)
                    Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.CenterEnd) {
                        // The fifth argument is true only while no result message is shown. The
                        // verify callback sends the code from the type table, and the last
                        // callback opens the Zoho support chat.
                        OTPTextFieldSection(
                            otpState.otp,
                            { onOtpChange(it) },
                            isOTPFocused,
                            { isOTPFocused = it },
                            !result.isNotEmpty(),
                            countdown,
                            { onResend() },
                            focusRequester,
                            textRange,
                            { textRange = it },
                            { onVerifyOTP(codeType) },
                            { ZohoManager.getInstance().showZohoChat() }
                        )
                        if (result.isNotEmpty()) {
                            ErrorMessage(result)
                        }
                    }
                    if (isCaptchaShown) {
                        CustomDialog("Please Verify", { onCaptchaEvent(CaptchaIntent.ResetState) }, false) {
                            OtpCaptchaPuzzle(captchaData, onCaptchaEvent)()
                        }
                    }
                    // Navigation runs as an effect once otpSuccess becomes true,
                    // using the route picked from the type table.
                    LaunchedEffect(otpState.otpSuccess) {
                        if (otpState.otpSuccess) {
                            navController.navigate(route)
                        }
                    }
                    PAGCORFooter(
                        onTermsClick = { termsClick() },
                        onPrivacyClick = { privacyClick() }
                    )
                }
            }
        }
    } else {
        // Used for CHANGE_PASSWORD and CHANGE_WITHDRAW_PASSWORD, with no Scaffold. The two padding
        // calls add up to 16dp at start and end, 8dp at the top and 58dp at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(DarkBackground)
                .padding(8.dp)
                .padding(start = 8.dp, end = 8.dp, bottom = 50.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A breadcrumb of Account and the flow title. Tapping it returns to Account and resets
            // the viewmodel, captcha dialog and countdown before telling the caller through
            // onAccountClick.
            DirectoryIndicator(listOf("Account", title), {
                navController.navigate(AccountRoute)
                otpViewmodel.otpIntent(OTPIntent.ResetState)
                isCaptchaShown = false
                isCountingDown = false
                countdown = 60
                onAccountClick()
            })
            VerificationNoticeSection(phone)
            Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.CenterEnd) {
                OTPTextFieldSection(
                    otpState.otp,
                    { onOtpChange(it) },
                    isOTPFocused,
                    { isOTPFocused = it },
                    !result.isNotEmpty(),
                    countdown,
                    { onResend() },
                    focusRequester,
                    textRange,
                    { textRange = it },
                    { onVerifyOTP(codeType) },
                    { ZohoManager.getInstance().showZohoChat() }
                )
                if (result.isNotEmpty()) {
                    ErrorMessage(result)
                }
            }
            if (isCaptchaShown) {
                CustomDialog("Please Verify", { onCaptchaEvent(CaptchaIntent.ResetState) }, false) {
                    OtpCaptchaPuzzle(captchaData, onCaptchaEvent)()
                }
            }
            // Same as the top-bar layout: navigate to the type's route once otpSuccess becomes true.
            LaunchedEffect(otpState.otpSuccess) {
                if (otpState.otpSuccess) {
                    navController.navigate(route)
                }
            }

            PAGCORFooter(
                onTermsClick = { termsClick() },
                onPrivacyClick = { privacyClick() }
            )
        }
    }
}


/**
 * Shows the password rules as a checklist, one line per flag. Only hasLength has no default, so
 * any other flag left out shows as unmet.
 */
@Composable
fun RequirementSection(
    hasLength: Boolean,
    hasUpper: Boolean = false,
    hasLower: Boolean = false,
    hasDigit: Boolean = false,
    hasSpecial: Boolean = false
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RequirementText("At least 8 characters long with no space", hasLength)
        RequirementText("At least 1 uppercase letter", hasUpper)
        RequirementText("At least 1 lowercase letter", hasLower)
        RequirementText("At least 1 number", hasDigit)
        RequirementText("At least 1 special character", hasSpecial)
    }
}

@Preview
@Composable
private fun OTPScreenPreview() {
}
