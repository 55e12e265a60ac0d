/*
 * Renders the screen for changing the account's phone number, showing either an input form or a
 * success view depending on phoneNumberState.changePhoneNumberSuccess. Nearly all data arrives as
 * parameters and every edit leaves through callbacks; the only local state is whether the captcha
 * dialog is visible and whether a recent captcha validation still counts. An effect keyed on
 * captchaState sets both of these, and the success flag is handed to TextFieldSection. Terms and
 * privacy taps in the footer are sent to mainViewModel as MainIntent values. When SuccessSection
 * is first composed it calls onSuccess once.
 */
package com.synovik.settings.credentials

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synovik.settings.credentials.section.TextFieldSection
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.common.viewmodels.CaptchaVerificationState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.CaptchaModel
import com.talleren.designsystem.DarkBackground
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.R as DesignSystemResources
import com.talleren.designsystem.components.CommonFooter
import com.talleren.designsystem.components.CustomDialog
import com.talleren.designsystem.components.CustomTopBar
import com.talleren.designsystem.components.DirectoryIndicator
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.GenerateCaptchaComponent
import com.talleren.designsystem.components.RoundedCornerButton
import com.talleren.designsystem.states.OTPState
import com.talleren.designsystem.states.PhoneNumberState
import com.talleren.designsystem.utils.openSansBoldFont
import kotlinx.coroutines.delay

/**
 * The caller owns mobileNumber, verificationCode and the other values, and must feed changes back
 * through onPhoneNumberChange and onOTPChange, because this function never stores input itself.
 */
