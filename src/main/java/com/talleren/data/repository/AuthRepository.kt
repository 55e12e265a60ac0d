package com.talleren.data.repository

import kotlinx.coroutines.flow.Flow

import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.CaptchaResponseBody
import com.talleren.data.model.response.CheckBindRegister
import com.talleren.data.model.response.LinkGmailResponseBody
import com.talleren.data.model.response.LoginRegisterV4Data
import com.talleren.data.model.response.ValidCheckData

/**
 * Authentication Repository Interface
 * 
 * Manages user authentication state including login status,
 * authentication tokens, and session management.
 */
interface AuthRepository {
    
    /**
     * Check if user is currently logged in
     */
    suspend fun isLoggedIn(): Boolean
    
    /**
     * Verify password login
     */
    suspend fun verifyPass(account: String, password: String, siteKey: String):ApiResponse<LoginRegisterV4Data>

    /**
     * Verify OTP
     */
    suspend fun verifyOTP(otp: String?,siteKey:String):ApiResponse<LoginRegisterV4Data>

    /**
     * Validate Captcha
     */
    suspend fun validateCaptcha(uuid: String,token: String,code: String,url:String, siteKey:String):CaptchaResponseBody

    /**
     * siteKey and url may be null here, while validateCaptcha requires both.
     */
    suspend fun generateCaptcha(siteKey: String?, url: String?, timestamp:Long): CaptchaResponseBody

    /**
     * The result is a CheckBindRegister rather than an ApiResponse. Six of the seven parameters
     * are Strings, so name the arguments.
     */
    suspend fun checkBindRegister(
        user:String,
        email:String,
        phoneNo:String,
        captchaToken: String,
        captchaUrl: String,
        type: Int,
        siteKey:String
    ): CheckBindRegister<LoginRegisterV4Data>

    /**
     * authenticationTypes may be null.
     */
    suspend fun getValidCheck(siteKey: String, authenticationTypes: String?): ApiResponse<ValidCheckData>

    suspend fun getSmsCode(
        phoneNumber: String,
        sign: String,
    ): ApiResponse<Boolean>

    suspend fun linkGmail(
        token: String,
        key: String,
        email: String,
        phoneNumber: String,
        sms: String,
    ): ApiResponse<LinkGmailResponseBody>

    suspend fun saveRegistrationId(registrationId:String)

    suspend fun saveLoginState(isLoggedIn: Boolean)
    /**
     * Null when no login has been saved.
     */
    suspend fun retrieveLoginData(): LoginRegisterV4Data?
    suspend fun getSignInStateFlow(): Flow<Boolean>
    suspend fun initUserMessage(token: String, key: String)
    suspend fun clearUserInfo()
    suspend fun clearLoginData()
}
