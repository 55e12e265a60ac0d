package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.synovik.kyc.KYCIntent
import com.synovik.kyc.KYCViewModel
import com.synovik.otp.OTPIntent
import com.synovik.otp.OTPViewmodel
import com.synovik.settings.credentials.ChangePhoneNumberScreen
import com.talleren.common.AccountRoute
import com.talleren.common.SettingsRoute
import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.common.viewmodels.CaptchaVerificationState
import com.talleren.common.viewmodels.CaptchaViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.CaptchaModel
import com.talleren.designsystem.states.OTPState
import com.talleren.designsystem.states.PhoneNumberState

/**
 * ChangePhoneNumberRoute's content, written from AppNavGraph's call: the new number's form of
 * ChangePhoneNumberScreen, fed by the stores the OTP screen shares (otpStateHolder = OTP state,
 * phoneNumberState = phone-number state, captchaState = captcha state, captchaModelState = captcha images). The old number
 * was verified on OTPRoute first; the code goes to the new number once the captcha passes, and the
 * second verification (type 5) binds it. On success the id data is loaded again.
 */
@Composable
fun ChangeMobileScreen(
    otpStateHolder: State<*>,
    phoneNumberState: State<*>,
    captchaViewModel: CaptchaViewModel,
    mainViewModel: MainViewModel,
    viewModel: OTPViewmodel,
    kycViewModel: KYCViewModel,
    navigator: NavHostController,
    captchaState: State<*>,
    captchaModelState: State<*>,
) {
    val otpState = otpStateHolder.value as OTPState
    ChangePhoneNumberScreen(
        mobileNumber = otpState.phoneNumber,
        captchaState = captchaState.value as CaptchaVerificationState,
        captchaData = captchaModelState.value as CaptchaModel,
        onCaptchaEvent = { captchaViewModel.processCaptchaIntent(it) },
        verificationCode = otpState.otp,
        result = otpState.otpResult,
        errorText = otpState.errorText,
        mainViewModel = mainViewModel,
        otpState = otpState,
        phoneNumberState = phoneNumberState.value as PhoneNumberState,
        onCaptchaSuccess = { viewModel.otpIntent(OTPIntent.RequestChangePhoneNumberOTP) },
        onSuccess = { kycViewModel.processIntent(KYCIntent.GetByID) },
        onBackClick = {
            navigator.navigate(SettingsRoute) { launchSingleTop = true }
            viewModel.otpIntent(OTPIntent.ResetState)
        },
        onPhoneNumberChange = { viewModel.otpIntent(OTPIntent.UpdatePhoneNumber(it)) },
        onOTPChange = { viewModel.otpIntent(OTPIntent.UpdateOTP(it)) },
        onRequestOtp = { captchaViewModel.processCaptchaIntent(CaptchaIntent.GenerateCaptcha) },
        onVerifyOtp = { viewModel.otpIntent(OTPIntent.ValidateOtp(5, otpState.otp, otpState.phoneNumber)) },
        onAccountClicked = { navigator.navigate(AccountRoute) }
    )
}
