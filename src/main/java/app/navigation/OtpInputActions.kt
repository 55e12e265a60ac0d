/*
 * Maps an untyped callback value to an OTPIntent for OTPViewmodel. Variants 0 and 3 update the
 * phone number, and 2 forwards a ready-made OTPIntent. Variant 1 and any other value update the
 * OTP.
 */
package app.navigation

import com.synovik.otp.OTPIntent
import com.synovik.otp.OTPViewmodel

class OtpInputActions(
    val viewModel: OTPViewmodel,
    val variant: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val phoneNumber = value as String
                viewModel.otpIntent(OTPIntent.UpdatePhoneNumber(phoneNumber))
            }
            1 -> {
                val otp = value as String
                viewModel.otpIntent(OTPIntent.UpdateOTP(otp))
            }
            2 -> {
                // Only this variant expects an OTPIntent; every other variant needs a String, or
                // its cast throws ClassCastException.
                val intent = value as OTPIntent
                viewModel.otpIntent(intent)
            }
            3 -> {
                val phone = value as String
                viewModel.otpIntent(OTPIntent.UpdatePhoneNumber(phone))
            }
            else -> {
                val otp = value as String
                viewModel.otpIntent(OTPIntent.UpdateOTP(otp))
            }
        }
    }
}
