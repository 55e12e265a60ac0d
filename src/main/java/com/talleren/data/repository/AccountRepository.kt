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

/**
 * Every member suspends, so callers must run them inside a coroutine. Most calls return an
 * ApiResponse, but uploadImage returns a bare String and the two token-writing calls return
 * nothing.
 */
interface AccountRepository {
    suspend fun overWriteWebToken(token: String, siteKey: String)

    suspend fun changePassword(
        token: String,
        key: String,
        pwd: String,
    ): ApiResponse<Boolean>

    suspend fun changeWithdrawPassword(
        token: String,
        key: String,
        pwd: String,
    ): ApiResponse<Boolean>

    suspend fun sendOTP(
        token: String,
        id: String,
        type: Int,
    ): ApiResponse<Boolean>

    suspend fun sendOTPChangePhoneNumber(
        token: String,
        phoneNumber: String,
        type: Int,
    ): ApiResponse<ChangePhoneNumberOTP>

    suspend fun verifyChangePasswordOTP(
        token: String,
        number: String,
        otp: String,
        type: Int,
    ): ApiResponse<Boolean>

    /**
     * This returns the same ChangePhoneNumberOTP type as sendOTPChangePhoneNumber, but it takes a
     * different set of arguments.
     */
    suspend fun sendChangePhoneNumberOTP2(
        temp: String,
        label: String,
        phoneNumber: String,
        safetyNumber: Int,
    ): ApiResponse<ChangePhoneNumberOTP>

    /**
     * The access token and refresh token are written in one call.
     */
    suspend fun saveTokens(accessToken: String, refreshToken: String)

    suspend fun newPhoneNumber(
        token: String,
        key: String,
        phoneNumber: String,
    ): ApiResponse<Boolean>

    /**
     * Five of the six parameters are Strings, and tempNumber is the only Int. Named arguments keep
     * the string arguments from being swapped.
     */
    suspend fun verifyChangePhoneNumberOTP(
        token: String,
        userService: String,
        uuid: String,
        url: String,
        text: String,
        tempNumber: Int,
    ): ApiResponse<VerifyChangePhoneNumberOTP>

    /**
     * folderPath holds a Bitmap, not a path. The result is a plain String with no ApiResponse
     * wrapper, so it carries no status fields.
     */
    suspend fun uploadImage(
        key: String,
        folderPath: Bitmap,
    ): String

    suspend fun modifyAvatar(
        token: String,
        key: String,
        url: String,
    ): ApiResponse<String>

    suspend fun updateNickname(
        token: String,
        sign: String,
        nickName: String,
    ): ApiResponse<Boolean>

    suspend fun getAvatarList(
        token: String,
        siteKey: String,
    ): ApiResponse<List<AvatarData>>

    suspend fun requestKYCIDConfig(
        customerId: String,
        loginName: String,
        stepFlag: Int,
        docType: String,
    ): ApiResponse<KYCRealIDConfig>

    /**
     * All sixteen parameters are Strings, so the compiler cannot catch swapped arguments. Call
     * with named arguments.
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
     * Logging out yields WebTokenData rather than a Boolean.
     */
    suspend fun logoutV2(
        signature: String,
        holder: String,
    ): ApiResponse<WebTokenData>

    suspend fun sendCodeByForgetPwdV2(
        account: String,
        countryCode: String,
    ): ApiResponse<SendCodeByForgetPwdV2ResponseBody>

    suspend fun modifyPwdForgetPwdV2(
        account: String,
        newPassword: String,
        smsCode: String,
        sessionId: String,
    ): ApiResponse<ModifyPwdForgetPwdV2ResponseBody>

    suspend fun otpCaptchaForForgetPwdV2(
        email: String,
        code: String,
    ): ApiResponse<Boolean>

}
