package app.navigation

import com.synovik.otp.OTPIntent
import com.synovik.otp.OTPViewmodel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.enums.OTPType

/**
 * Kind 3 of app.chat.sync.EventHandler (the OTP screen's onInitialState), the only kind
 * OtpDestination builds; the other kinds stay in that merged dispatcher.
 */
class OtpEventHandler(
	/** Selects the callback body; only kind 3 lives here. */
	@JvmField val kind: Int,
	@JvmField val first: Any?,
	@JvmField val second: Any?,
) : Function1<Any?, Any?> {
	override fun invoke(p: Any?): Any? {
		// Every OTP screen leaves fullscreen; only ordinals 0 and 3 show the header bar.
		val viewModel = first as MainViewModel
		// Ordinals 1, 2 and 4 hide the header bar. Any other ordinal throws before ClearOTP is
		// sent.
		when ((p as OTPType).ordinal) {
			0 -> {
				viewModel.setFullscreen(false)
				viewModel.headerBarVisibility.value = true
			}
			2 -> {
				viewModel.setFullscreen(false)
				viewModel.headerBarVisibility.value = false
			}
			3 -> {
				viewModel.setFullscreen(false)
				viewModel.headerBarVisibility.value = true
			}
			1 -> {
				viewModel.setFullscreen(false)
				viewModel.headerBarVisibility.value = false
			}
			4 -> {
				viewModel.setFullscreen(false)
				viewModel.headerBarVisibility.value = false
			}
			else -> throw NoWhenBranchMatchedException()
		}
		(second as OTPViewmodel).otpIntent(OTPIntent.ClearOTP)
		return Unit
	}
}
