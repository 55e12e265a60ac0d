/*
 * Supplies the content of the OTP navigation destination: when invoked as a composable with a back
 * stack entry, it decodes an OTPRoute, reads the current values of its State holders and passes
 * them to OTPScreen. Each holder is typed State<*> and cast to a concrete state class on read, so
 * each must hold the matching type or composition fails with ClassCastException. Callback objects
 * are built from the view models and the navigation controller, kept across recompositions with
 * remember, and handed over together with the values.
 */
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
    /**
     * Takes the same two arguments as a navigation graph's composable content lambda: the
     * animation scope and the back stack entry whose arguments hold the route.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The route is decoded from the entry's arguments. route.type selects the OTP flow passed
        // to OTPScreen.
        val route = backStackEntry.toRoute<OTPRoute>()
        // The double bang throws NullPointerException when the account details have no phone
        // number, so one must be set before this destination is shown.
        val phoneNumber             = (accountDetails.value as AccountDetails).phoneNumber!!
        // Reading State.value inside a composable subscribes it to that state, so any change to
        // the OTP state recomposes this function and recomputes these locals.
        val otpPhoneNumber          = (otpState.value as OTPState).phoneNumber
        val otp                     = (otpState.value as OTPState).otp
        val captchaVerification: CaptchaVerificationState = captchaVerificationState.value as CaptchaVerificationState
        val captcha: CaptchaModel   = captchaModel.value as CaptchaModel
        val type: OTPType           = route.type
        val currentPasswordState: PasswordState = passwordState.value as PasswordState
        val passwordValidation: PasswordValidationState = passwordValidationState.value as PasswordValidationState
        val otpResult               = (otpState.value as OTPState).otpResult
        // The whole OTPState is passed as well, alongside the fields already taken from it.
        val currentOtpState: OTPState     = otpState.value as OTPState
        // Each callback is remembered and rebuilt only when one of its keys changes.
        // The HomeClickAction instances differ only in the trailing integer: 2 here, 4 for
        // onPrivacyClick and 3 for onAccountClick.
        val onTermsClick = remember(mainViewModel) { HomeClickAction(mainViewModel, 2) } as Function0<Unit>
        val onPrivacyClick = remember(mainViewModel) { HomeClickAction(mainViewModel, 4) } as Function0<Unit>
        // Rebuilt whenever any of its three keys is replaced, so a new controller or view model
        // never reaches a handler built from the old one.
        val onNavBack = remember(navController, mainViewModel, otpViewModel) {
            ActionHandler(navController, otpViewModel, mainViewModel, 2)
        } as Function0<Unit>
        val onCaptchaAction = remember(captchaViewModel) { CaptchaIntentActions(captchaViewModel, 0) }
        val onInitialState = remember(otpViewModel, mainViewModel) { OtpEventHandler(3, mainViewModel, otpViewModel) } as Function1<Any?, Unit>
        val onNewCaptchaRequest = remember(captchaViewModel) { CaptchaGenerateAction(captchaViewModel, 0) } as Function0<Unit>
        // Keyed on the State holders themselves rather than on their values, so changes to the OTP
        // or account values keep the same dispatcher instance.
        val onVerifyOtp = remember(otpViewModel, otpState, accountDetails) {
            OtpActionDispatcher(otpViewModel, otpState, accountDetails, 3)
        } as Function1<Any?, Unit>
        // Unlike most callbacks here, the OtpInputActions, PasswordInputActions and
        // CaptchaIntentActions objects are passed without a cast to a function type.
        val onPhoneChange = remember(otpViewModel) { OtpInputActions(otpViewModel, 0) }
        val onOtpChange = remember(otpViewModel) { OtpInputActions(otpViewModel, 1) }
        val onPasswordChange = remember(passwordViewModel) { PasswordInputActions(passwordViewModel, 0) }
        val onOtpIntent = remember(otpViewModel) { OtpInputActions(otpViewModel, 2) }
        // The two PasswordIntentAction objects differ only in their integer, 0 here and 1 for
        // onClearConfirmPassword.
        val onClearPassword = remember(passwordViewModel) { PasswordIntentAction(passwordViewModel, 0) } as Function0<Unit>
        val onClearConfirmPassword = remember(passwordViewModel) { PasswordIntentAction(passwordViewModel, 1) } as Function0<Unit>
        val onConfirmPasswordChange = remember(passwordViewModel) { PasswordInputActions(passwordViewModel, 1) }
        val onAccountClick = remember(mainViewModel) { HomeClickAction(mainViewModel, 3) } as Function0<Unit>
        val onTopBarBack = remember(kycViewModel, navController, otpViewModel) {
            OtpResetAction(kycViewModel, navController, otpViewModel, 0)
        } as Function0<Unit>
        // Arguments are passed by position, so their order must follow OTPScreen's parameter list
        // exactly.
        OTPScreen(
            navController,
            phoneNumber,
            otpPhoneNumber,
            otp,
            captchaVerification,
            captcha,
            otpViewModel,
            type,
            onTermsClick,
            onPrivacyClick,
            otpResult,
            currentPasswordState,
            passwordValidation,
            onNavBack,
            onCaptchaAction,
            onInitialState,
            onNewCaptchaRequest,
            onVerifyOtp,
            currentOtpState,
            onPhoneChange,
            onOtpChange,
            onPasswordChange,
            onOtpIntent,
            onClearPassword,
            onClearConfirmPassword,
            onConfirmPasswordChange,
            onAccountClick,
            onTopBarBack,
        )
    }
}
