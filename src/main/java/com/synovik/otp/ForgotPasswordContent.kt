/*
 * Renders the forgot-password flow as one Compose screen whose stage is chosen from two flags: the
 * shared isOTPSucceed state and otpState.modifyPwdForgetPwdV2Success. The first stage collects an
 * 11-character phone number and a 6-character code, and hands verification to onVerifyOTP. The
 * second stage collects and confirms a new password, then sends an OTPIntent carrying the code
 * from the first stage. The last stage shows a success message with a sign-in button. The class
 * keeps no logic beyond choosing the stage and enabling buttons: every edit and submission goes
 * back through constructor callbacks. A step indicator, an error banner, a captcha dialog and a
 * footer are placed around the current stage.
 */
package com.synovik.otp

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import com.synovik.otp.components.CircleTag
import com.synovik.otp.components.ProgressLine
import com.synovik.otp.section.TextFieldSection
import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.data.model.CaptchaModel
import com.talleren.designsystem.Color_FFDF5F
import com.talleren.designsystem.DarkBackground
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.components.CustomDialog
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.components.PAGCORFooter
import com.talleren.designsystem.components.PasswordTextField
import com.talleren.designsystem.components.TitleWithDescription
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.designsystem.states.OTPState
import com.talleren.designsystem.states.PasswordState
import com.talleren.designsystem.states.PasswordValidationState
import com.talleren.designsystem.utils.basicButtonTextStyle

/**
 * Holds plain values and callbacks captured at construction, plus four MutableState flags shared
 * with the caller. isOTPSucceed and isCaptchaSuccess are only read here, and isCaptchaShown is
 * read to show the dialog. isVerificationFocused is both written here and handed to the captcha
 * puzzle. Because the plain fields are vals, new input such as mobileNumber or otpCode reaches the
 * screen only when the caller builds a new instance with the updated values.
 */
