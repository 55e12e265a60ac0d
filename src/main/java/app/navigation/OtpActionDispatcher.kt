package app.navigation

import androidx.compose.runtime.State
import com.synovik.otp.OTPIntent
import com.synovik.otp.OTPViewmodel
import com.talleren.common.viewmodels.AccountDetails
import com.talleren.designsystem.states.OTPState

/**
 * Kind 3 of app.chat.sync.ActionDispatcher (the OTP screen's onVerifyOTP), the only kind
 * OtpDestination builds; the other kinds stay in that merged dispatcher.
 */
class OtpActionDispatcher(
	@JvmField val first: Any?,
	@JvmField val second: Any?,
	@JvmField val third: Any?,
	/** Selects the callback body; only kind 3 lives here. */
	@JvmField val kind: Int,
) : Function1<Any?, Any?> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p: Any?): Any? {
		(first as OTPViewmodel).otpIntent(
			if ((p as Int) == 2) OTPIntent.OtpCaptchaForForgetPwdV2((second as State<OTPState>).value.otp)
			else OTPIntent.ValidateOtp(
				p,
				(second as State<OTPState>).value.otp,
				(third as State<AccountDetails>).value.phoneNumber,
			),
		)
		return Unit
	}
}
