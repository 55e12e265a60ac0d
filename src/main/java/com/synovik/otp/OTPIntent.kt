/*
 * Closed set of ten intent cases; each case holds only the values its action needs, so an
 * exhaustive `when` over OTPIntent must handle every case.
 */
package com.synovik.otp

sealed class OTPIntent {
    data class RequestOTP(val type: Int) : OTPIntent()
    data class UpdateOTP(val otp: String) : OTPIntent()
    /**
     * mobileNumber is nullable but defaults to an empty string, so omitting it gives "" while null
     * must be passed explicitly.
     */
    data class ValidateOtp(val type: Int, val otp: String, val mobileNumber: String? = "") : OTPIntent()
    data class UpdatePhoneNumber(val phoneNumber: String) : OTPIntent()
    data object RequestChangePhoneNumberOTP : OTPIntent()
    data class SendCodeByForgetPwdV2(val mobileNumber: String, val ticket: String? = "") : OTPIntent()
    data class OtpCaptchaForForgetPwdV2(val otp: String) : OTPIntent()
    data class ModifyPwdForgetPwdV2(val newPassword: String, val oldPassword: String, val smsCode: String) : OTPIntent()
    /**
     * Data objects carry no values and are singletons, so all uses compare equal.
     */
    data object ResetState : OTPIntent()
    data object ClearOTP : OTPIntent()
}