class ForgotPasswordContent(
    private val otpState: OTPState,
    private val termsClick: () -> Unit,
    private val privacyClick: () -> Unit,
    private val isOTPSucceed: MutableState<Boolean>,
    private val result: String,
    private val onCaptchaEvent: (CaptchaIntent) -> Unit,
    private val phoneNumber: String,
    private val otpCode: String,
    private val onVerifyOTP: (Int) -> Unit,
    private val mobileNumber: String,
    private val onPhoneNumberChange: (String) -> Unit,
    private val onValueChanged: (String) -> Unit,
    private val onRequestCode: () -> Unit,
    private val isCaptchaSuccess: MutableState<Boolean>,
    private val onChangePasswordSuccess: () -> Unit,
    private val passwordState: PasswordState,
    private val onPasswordChange: (String) -> Unit,
    private val clearPassword: () -> Unit,
    private val onConfirmPasswordChange: (String) -> Unit,
    private val clearConfirmPassword: () -> Unit,
    private val passwordValidation: PasswordValidationState,
    private val passwordValid: Boolean,
    private val onPasswordSubmit: (OTPIntent) -> Unit,
    private val isCaptchaShown: MutableState<Boolean>,
    private val isVerificationFocused: MutableState<Boolean>,
    private val captchaData: CaptchaModel
) {
    /**
     * Reading the MutableState values inside this composable ties its recomposition to them, so
     * flipping isOTPSucceed or isCaptchaShown from outside redraws the screen without a new
     * instance.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The caller's paddingValues are applied first. A fixed inset of 8dp on the sides, 20dp on
        // top and 50dp at the bottom is then added inside them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(DarkBackground, shape = RectangleShape)
                .padding(
                    paddingValues
                )
                .padding(start = 8.dp, top = 20.dp, end = 8.dp, bottom = 50.dp)
        ) {
            // The step indicator is hidden once the password change has succeeded, so the success
            // stage shows without it.
            if (!otpState.modifyPwdForgetPwdV2Success) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Pulls this step column 32dp inward, toward the progress lines. The right
                        // column uses the equal and opposite offset, so the group stays symmetric
                        // about the centre.
                        Column(
                            modifier = Modifier.offset(x = 32.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            CircleTag(
                                enabled = true,
                                tagText = "1"
                            )
                            Text(
                                text = "Confirm Phone",
                                color = Color_FFDF5F,
                                style = TextStyle(
                                    fontWeight = FontWeight.W400,
                                )
                            )
                        }

                        // Centred alignment puts the lines at the middle of each circle-plus-label
                        // column. Lifting them 12dp moves them up toward the circles.
                        Row(
                            modifier = Modifier.offset(y = (-12).dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            ProgressLine(
                                width = 80.dp, enabled = true
                            )
                            // The first segment is always lit. This second segment, the second
                            // circle and its label colour light only after OTP verification, so
                            // the indicator moves from one lit step to both.
                            ProgressLine(
                                width = 80.dp, enabled = isOTPSucceed.value
                            )
                        }
                        Column(
                            modifier = Modifier.offset(x = (-32).dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            CircleTag(
                                enabled = isOTPSucceed.value,
                                tagText = "3"
                            )
                            Text(
                                text = "New Password",
                                color = if (isOTPSucceed.value) Color_FFDF5F else Color.White,
                                style = TextStyle(
                                    fontWeight = FontWeight.W400
                                )
                            )
                        }
                    }
                }
            }
            // Box stacks its children, so the error message and captcha dialog below are laid over
            // the current stage rather than placed after it.
            Box(
                modifier = Modifier.wrapContentSize(),
                contentAlignment = Alignment.Center
            ) {
                // With neither flag set, the phone and code form shows. A successful password
                // change wins over everything else. Otherwise OTP has succeeded but the change has
                // not, so the new-password form shows; for example, isOTPSucceed true and success
                // false selects the final else branch.
                if(!isOTPSucceed.value && !otpState.modifyPwdForgetPwdV2Success){
                    Column {
                        Box(modifier = Modifier.wrapContentSize()) {
                            // Edits only leave through callbacks, while the displayed values come
                            // from mobileNumber and otpCode. The fields therefore change only
                            // after the caller supplies new values.
                            TextFieldSection(
                                mobileNumber = mobileNumber,
                                verificationCode = otpCode,
                                isCaptchaSuccess = isCaptchaSuccess.value,
                                otpState = otpState,
                                // Phone input is capped at 11 characters
                                onPhoneChange = { if (it.length <= 11) onPhoneNumberChange.invoke(it) },
                                onVerificationChange = { onValueChanged.invoke(it) },
                                onRequestOtp = { onRequestCode.invoke() }
                            )
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                        // Enabled only at exactly 11 phone characters and 6 code characters.
                        // Combined with the input cap, a 10-character number leaves it disabled,
                        // and a 12th character is dropped before reaching the caller.
                        GZBasicButton(
                            modifier = Modifier.height(43.dp).fillMaxWidth(),
                            text = "Submit",
                            textStyle = basicButtonTextStyle.copy(fontSize = 12.sp, lineHeight = 12.sp),
                            enabled = (mobileNumber.length == 11 && otpCode.length == 6),
                            onClick = { onVerifyOTP(
                                2
                            )
                            }
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }else if (otpState.modifyPwdForgetPwdV2Success) {
                    // Shown once otpState reports the password change succeeded, whatever
                    // isOTPSucceed holds.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The weight gives the image the row's full width, so the icon is
                            // drawn centred horizontally.
                            Image(
                                painter = painterResource(com.talleren.designsystem.R.drawable.ic_green_circle_check),
                                contentDescription = null,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(vertical = 20.dp)
                                    .size(40.dp)
                            )
                        }
                        TitleWithDescription(title = "Congratulations",
                            description = stringResource(R.string.password_changed_successfully),
                            titleStyle = TextStyle(
                                color = Color.White,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.W500,
                                textAlign = TextAlign.Center
                            ),
                            descriptionStyle = TextStyle(
                                color = GrayText,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W500,
                                textAlign = TextAlign.Center
                            )
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        // Always enabled and only reports success back; leaving the screen is up
                        // to onChangePasswordSuccess.
                        GZBasicButton(
                            modifier = Modifier.height(43.dp).fillMaxWidth(),
                            text = "Sign In",
                            textStyle = basicButtonTextStyle.copy(
                                fontSize = 12.sp,
                                lineHeight = 12.sp
                            ),
                            enabled = true,
                            onClick = {
                                onChangePasswordSuccess()
                            }
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                } else {
                    // Reached only with isOTPSucceed true and no successful change yet. Both
                    // fields display passwordState and send edits back through their own
                    // callbacks.
                    Column {
                        // 密码输入框
                        PasswordTextField(
                            password = passwordState.password,
                            onValueChange = onPasswordChange,
                            placeholder = "Set Login Password",
                            onClear = clearPassword
                        )

                        // 确认密码输入框
                        PasswordTextField(
                            password = passwordState.confirmPassword,
                            onValueChange = onConfirmPasswordChange,
                            placeholder = "Confirm Password",
                            errorText = otpState.errorText,
                            onClear = { clearConfirmPassword() }
                        )

                        // 错误提示
                        if (otpState.errorText.isNotEmpty()) {
                            // The same otpState.errorText is also passed to the confirm field as
                            // errorText. This Text shows it below the fields only when it is
                            // non-empty.
                            Text(
                                text = otpState.errorText,
                                modifier = Modifier.fillMaxWidth(),
                                color = Color.Red,
                                fontSize = 12.sp
                            )
                        }

                        Spacer(modifier = Modifier.height(4.dp))

                        // 密码要求部分
                        RequirementSection(
                            hasLength = passwordValidation.isPasswordLengthValid,
                            hasUpper = passwordValidation.hasUppercase,
                            hasLower = passwordValidation.hasLowercase,
                            hasDigit = passwordValidation.hasDigit,
                            hasSpecial = passwordValidation.hasSpecialChar
                        )

                        Spacer(modifier = Modifier.height(20.dp))

                        // Enabled state comes from the caller's passwordValid, not from the
                        // passwordValidation flags shown in the requirement list above. The button
                        // and the checklist agree only if the caller derives both from the same
                        // password.
                        GZBasicButton(
                            modifier = Modifier.height(43.dp).fillMaxWidth(),
                            text = "Submit",
                            textStyle = basicButtonTextStyle.copy(fontSize = 12.sp, lineHeight = 12.sp),
                            enabled = passwordValid
                        ) {
                            // Sends both password fields together with otpCode from the first
                            // stage, so the caller must still hold that code when this stage
                            // submits.
                            onPasswordSubmit.invoke(OTPIntent.ModifyPwdForgetPwdV2(
                                newPassword = passwordState.password,
                                oldPassword = passwordState.confirmPassword,
                                smsCode = otpCode
                            ))
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }

                // 错误信息显示
                if (result.isNotEmpty()) {
                    // Drawn after the stage content inside the Box, so any non-empty result
                    // appears on top of whichever stage is showing. An empty result shows nothing.
                    ErrorMessage(result)
                }

                // The dialog can appear in any of the three stages, since this check sits outside
                // the stage branches.
                if (isCaptchaShown.value) {
                    // This write runs during composition, so isVerificationFocused is cleared each
                    // time this branch composes while the dialog is up. The same state object is
                    // then handed to FocusingCaptchaPuzzle.
                    isVerificationFocused.value = false
                    // The puzzle is drawn from captchaData's images (FocusingCaptchaPuzzle).
                    // Dismissing only sends ResetState; this screen hides the dialog only
                    // when isCaptchaShown turns false.
                    CustomDialog(
                        message = "Please Verify",
                        onDismiss = {
                            onCaptchaEvent(CaptchaIntent.ResetState)
                        },
                        false,
                        content = {
                            FocusingCaptchaPuzzle(captchaData, onCaptchaEvent, isVerificationFocused)()
                        }
                    )
                }
            }

            // 底部信息
            PAGCORFooter(
                onTermsClick = { termsClick() },
                onPrivacyClick = { privacyClick() }
            )
        }
    }
}
