package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.synovik.kyc.KYCViewModel
import com.synovik.otp.OTPScreen
import com.synovik.otp.OTPViewmodel
import com.synovik.settings.viewmodels.PasswordViewmodel
import com.talleren.common.OTPRoute
import com.talleren.common.viewmodels.AccountDetails
import com.talleren.common.viewmodels.CaptchaVerificationState
import com.talleren.common.viewmodels.CaptchaViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.enums.OTPType
import com.talleren.data.model.CaptchaModel
import com.talleren.designsystem.states.OTPState
import com.talleren.designsystem.states.PasswordState
import com.talleren.designsystem.states.PasswordValidationState

class OtpDestination(
    val otpState: State<*>,
    val passwordState: State<*>,
    val passwordValidationState: State<*>,
    val navController: NavHostController,
    val otpViewModel: OTPViewmodel,
    val mainViewModel: MainViewModel,
    val captchaViewModel: CaptchaViewModel,
    val accountDetails: State<*>,
    val passwordViewModel: PasswordViewmodel,
    val kycViewModel: KYCViewModel,
    val captchaVerificationState: State<*>,
    val captchaModel: State<*>,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The route is decoded from the entry's arguments. route.type selects the OTP flow passed
        // to OTPScreen.
        val route = backStackEntry.toRoute<OTPRoute>()
        // Throws NullPointerException when the account has no phone number, so one must be set
        // before this destination runs.
        val phoneNumber             = (accountDetails.value as AccountDetails).phoneNumber!!
        val phoneNumber2            = (otpState.value as OTPState).phoneNumber
        val otp                     = (otpState.value as OTPState).otp
        val captchaVerification: CaptchaVerificationState = captchaVerificationState.value as CaptchaVerificationState
        val captcha: CaptchaModel   = captchaModel.value as CaptchaModel
        val type: OTPType           = route.type
        val passwordState1: PasswordState = passwordState.value as PasswordState
        val passwordValidation: PasswordValidationState = passwordValidationState.value as PasswordValidationState
        val otpResult               = (otpState.value as OTPState).otpResult
        val otpState1: OTPState     = otpState.value as OTPState
        // Each callback is remembered and rebuilt only when one of its keys changes.
        // The HomeClickAction instances differ only in the trailing integer: 2 here, 4 for
        // onCloseClicked and 3 for loadTermsAndConditions.
        val onRightClicked = remember(mainViewModel) { HomeClickAction(mainViewModel, 2) } as Function0<Unit>
        val onCloseClicked = remember(mainViewModel) { HomeClickAction(mainViewModel, 4) } as Function0<Unit>
        val onNavBack = remember(navController, mainViewModel, otpViewModel) {
            ActionHandler(navController, otpViewModel, mainViewModel, 2)
        } as Function0<Unit>
        val onCaptchaAction = remember(captchaViewModel) { CaptchaIntentActions(captchaViewModel, 0) } as Function1<Any?, Unit>
        // Unlike the other callbacks, this one takes its integer as the first argument, before
        // the two view models.
        val onValueChange = remember(otpViewModel, mainViewModel) { OtpEventHandler(3, mainViewModel, otpViewModel) } as Function1<Any?, Unit>
        val onNewCaptchaRequest = remember(captchaViewModel) { CaptchaGenerateAction(captchaViewModel, 0) } as Function0<Unit>
        // The callback also captures the otpState and accountDetails holders, so it is rebuilt
        // when either holder is replaced.
        val onDispatch = remember(otpViewModel, otpState, accountDetails) {
            OtpActionDispatcher(otpViewModel, otpState, accountDetails, 3)
        } as Function1<Any?, Unit>
        // The three OtpInputActions differ only in the trailing integer: 0 for resend, 1 for
        // input and 2 for submit. Keep each index matched to its callback.
        val onTriggerResend = remember(otpViewModel) { OtpInputActions(otpViewModel, 0) } as Function1<Any?, Unit>
        val onTriggerInput = remember(otpViewModel) { OtpInputActions(otpViewModel, 1) } as Function1<Any?, Unit>
        val onPasswordInputChange = remember(passwordViewModel) { PasswordInputActions(passwordViewModel, 0) } as Function1<Any?, Unit>
        val onOtpSubmitListener = remember(otpViewModel) { OtpInputActions(otpViewModel, 2) } as Function1<Any?, Unit>
        val pwVMDispatch = remember(passwordViewModel) { PasswordIntentAction(passwordViewModel, 0) } as Function0<Unit>
        val pwVMDispatchListener = remember(passwordViewModel) { PasswordIntentAction(passwordViewModel, 1) } as Function0<Unit>
        val onPassWordDataUpdate = remember(passwordViewModel) { PasswordInputActions(passwordViewModel, 1) } as Function1<Any?, Unit>
        val loadTermsAndConditions = remember(mainViewModel) { HomeClickAction(mainViewModel, 3) } as Function0<Unit>
        val kycDispatch = remember(kycViewModel, navController, otpViewModel) {
            OtpResetAction(kycViewModel, navController, otpViewModel, 0)
        } as Function0<Unit>
        // Arguments are positional. Swapping two callbacks of the same function type still
        // compiles but wires the wrong handler.
        OTPScreen(
            navController,
            phoneNumber,
            phoneNumber2,
            otp,
            captchaVerification,
            captcha,
            otpViewModel,
            type,
            onRightClicked,
            onCloseClicked,
            otpResult,
            passwordState1,
            passwordValidation,
            onNavBack,
            onCaptchaAction,
            onValueChange,
            onNewCaptchaRequest,
            onDispatch,
            otpState1,
            onTriggerResend,
            onTriggerInput,
            onPasswordInputChange,
            onOtpSubmitListener,
            pwVMDispatch,
            pwVMDispatchListener,
            onPassWordDataUpdate,
            loadTermsAndConditions,
            kycDispatch,
        )
    }
}
