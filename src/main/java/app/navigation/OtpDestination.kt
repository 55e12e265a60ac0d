package app.navigation

import android.os.Bundle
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
import app.chat.sync.ActionDispatcher
import app.chat.sync.EventHandler
import kotlin.reflect.typeOf

class OtpDestination(
    val otpState: c0.g0_2,
    val passwordState: c0.g0_2,
    val passwordValidationState: c0.g0_2,
    val navController: D3.U,
    val otpViewModel: OTPViewmodel,
    val mainViewModel: MainViewModel,
    val captchaViewModel: CaptchaViewModel,
    val accountDetails: c0.g0_2,
    val passwordViewModel: PasswordViewmodel,
    val kycViewModel: KYCViewModel,
    val captchaVerificationState: c0.g0_2,
    val captchaModel: c0.g0_2,
) : oe.m_2 {
    override fun invoke(
        args1: Any,
        args2: Any,
        args3: Any,
        args4: Any,
    ): Any {
        // The four arguments arrive as Any. Each cast throws ClassCastException on any other type,
        // and the fourth must be a Number even though its value is dropped.
        val scope = args1 as w.h_2
        val backStackEntry = args2 as D3.n_2
        val composer = args3 as c0.p_2
        (args4 as Number).toInt()
        // Decode the OTPRoute from the back stack entry's arguments
        val bundle = backStackEntry.c() ?: Bundle()
        val typeMap = backStackEntry.b.e.toMap().mapValues { (it.value as D3.i_2).a }
        // The route is decoded from the entry's arguments, or from an empty Bundle when the entry
        // has none. route.type selects the OTP flow passed to OTPScreen.
        val route = G3.d_2.b(y2.c_2.a0(typeOf<OTPRoute>()), bundle, typeMap) as OTPRoute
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
        // Every composer.a0 below is paired with a later composer.q(false), so keep the pairs
        // balanced, in this order and with their keys unchanged. Each cached callback is rebuilt
        // only when a check on its inputs returns true or its slot still holds the empty marker.
        composer.a0(1909630664)
        val mainViewModel = this.mainViewModel
        val empty = c0.k.b
        val argsHash4               = composer.j(mainViewModel)
        var obj: Any?               = composer.O()
        if (argsHash4 || obj === empty) {
            // The HomeClickAction instances differ only in the trailing integer: 2 here, 4 for
            // onCloseClicked and 3 for loadTermsAndConditions.
            obj = HomeClickAction(mainViewModel, 2)
            composer.l0(obj)
        }
        val onRightClicked = obj as Function0<Unit>
        // This helper takes the next group key and mainViewModel. Its Boolean result gates the
        // rebuild the same way composer.j does elsewhere.
        val argsHash: Boolean       = c1.u_2.y(composer, false, 1909633706, mainViewModel)
        var obj2: Any?              = composer.O()
        if (argsHash || obj2 === empty) {
            obj2 = HomeClickAction(mainViewModel, 4)
            composer.l0(obj2)
        }
        val onCloseClicked = obj2 as Function0<Unit>
        composer.q(false)
        composer.a0(1909604906)
        val navController2      = navController
        // Uses `or` rather than `||` so that every check call runs on each pass. With `||`, later
        // calls would be skipped once an earlier one returned true.
        val argsHash2: Boolean  = composer.j(navController2) or composer.j(mainViewModel)
        val otpViewModel2       = otpViewModel
        val argsHash3: Boolean  = argsHash2 or composer.j(otpViewModel2)
        var obj3: Any?          = composer.O()
        if (argsHash3 || obj3 === empty) {
            obj3 = ActionHandler(navController2, otpViewModel2, mainViewModel, 2)
            composer.l0(obj3)
        }
        val onNavBack = obj3 as Function0<Unit>
        composer.q(false)
        composer.a0(1909550775)
        val captchaViewModel2       = captchaViewModel
        val argsHash5: Boolean      = composer.j(captchaViewModel2)
        var obj4: Any?              = composer.O()
        if (argsHash5 || obj4 === empty) {
            obj4 = CaptchaIntentActions(captchaViewModel2, 0)
            composer.l0(obj4)
        }
        val onCaptchaAction = obj4 as Function1<Any?, Unit>
        val argsHash13: Boolean     = c1.u_2.y(composer, false, 1909554603, mainViewModel)
        val argsHash6: Boolean      = composer.j(otpViewModel2) or argsHash13
        var obj5: Any?              = composer.O()
        if (argsHash6 || obj5 === empty) {
            // Unlike the other callbacks, this one takes its integer as the first argument, before
            // the two view models.
            obj5 = EventHandler(3, mainViewModel, otpViewModel2)
            composer.l0(obj5)
        }
        val onValueChange = obj5 as Function1<Any?, Unit>
        composer.q(false)
        composer.a0(1909636886)
        val argsHash7: Boolean      = composer.j(captchaViewModel2)
        var obj6: Any?              = composer.O()
        if (argsHash7 || obj6 === empty) {
            obj6 = CaptchaCallback(captchaViewModel2, 0)
            composer.l0(obj6)
        }
        val onNewCaptchaRequest = obj6 as Function0<Unit>
        composer.q(false)
        composer.a0(1909641882)
        // The callback also captures the otpState and accountDetails holders, so it is rebuilt
        // when either holder is replaced.
        val argsHash14: Boolean = composer.j(otpViewModel2) or composer.h(otpState) or composer.h(accountDetails)
        var obj7: Any?          = composer.O()
        if (argsHash14 || obj7 === empty) {
            obj7 = ActionDispatcher(otpViewModel2, otpState, accountDetails, 3)
            composer.l0(obj7)
        }
        val onDispatch = obj7 as Function1<Any?, Unit>
        composer.q(false)
        composer.a0(1909674693)
        val argsHash15: Boolean = composer.j(otpViewModel2)
        var obj8: Any?          = composer.O()
        if (argsHash15 || obj8 === empty) {
            // The three OtpInputActions differ only in the trailing integer: 0 for resend, 1 for
            // input and 2 for submit. Keep each index matched to its callback.
            obj8 = OtpInputActions(otpViewModel2, 0)
            composer.l0(obj8)
        }
        val onTriggerResend = obj8 as Function1<Any?, Unit>
        composer.q(false)
        composer.a0(1909662533)
        val argsHash16: Boolean = composer.j(otpViewModel2)
        var obj9: Any?          = composer.O()
        if (argsHash16 || obj9 === empty) {
            obj9 = OtpInputActions(otpViewModel2, 1)
            composer.l0(obj9)
        }
        val onTriggerInput = obj9 as Function1<Any?, Unit>
        composer.q(false)
        composer.a0(1909596702)
        val passwordViewModel2      = passwordViewModel
        val argsHash8: Boolean      = composer.j(passwordViewModel2)
        var obj10: Any?             = composer.O()
        if (argsHash8 || obj10 === empty) {
            obj10 = PasswordInputActions(passwordViewModel2, 0)
            composer.l0(obj10)
        }
        val onPasswordInputChange = obj10 as Function1<Any?, Unit>
        composer.q(false)
        composer.a0(1909621512)
        val argsHash9: Boolean      = composer.j(otpViewModel2)
        var obj11: Any?             = composer.O()
        if (argsHash9 || obj11 === empty) {
            obj11 = OtpInputActions(otpViewModel2, 2)
            composer.l0(obj11)
        }
        val onOtpSubmitListener = obj11 as Function1<Any?, Unit>
        composer.q(false)
        composer.a0(1909623601)
        val argsHash10: Boolean     = composer.j(passwordViewModel2)
        var obj12: Any?             = composer.O()
        if (argsHash10 || obj12 === empty) {
            obj12 = PasswordActions(passwordViewModel2, 0)
            composer.l0(obj12)
        }
        val pwVMDispatch = obj12 as Function0<Unit>
        composer.q(false)
        composer.a0(1909627192)
        val argsHash17: Boolean = composer.j(passwordViewModel2)
        var obj13: Any?         = composer.O()
        if (argsHash17 || obj13 === empty) {
            obj13 = PasswordActions(passwordViewModel2, 1)
            composer.l0(obj13)
        }
        val pwVMDispatchListener = obj13 as Function0<Unit>
        composer.q(false)
        composer.a0(1909613478)
        val argsHash18: Boolean = composer.j(passwordViewModel2)
        var obj14: Any?         = composer.O()
        if (argsHash18 || obj14 === empty) {
            obj14 = PasswordInputActions(passwordViewModel2, 1)
            composer.l0(obj14)
        }
        val onPassWordDataUpdate = obj14 as Function1<Any?, Unit>
        val argsHash11: Boolean = c1.u_2.y(composer, false, 1909670967, mainViewModel)
        var obj15: Any? = composer.O()
        if (argsHash11 || obj15 === empty) {
            obj15 = HomeClickAction(mainViewModel, 3)
            composer.l0(obj15)
        }
        val loadTermsAndConditions = obj15 as Function0<Unit>
        composer.q(false)
        composer.a0(1909677754)
        val kycViewModel2       = kycViewModel
        val navController3      = navController
        val argsHash12: Boolean = composer.j(kycViewModel2) or composer.j(navController3) or composer.j(otpViewModel2)
        var obj16: Any?         = composer.O()
        if (argsHash12 || obj16 === empty) {
            obj16 = OtpResetAction(kycViewModel2, navController3, otpViewModel2, 0)
            composer.l0(obj16)
        }
        val kycDispatch = obj16 as Function0<Unit>
        composer.q(false)
        // Stability bits passed to OTPScreen's change masks
        val changed = OTPViewmodel.`$stable` shl 18
        // Each shift puts one type's flag at its own bit offset. If every flag were 1, changed
        // would be 262,144 and changed1 would be 8 + 64 + 16,777,216 = 16,777,288.
        val changed1 = (PasswordState.`$stable` shl 3) or (PasswordValidationState.`$stable` shl 6) or (OTPState.`$stable` shl 24)
        // Arguments are positional. Swapping two callbacks of the same function type still
        // compiles but wires the wrong handler.
        OTPScreen(
            navController,
            phoneNumber,
            phoneNumber2,
            otp,
            captchaVerification,
            captcha,
            otpViewModel2,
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
            composer,
            changed,
            changed1,
            0,
            0,
        )
        return Unit
    }
}
