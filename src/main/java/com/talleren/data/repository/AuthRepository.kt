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
    suspend fun verifyPass(password: String, ticket: String, mobileNo: String):ApiResponse<LoginRegisterV4Data>

    /**
     * Verify OTP
     */
    suspend fun verifyOTP(smsCode: String?,mobileNo:String):ApiResponse<LoginRegisterV4Data>

    /**
     * Validate Captcha
     */
    suspend fun validateCaptcha(pointJson: String,token: String,productId: String,loginName:String, customerId:String):CaptchaResponseBody

    /**
     * customerId and loginName may be null here, while validateCaptcha requires both.
     */
    suspend fun generateCaptcha(customerId: String?, loginName: String?, ts:Long): CaptchaResponseBody

    /**
     * The result is a CheckBindRegister rather than an ApiResponse. Six of the seven parameters
     * are Strings, so name the arguments.
     */
    suspend fun checkBindRegister(
        productID:String,
        nickName:String,
        unionID:String,
        userIMG: String,
        ticket: String,
        style: Int,
        type:String
    ): CheckBindRegister<LoginRegisterV4Data>

    /**
     * deviceFingerprintToken may be null.
     */
    suspend fun getValidCheck(productId: String, deviceFingerprintToken: String?): ApiResponse<ValidCheckData>

    suspend fun getSmsCode(
        mobileNo: String,
        ticket: String,
    ): ApiResponse<Boolean>

    suspend fun linkGmail(
        customerId: String,
        productId: String,
        loginName: String,
        nickName: String,
        unionID: String,
    ): ApiResponse<LinkGmailResponseBody>

    suspend fun saveRegistrationId(registrationId:String)

    suspend fun saveLoginState(isLoggedIn: Boolean)
    /**
     * Null when no login has been saved.
     */
    suspend fun retrieveLoginData(): LoginRegisterV4Data?
    suspend fun getSignInStateFlow(): Flow<Boolean>
    suspend fun initUserMessage(loginName: String, customerId: String)
    suspend fun clearUserInfo()
    suspend fun clearLoginData()
}
