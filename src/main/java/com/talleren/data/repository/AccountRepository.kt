/*
 * Declares the suspend operations behind account settings: password and withdraw-password changes,
 * OTP sending and checks, phone number changes, avatar and nickname updates, KYC, logout and the
 * forgot-password steps. Most calls take a customerId and loginName pair and return the server
 * result wrapped in ApiResponse, while the two token writers return nothing. The interface fixes
 * no order between calls, so any sequencing is up to the callers.
 */
package com.talleren.data.repository

import android.graphics.Bitmap

import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.AvatarData
import com.talleren.data.model.response.ChangePhoneNumberOTP
import com.talleren.data.model.response.KYCRealIDConfig
import com.talleren.data.model.response.ModifyPwdForgetPwdV2ResponseBody
import com.talleren.data.model.response.SendCodeByForgetPwdV2ResponseBody
import com.talleren.data.model.response.VerifyChangePhoneNumberOTP
import com.talleren.data.model.response.WebTokenData

interface AccountRepository {
    /**
     * Has the same two String parameters as saveTokens, so a call to the wrong one still compiles.
     */
    suspend fun overWriteWebToken(newAccessToken: String, newRefreshToken: String)

    suspend fun changePassword(
        password: String,
        customerId: String,
        loginName: String,
    ): ApiResponse<Boolean>

    /**
     * Shares its parameter list and result type with changePassword, so nothing but the method
     * name tells the two changes apart.
     */
    suspend fun changeWithdrawPassword(
        password: String,
        customerId: String,
        loginName: String,
    ): ApiResponse<Boolean>

    /**
     * The channel is picked by an Int named type, while the phone-number variants take an Int
     * named use.
     */
    suspend fun sendOTP(
        customerId: String,
        loginName: String,
        type: Int,
    ): ApiResponse<Boolean>

    /**
     * Returns ChangePhoneNumberOTP rather than Boolean, unlike sendOTP.
     */
    suspend fun sendOTPChangePhoneNumber(
        customerId: String,
        loginName: String,
        use: Int,
    ): ApiResponse<ChangePhoneNumberOTP>

    suspend fun verifyChangePasswordOTP(
        customerId: String,
        loginName: String,
        otp: String,
        type: Int,
    ): ApiResponse<Boolean>

    /**
     * Takes the phone number as an explicit argument, which sendOTPChangePhoneNumber does not.
     */
    suspend fun sendChangePhoneNumberOTP2(
        customerId: String,
        loginName: String,
        phoneNumber: String,
        use: Int,
    ): ApiResponse<ChangePhoneNumberOTP>

    suspend fun saveTokens(accessToken: String, refreshToken: String)

    suspend fun newPhoneNumber(
        customerId: String,
        loginName: String,
        newPhoneNumber: String,
    ): ApiResponse<Boolean>

    /**
     * Five of the six parameters are Strings, and use is the only Int. Named arguments keep
     * the string arguments from being swapped.
     */
    suspend fun verifyChangePhoneNumberOTP(
        currentPhoneNumber: String,
        customerId: String,
        loginName: String,
        messageId: String,
        otp: String,
        use: Int,
    ): ApiResponse<VerifyChangePhoneNumberOTP>

    /**
     * The result is a plain String with no ApiResponse wrapper, so it carries no status fields.
     */
    suspend fun uploadImage(
        loginName: String,
        bitmap: Bitmap,
    ): String

    /**
     * The result is ApiResponse of String, while updateNickname yields a Boolean.
     */
    suspend fun modifyAvatar(
        customerId: String,
        loginName: String,
        avatarId: String,
    ): ApiResponse<String>

    suspend fun updateNickname(
        customerId: String,
        loginName: String,
        nickname: String,
    ): ApiResponse<Boolean>

    suspend fun getAvatarList(
        customerId: String,
        loginName: String,
    ): ApiResponse<List<AvatarData>>

    /**
     * stepFlag is an Int and docType a String, so the two cannot be swapped without a compile
     * error.
     */
    suspend fun requestKYCIDConfig(
        customerId: String,
        loginName: String,
        stepFlag: Int,
        docType: String,
    ): ApiResponse<KYCRealIDConfig>

    /**
     * All sixteen parameters are Strings, so only named arguments keep them from being swapped.
     */
    suspend fun submitKYC(
        customerId: String,
        loginName: String,
        birthday: String,
        firstName: String,
        idNo: String,
        lastName: String,
        middleName: String,
        requestId: String,
        sex: String,
        nationality: String,
        birthPlace: String,
        presentAddress: String,
        permanentAddress: String,
        sourceOfIncome: String,
        occupation: String,
        employer: String,
    ): ApiResponse<Boolean>

    /**
     * Returns WebTokenData instead of a Boolean.
     */
    suspend fun logoutV2(
        customerId: String,
        loginName: String,
    ): ApiResponse<WebTokenData>

    /**
     * Needs no customerId or loginName, only a mobile number and a ticket.
     */
    suspend fun sendCodeByForgetPwdV2(
        mobileNumber: String,
        ticket: String,
    ): ApiResponse<SendCodeByForgetPwdV2ResponseBody>

    /**
     * Takes loginName but no customerId.
     */
    suspend fun modifyPwdForgetPwdV2(
        newPassword: String,
        oldPassword: String,
        otp: String,
        loginName: String,
    ): ApiResponse<ModifyPwdForgetPwdV2ResponseBody>

    /**
     * The user is passed as customerName here, not as loginName.
     */
    suspend fun otpCaptchaForForgetPwdV2(
        otp: String,
        customerName: String,
    ): ApiResponse<Boolean>

}
