/*
 * Implements account operations (password and withdraw-password changes, avatars, nickname,
 * phone-number change, OTP sending and checking, KYC, logout, image upload and token storage) by
 * turning method arguments into request objects and handing them to RemoteSource, each network
 * call wrapped in handleApiCall. Before many calls, the tokens stored in LocalDataSource are
 * pushed into the shared UploadHeaderInterceptor. The forgot-password, KYC, new-phone, second
 * phone-OTP and change-password-OTP calls skip that step. Each response is logged and then
 * returned as received. Tokens written through saveTokens or overWriteWebToken are the ones
 * getToken reads back for later calls.
 */
package com.talleren.data.repository

import android.graphics.Bitmap
import android.util.Log
import R.DebugLogger
import com.talleren.data.api.API
import com.talleren.data.api.NetworkUploader
import com.talleren.data.api.Token
import com.talleren.data.api.UploadHeaderInterceptor
import com.talleren.data.api.handleApiCall
import com.talleren.data.model.request.ChangePasswordRequest
import com.talleren.data.model.request.ChangeWithdrawPasswordRequest
import com.talleren.data.model.request.CommonLoginNameRequest
import com.talleren.data.model.request.KYCRealIDConfigRequest
import com.talleren.data.model.request.LogoutRequest
import com.talleren.data.model.request.ModifyAvatarRequest
import com.talleren.data.model.request.ModifyPwdForgetPwdV2Request
import com.talleren.data.model.request.NicknameRequest
import com.talleren.data.model.request.OtpCaptchaForForgetPwdV2Request
import com.talleren.data.model.request.SaveNewPhoneNumberRequest
import com.talleren.data.model.request.SendChangePhoneNumberOTPRequest
import com.talleren.data.model.request.SendChangePhoneNumberOTPRequest2
import com.talleren.data.model.request.SendCodeByForgetPwdV2Request
import com.talleren.data.model.request.SendOTPRequest
import com.talleren.data.model.request.SubmitKYCRequest
import com.talleren.data.model.request.VerifyChangePasswordOTPRequest
import com.talleren.data.model.request.VerifyChangePhoneNumberOTPRequest
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.AvatarData
import com.talleren.data.model.response.ChangePhoneNumberOTP
import com.talleren.data.model.response.KYCRealIDConfig
import com.talleren.data.model.response.ModifyPwdForgetPwdV2ResponseBody
import com.talleren.data.model.response.SendCodeByForgetPwdV2ResponseBody
import com.talleren.data.model.response.VerifyChangePhoneNumberOTP
import com.talleren.data.model.response.WebTokenData
import com.talleren.data.source.LocalDataSource
import com.talleren.data.source.RemoteSource
import java.io.IOException

/**
 * The interceptor is one shared object whose token is overwritten per call, so the token it holds
 * is whatever the most recent token-setting method last stored.
 */