@Composable
fun ChangePhoneNumberScreen(
    mobileNumber: String = "",
    captchaState: CaptchaVerificationState = CaptchaVerificationState.Default,
    captchaData: CaptchaModel = CaptchaModel(),
    onCaptchaEvent: (CaptchaIntent) -> Unit = {},
    verificationCode: String = "",
    result: String = "",
    errorText: String = "",
    mainViewModel: MainViewModel,
    otpState: OTPState = OTPState(),
    phoneNumberState: PhoneNumberState = PhoneNumberState(),
    onCaptchaSuccess: () -> Unit = {},
    onSuccess: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onPhoneNumberChange: (String) -> Unit = {},
    onOTPChange: (String) -> Unit = {},
    onRequestOtp: () -> Unit = {},
    onVerifyOtp: () -> Unit = {},
    onAccountClicked: () -> Unit = {}
) {

    // Only the captchaState effect below writes this; it survives recomposition through remember
    // and goes back to false when the screen leaves composition.
    var isCaptchaShown by remember { mutableStateOf(false) }

    // Passed to TextFieldSection as isCaptchaSuccess; it turns true when validation succeeds and
    // drops back after the effect's delay.
    var isCaptchaSuccess by remember {
        mutableStateOf(false)
    }

    // Gates the change button: a 6-character code with an 11-character number enables it, while a
    // 10-character number or a 5-character code keeps it disabled.
    val isEnabled = verificationCode.length == 6 && mobileNumber.length == 11

    // Keyed on captchaState, so each new state cancels the running effect coroutine and starts
    // this when block again.
    LaunchedEffect(captchaState) {
        when (captchaState) {
            CaptchaVerificationState.Default -> {
                isCaptchaShown = false
            }

            CaptchaVerificationState.OnGoing -> {
                isCaptchaShown = true
            }

            // The dialog is hidden and onCaptchaSuccess is called before the flag is raised. The
            // delay runs inside the effect's coroutine, so if captchaState changes before it ends,
            // the coroutine is cancelled and the reset line below is never reached.
            CaptchaVerificationState.Validated -> {
                isCaptchaShown = false
                onCaptchaSuccess()
                isCaptchaSuccess = true

                // Captcha success stays valid for one minute
                delay(60000)
                isCaptchaSuccess = false
            }

            is CaptchaVerificationState.ValidationFailed -> {
                // A failed validation only closes the dialog and leaves isCaptchaSuccess as it
                // was.
                isCaptchaShown = false
            }
        }

    }

    // Breadcrumb labels for DirectoryIndicator, which receives onAccountClicked as its onLastClick
    // handler.
    val path = arrayListOf(
        "Account",
        "Change Phone Number"
    )
    Scaffold(
        topBar = {
            CustomTopBar(
                "Change Phone Number",
                {
                    onBackClick()
                }
            )
        }
    ) { paddingValues ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(DarkBackground)
                .padding(paddingValues)
        ) {

            // The form and the success view exclude each other, and each branch draws its own copy
            // of the footer.
            if(!phoneNumberState.changePhoneNumberSuccess){
                DirectoryIndicator(
                    paths = path,
                    onLastClick = onAccountClicked
                )
                Box(
                    modifier = Modifier
                        .wrapContentSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // errorText is passed in the email slot, and the code input is forwarded to
                    // onOTPChange without any filtering.
                    TextFieldSection(
                        mobileNumber = mobileNumber,
                        verificationCode = verificationCode,
                        email = errorText,
                        isCaptchaSuccess = isCaptchaSuccess,
                        otpState = otpState,
                        onPhoneChange = {
                            // Phone numbers are limited to 11 digits
                            if (it.length <= 11) {
                                // Input longer than 11 characters never reaches the callback, so a
                                // 12th typed digit is dropped and mobileNumber keeps its previous
                                // 11-character value.
                                onPhoneNumberChange(it)
                            }
                        },
                        onVerificationCodeChange = onOTPChange,
                        onRequestOtp = { onRequestOtp() }
                    )

                    // An empty result string hides the message, so clearing result is how the
                    // caller removes it.
                    if(result.isNotEmpty()) {
                        ErrorMessage(message = result)
                    }


                    // The dialog appears only while captchaState is OnGoing. Both dismissing it
                    // and the component's onAction send CaptchaIntent.ResetState, and the two
                    // puzzle images come from captchaData.
                    if(isCaptchaShown) {
                        CustomDialog(
                            onDismiss = {
                                onCaptchaEvent(CaptchaIntent.ResetState)
                            },
                            showDialog = false,
                            content = {
                                GenerateCaptchaComponent(
                                    onAction = {
                                        onCaptchaEvent(CaptchaIntent.ResetState)
                                    },
                                    onEvent = onCaptchaEvent,
                                    backgroundUrl = captchaData.originalImage,
                                    puzzleUrl = captchaData.jigsawImage
                                )
                            },
                            message = "Please Verify"
                        )
                    }
                }

                GZWordCommonText(
                    text = stringResource(DesignSystemResources.string.change_number_notice),
                    fontFamily = openSansBoldFont,
                    color = GrayText,
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 12.dp)
                )

                // Clicking calls onVerifyOtp and does nothing more; the outcome is expected to
                // come back through phoneNumberState and result.
                RoundedCornerButton(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isEnabled,
                    onClick = {onVerifyOtp()},
                    content = {
                        GZWordCommonText(
                            text = stringResource(DesignSystemResources.string.Buttons_change)
                        )
                    }
                )

                // fillMaxSize takes the remaining column height, so BottomCenter pins the footer
                // to the bottom of the screen.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 20.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // Both links send their intent with true, so the actual navigation is left to
                    // mainViewModel.
                    CommonFooter(
                        hasSocialIcons = false,
                        onTermsClick = {
                            mainViewModel.processIntent(
                                MainIntent.TermsClicked(true)
                            )
                        },
                        onPrivacyClick = {
                            mainViewModel.processIntent(
                                MainIntent.PrivacyClicked(true)
                            )
                        }
                    )
                }
            }else{
                // The success view starts onSuccess as soon as it is composed, with no user action
                // required.
                SuccessSection(onSuccess = {
                    onSuccess()
                })

                // Unlike the form branch, this Box only fills the width, so the footer sits
                // directly below the success content rather than at the bottom of the screen.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp, bottom = 20.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    CommonFooter(
                        hasSocialIcons = false,
                        onTermsClick = {
                            mainViewModel.processIntent(
                                MainIntent.TermsClicked(true)
                            )
                        },
                        onPrivacyClick = {
                            mainViewModel.processIntent(
                                MainIntent.PrivacyClicked(true)
                            )
                        }
                    )
                }

            }
        }
    }
}

@Composable
private fun SuccessCard() {

}

/**
 * Confirmation view with a check icon and a fixed message. LaunchedEffect(Unit) calls onSuccess
 * once when the section enters composition and not again on recomposition; it fires again only if
 * the section leaves composition and comes back.
 */
@Composable
fun SuccessSection(onSuccess: () -> Unit = {}) {
    LaunchedEffect(Unit) {
        onSuccess()
    }
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // contentDescription is null, so accessibility services treat the icon as
                // decorative and skip it.
                Image(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 20.dp)
                        .size(100.dp),
                    painter = painterResource(DesignSystemResources.drawable.ic_green_circle_check),
                    contentDescription = null
                )
            }
            // Uses a fixed English string rather than a string resource, with centered 14sp gray
            // text.
            GZWordCommonText(
                text = "Mobile Phone Number Binding Successful",
                style = TextStyle(
                    color = GrayText,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

}