class AccountRepositoryImpl(
    private val uploadHeaderInterceptor: UploadHeaderInterceptor,
    private val localDataSource: LocalDataSource,
    private val remoteSource: RemoteSource
) : AccountRepository {

    /**
     * Falls back to a default Token() when LocalDataSource has no stored tokens, so setToken
     * always receives a non-null value even before any login has saved tokens.
     */
    private suspend fun getToken(): Token = localDataSource.getTokens() ?: Token()

    override suspend fun changePassword(
        password: String,
        customerId: String,
        loginName: String
    ): ApiResponse<Boolean> =
        handleApiCall {
            // The stored token is placed on the interceptor before the request is sent, so that
            // request goes out with the current tokens rather than ones left by an earlier call.
            uploadHeaderInterceptor.setToken(getToken())
            // Arguments are positional: customerId, an empty second argument, loginName, then the
            // new password.
            val requestBody = ChangePasswordRequest(customerId, "", loginName, password)

            val response = remoteSource.changePassword(requestBody)

            // The response is logged once it arrives and is then returned unchanged as the result
            // of the handleApiCall block.
            DebugLogger.log("response: ", response, "AccountRepositoryImpl")
            response
        }

    /**
     * Follows the same path as changePassword but builds a ChangeWithdrawPasswordRequest and calls
     * the withdraw-password endpoint; the return type comes from handleApiCall's result.
     */
    override suspend fun changeWithdrawPassword(
        password: String,
        customerId: String,
        loginName: String
    ) = handleApiCall {
        uploadHeaderInterceptor.setToken(getToken())

        val requestBody = ChangeWithdrawPasswordRequest(customerId, "", loginName, password)

        val response = remoteSource.changeWithdrawPassword(requestBody)

        DebugLogger.log("response: ", response, "AccountRepositoryImpl")
        response
    }

    override suspend fun getAvatarList(
        customerId: String,
        loginName: String
    ): ApiResponse<List<AvatarData>> = handleApiCall {

        uploadHeaderInterceptor.setToken(getToken())

        // The fixed "C66" product value and an empty second argument come before loginName and
        // customerId, the same argument order used by logoutV2.
        val requestBody = CommonLoginNameRequest("C66", "", loginName, customerId)

        val response = remoteSource.getAvatarList(requestBody)
        DebugLogger.log("getAvatarList Response: ", response, "AccountRepositoryImpl")
        response
    }

    override suspend fun logoutV2(
        customerId: String,
        loginName: String
    ): ApiResponse<WebTokenData> = handleApiCall {
        // The token is set even though this call ends the session, so the logout request itself
        // still goes out with the current credentials.
        uploadHeaderInterceptor.setToken(getToken())
        val requestBody = LogoutRequest("C66", "", loginName, customerId)
        val response = remoteSource.logoutV2(requestBody)
        DebugLogger.log("logoutV2 Response: ", response, "AccountRepositoryImpl")
        response
    }

    override suspend fun modifyAvatar(
        customerId: String,
        loginName: String,
        avatarId: String
    ): ApiResponse<String> = handleApiCall {

        uploadHeaderInterceptor.setToken(getToken())

        // The trailing 3 is passed as a fixed value; callers cannot change it through this method.
        val requestBody = ModifyAvatarRequest("C66", "", loginName, customerId, avatarId, 3)

        val response = remoteSource.modifyAvatar(requestBody)
        DebugLogger.log("modifyAvatar Response: ", response, "AccountRepositoryImpl")
        response
    }

    /**
     * No token is set on the interceptor here, so the request relies on the SMS code and old
     * password it carries rather than on stored session tokens.
     */
    override suspend fun modifyPwdForgetPwdV2(
        newPassword: String,
        oldPassword: String,
        otp: String,
        loginName: String
    ): ApiResponse<ModifyPwdForgetPwdV2ResponseBody> = handleApiCall {
        val requestBody = ModifyPwdForgetPwdV2Request(
            loginName = loginName,
            newPassword = newPassword,
            oldPassword = oldPassword,
            smsCode = otp,
        )
        val response = remoteSource.modifyPwdForgetPwdV2(requestBody)
        // The request carries passwords, so only the response is logged
        Log.d("modifyPwdForgetPwdV2", "response: $response")
        response
    }

    /**
     * Sends the new phone number without setting the token first, unlike
     * verifyChangePhoneNumberOTP, which does set it.
     */
    override suspend fun newPhoneNumber(
        customerId: String,
        loginName: String,
        newPhoneNumber: String
    ) = handleApiCall {
        val requestBody = SaveNewPhoneNumberRequest(
            customerId = customerId,
            loginName = loginName,
            newPhone = newPhoneNumber,
        )

        val response = remoteSource.newPhoneNumber(requestBody)

        // Both the request and the response are logged, but only after the remote call returns; if
        // that call throws, neither line runs.
        Log.d("AccountRepositoryImpl", "RequestBody: $requestBody")
        Log.d("AccountRepositoryImpl", "VerifyChangePhoneNumberOTPResponse: $response")
        response
    }

    override suspend fun otpCaptchaForForgetPwdV2(
        otp: String,
        customerName: String
    ): ApiResponse<Boolean> = handleApiCall {

        // The OTP value is sent under the captcha field, paired with customerName.
        val requestBody = OtpCaptchaForForgetPwdV2Request(
            captcha = otp,
            customerName = customerName,
        )

        val response = remoteSource.otpCaptchaForForgetPwdV2(requestBody)
        Log.d("otpCaptchaForForgetPwdV2", "response body : $requestBody \nresponse: $response")

        response
    }

    /**
     * Adds a log line and then delegates to saveTokens, so both methods end up writing the same
     * LocalDataSource entry.
     */
    override suspend fun overWriteWebToken(
        newAccessToken: String,
        newRefreshToken: String
    ) {
        Log.d(
            "AccountRepositoryImpl",
            "overWriteWebToken TOKENS"
        )
        saveTokens(newAccessToken, newRefreshToken)
    }

    override suspend fun requestKYCIDConfig(
        customerId: String,
        loginName: String,
        step: Int,
        docType: String
    ) = handleApiCall {
        // deviceFingerprintToken is always sent empty and productId is fixed; only customerId,
        // docType, loginName and step come from the caller.
        val requestBody = KYCRealIDConfigRequest(
            customerId = customerId,
            deviceFingerprintToken = "",
            docType = docType,
            loginName = loginName,
            productId = "C66",
            step = step
        )

        // Unlike most methods here, the request is logged before it is sent.
        Log.d("AccountRepositoryImplKYC", "requestBody: $requestBody")
        val response = remoteSource.requestKYCIDConfig(requestBody)
        DebugLogger.log("response: ", response, "AccountRepositoryImplKYC")

        response
    }

    /**
     * Later getToken calls read these values, so every token-setting request made after this
     * carries the new pair.
     */
    override suspend fun saveTokens(newAccessToken: String, newRefreshToken: String) {
        localDataSource.saveTokens(newAccessToken, newRefreshToken)
    }

    override suspend fun sendChangePhoneNumberOTP2(
        customerId: String,
        loginName: String,
        phoneNumber: String,
        use: Int
    ) = handleApiCall {
        // Unlike sendOTPChangePhoneNumber, this variant sends an explicit mobile number and does
        // not set the token on the interceptor.
        val requestBody = SendChangePhoneNumberOTPRequest2(
            customerId = customerId,
            loginName = loginName,
            mobileNo = phoneNumber,
            productId = "C66",
            use = use,
        )

        val response = remoteSource.sendChangePhoneNumberOTP2(requestBody)
        Log.d("AccountRepositoryImpl", "sendChangePhoneNumberOTP2 BODY: $requestBody")
        Log.d("AccountRepositoryImpl", "sendChangePhoneNumberOTP2: $response")

        response

    }

    /**
     * Sends the mobile number and ticket with no stored token, since it runs in the
     * forgot-password flow.
     */
    override suspend fun sendCodeByForgetPwdV2(
        mobileNumber: String,
        ticket: String
    ): ApiResponse<SendCodeByForgetPwdV2ResponseBody> = handleApiCall {
        val requestBody = SendCodeByForgetPwdV2Request(
            mobileNo = mobileNumber,
            ticket = ticket,
        )
        val response = remoteSource.sendCodeByForgetPwdV2(requestBody)
        Log.d("sendCodeByForgetPwdV2", "response body : $requestBody \nresponse: $response")
        response
    }

    /**
     * The type value is passed through unchanged and selects nothing in this method; its meaning
     * is left to the server.
     */
    override suspend fun sendOTP(
        customerId: String,
        loginName: String,
        type: Int
    ): ApiResponse<Boolean> = handleApiCall {

        uploadHeaderInterceptor.setToken(getToken())

        val requestBody = SendOTPRequest(
            customerId = customerId,
            productId = "C66",
            loginName = loginName,
            type = type,
        )

        val response = remoteSource.sendOTP(requestBody)
        DebugLogger.log("SendOTP response: ", response, "AccountRepositoryImpl")
        response

    }

    /**
     * Carries no phone number; only customerId, loginName, the fixed product value and use go into
     * the request.
     */
    override suspend fun sendOTPChangePhoneNumber(
        customerId: String,
        loginName: String,
        use: Int
    ): ApiResponse<ChangePhoneNumberOTP> = handleApiCall {

        uploadHeaderInterceptor.setToken(getToken())

        val requestBody = SendChangePhoneNumberOTPRequest(
            customerId = customerId,
            productId = "C66",
            loginName = loginName,
            use = use,
        )

        val response = remoteSource.sendChangePhoneNumberOTP(requestBody)
        DebugLogger.log("SendChangePhoneNumberOTPResponse: ", response, "AccountRepositoryImpl")
        response
    }

    /**
     * Takes all KYC fields as separate strings and does not set the token on the interceptor
     * before sending.
     */
    override suspend fun submitKYC(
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
        address: String,
        sourceOfIncome: String,
        natureOfWork: String,
        employerName: String
    ): ApiResponse<Boolean> = handleApiCall {

        // Arguments are positional, so their order must match SubmitKYCRequest's constructor: the
        // fourteen personal fields first, then the product value, an empty argument, customerId
        // and loginName.
        val requestBody = SubmitKYCRequest(
            birthday,
            firstName,
            idNo,
            lastName,
            middleName,
            requestId,
            sex,
            nationality,
            birthPlace,
            presentAddress,
            address,
            sourceOfIncome,
            natureOfWork,
            employerName,
            "C66",
            "",
            customerId,
            loginName,
        )

        Log.d("AccountRepositoryImplKYC23", "requestBody: $requestBody")
        val response = remoteSource.submitKYC(requestBody)
        DebugLogger.log("response: ", response, "AccountRepositoryImplKYC23")

        response
    }

    override suspend fun updateNickname(
        customerId: String,
        loginName: String,
        nickname: String
    ): ApiResponse<Boolean> = handleApiCall {

        uploadHeaderInterceptor.setToken(getToken())

        // Unlike the other positional requests here, nickname comes first and customerId comes
        // before loginName.
        val requestBody = NicknameRequest(nickname, "C66", "", customerId, loginName)

        val response = remoteSource.updateNickname(requestBody)
        DebugLogger.log("updateNickname: ", response, "AccountRepositoryImpl")

        response
    }

    /**
     * Returns the raw String from the upload rather than an ApiResponse, so callers get the server
     * body text directly.
     */
    override suspend fun uploadImage(loginName: String, bitmap: Bitmap): String = handleApiCall {

        uploadHeaderInterceptor.setToken(getToken())

        // The interceptor that was just given the token is passed to NetworkUploader, so the
        // upload goes through this helper instead of RemoteSource.
        val response: String = NetworkUploader.uploadImage(
            API.UPLOAD_AVATAR_IMG,
            bitmap,
            loginName,
            uploadHeaderInterceptor
        )
        Log.d("AccountRepositoryImpl", "UploadImageResponse: $response")

        // An empty body counts as a failure: the IOException is thrown inside the handleApiCall
        // block, so an empty string is never returned from that block.
        if (response.isEmpty()) {
            Log.e("AccountRepositoryImpl", "Received empty response from upload.")
            throw IOException("Empty response from server.")
        }

        response

    }

    override suspend fun verifyChangePasswordOTP(
        customerId: String,
        loginName: String,
        otp: String,
        type: Int
    ): ApiResponse<Boolean> = handleApiCall {

        // loginName fills both loginName and customerName, and the OTP is sent under the captcha
        // field; no token is set for this call.
        val requestBody = VerifyChangePasswordOTPRequest(
            customerId = customerId,
            loginName = loginName,
            captcha = otp,
            customerName = loginName,
            productId = "C66",
            type = type,
        )

        // The remote call is changePasswordOTP, even though the method and request names describe
        // verification.
        val response = remoteSource.changePasswordOTP(requestBody)
        Log.d("AccountRepositoryImpl", "RequestBody: $requestBody")
        Log.d("AccountRepositoryImpl", "VerifyChangePasswordOTPResponse: $response")

        response
    }

    override suspend fun verifyChangePhoneNumberOTP(
        currentPhoneNumber: String,
        customerId: String,
        loginName: String,
        messageId: String,
        otp: String,
        use: Int
    ): ApiResponse<VerifyChangePhoneNumberOTP> = handleApiCall {

        // The token is set here although the earlier newPhoneNumber step sends without one, so the
        // verification goes out with the stored session tokens.
        uploadHeaderInterceptor.setToken(getToken())

        // messageId and currentPhoneNumber are forwarded as given, and the OTP is sent under
        // smsCode.
        val requestBody = VerifyChangePhoneNumberOTPRequest(
            currentPhoneNumber = currentPhoneNumber,
            customerId = customerId,
            loginName = loginName,
            messageId = messageId,
            productId = "C66",
            smsCode = otp,
            use = use,
        )

        val response = remoteSource.verifyChangePhoneNumberOTP(requestBody)
        Log.d("AccountRepositoryImpl", "RequestBody: $requestBody")
        Log.d("AccountRepositoryImpl", "VerifyChangePhoneNumberOTPResponse: $response")

        response
    }


}
