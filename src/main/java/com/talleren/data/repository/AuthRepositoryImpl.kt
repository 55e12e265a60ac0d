/*
 * Wraps the remote authentication endpoints and local storage behind AuthRepository. Most network
 * calls run inside handleApiCall, and the OTP, SMS, password and valid-check calls first push the
 * stored token into uploadHeaderInterceptor. The fields carry state between calls: getValidCheck
 * records productId, getSmsCode records ticket, and verifyOTP sends both. The expected order is
 * therefore getValidCheck, then getSmsCode, then verifyOTP. Successful login-type responses are
 * written through localSource.saveLoginData, and the remaining methods delegate straight to
 * localSource.
 */
package com.talleren.data.repository

import android.util.Log
import R.DebugLogger
import com.talleren.data.api.AppClientEnum
import com.talleren.data.api.Token
import com.talleren.data.api.UploadHeaderInterceptor
import com.talleren.data.api.clientCodeMap
import com.talleren.data.api.handleApiCall
import com.talleren.data.model.request.CheckBindRegisterRequest
import com.talleren.data.model.request.GenerateCaptchaRequestBody
import com.talleren.data.model.request.LinkGmailRequest
import com.talleren.data.model.request.LoginRegisterV4Request
import com.talleren.data.model.request.SignInPasswordRequest
import com.talleren.data.model.request.UserMessageInitRequest
import com.talleren.data.model.request.ValidateCaptchaRequestBody
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.CaptchaResponseBody
import com.talleren.data.model.response.CheckBindRegister
import com.talleren.data.model.response.LinkGmailResponseBody
import com.talleren.data.model.response.LoginRegisterV4Data
import com.talleren.data.model.response.ValidCheckData
import com.talleren.data.source.LocalDataSource
import com.talleren.data.source.RemoteSource

class AuthRepositoryImpl(
    private val remoteSource: RemoteSource,
    private val uploadHeaderInterceptor: UploadHeaderInterceptor,
    private val localSource: LocalDataSource,
) : AuthRepository {

    /**
     * Default product id sent by getSmsCode, verifyOTP and verifyPass until getValidCheck replaces
     * it with the caller's value.
     */
    private var productId: String = "C66"
    /**
     * Written only by getSmsCode and read by verifyOTP, so calling verifyOTP first sends an empty
     * ticket.
     */
    private var ticket: String = ""
    private var mobileNo: String = ""

    /**
     * Falls back to a default Token when nothing is stored, so setToken always receives a non-null
     * value.
     */
    private suspend fun getToken(): Token {
        return localSource.getTokens() ?: Token()
    }

    override suspend fun getValidCheck(
        productId: String,
        deviceFingerprintToken: String?
    ): ApiResponse<ValidCheckData> = handleApiCall {
        // The token is set on the shared interceptor before the request so that the request
        // carries the current token.
        uploadHeaderInterceptor.setToken(getToken())
        val response = remoteSource.fetchValidCheck(productId, deviceFingerprintToken)
        // Assigned only after fetchValidCheck returns; if that call throws, this line is skipped
        // and the earlier productId stays in use.
        this.productId = productId
        Log.d("AuthRepositoryImpl", "ValidCheckResponse: $response")
        response
    }

    override suspend fun getSmsCode(mobileNo: String, ticket: String): ApiResponse<Boolean> =
        handleApiCall {
            // Stored before the request, so a later verifyOTP reuses this ticket even when
            // sendSmsCode fails.
            this.ticket = ticket
            this.mobileNo = mobileNo

            uploadHeaderInterceptor.setToken(getToken())
            val response = remoteSource.sendSmsCode(mobileNo, ticket, productId, "")
           DebugLogger.log("SmsCodeResponse: ", response, "AuthRepositoryImpl")
            response
        }

    override suspend fun verifyOTP(
        smsCode: String?,
        mobileNo: String
    ): ApiResponse<LoginRegisterV4Data> = handleApiCall {
        // The OTP path sends an empty password and fingerprint, and sends the ticket and productId
        // held in the fields. If clientCodeMap has no Android entry, the reference becomes an
        // empty string.
        val body = LoginRegisterV4Request(
            deviceFingerprintToken = "", mobileNo = mobileNo,
            password = "", productId = productId,
            reference = clientCodeMap[AppClientEnum.Android] ?: "",
            smsCode = smsCode ?: "",
            loginType = 2, ticket = ticket
        )

        uploadHeaderInterceptor.setToken(getToken())
        val response = remoteSource.verifyAuth(body)
        Log.d("AuthRepositoryImpl", "LoginRegisterV4Response: $response")
        // The body is persisted before the response is returned, so retrieveLoginData can read it
        // afterwards.
        localSource.saveLoginData(response.body)
        response
    }

    override suspend fun verifyPass(
        password: String, ticket: String,
        mobileNo: String
    ): ApiResponse<LoginRegisterV4Data> =
        handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            val clientCode = clientCodeMap[AppClientEnum.Android] ?: ""
            // The arguments are positional, so their order must match the SignInPasswordRequest
            // constructor. Unlike verifyOTP, the ticket comes from the parameter, while productId
            // still comes from the field.
            val request = SignInPasswordRequest(
                "",
                password, productId,
                clientCode, "", ticket, 2, mobileNo
            )
            val response = remoteSource.verifyPassword(request)
            DebugLogger.log("LoginRegisterV4Response: ", response, "AuthRepositoryImpl")
            localSource.saveLoginData(response.body)
            response
        }

    /**
     * Unlike the OTP and password paths, this method does not set a token on the interceptor. It
     * uses the productID parameter, not the stored field, and its result is persisted like a login
     * response.
     */
    override suspend fun checkBindRegister(
        productID: String,
        nickName: String,
        unionID: String,
        userIMG: String,
        ticket: String,
        style: Int,
        type: String
    ): CheckBindRegister<LoginRegisterV4Data> =
        handleApiCall {
            val requestBody = CheckBindRegisterRequest(
                "",
                "",
                nickName,
                productID,
                style,
                ticket,
                type,
                unionID,
                userIMG
            )
            val response = remoteSource.checkBindRegister(requestBody)
            Log.d(
                "AuthRepositoryImpl2",
                "requestBody: $requestBody \n googleSignIn: ${response}"
            )
            localSource.saveLoginData(response.body)
            response
        }

    override suspend fun linkGmail(
        customerId: String,
        productId: String,
        loginName: String,
        nickName: String,
        unionID: String,
    ): ApiResponse<LinkGmailResponseBody> = handleApiCall {
        // The leading 0 and 1 are fixed values on every request. This call does not set the
        // interceptor token and saves nothing locally.
        val requestBody = LinkGmailRequest(
            0,
            1,
            customerId,
            "",
            loginName,
            nickName,
            productId,
            unionID
        )

        val response = remoteSource.linkGmail(requestBody)
        Log.d(
            "AuthRepositoryImpl2",
            "linkGmail: body: $requestBody,\n response: $response"
        )

        response
    }


    override suspend fun isLoggedIn() = localSource.isLoggedIn()


    /**
     * Returns only response.body rather than an ApiResponse wrapper. pointJson is trimmed so that
     * surrounding whitespace is not sent.
     */
    override suspend fun validateCaptcha(
        pointJson: String,
        token: String,
        productId: String,
        loginName: String,
        customerId: String
    ): CaptchaResponseBody = handleApiCall {
        val body = ValidateCaptchaRequestBody(
            productId = productId,
            customerId = customerId, hToken = token,
            loginName = loginName,
            pointJson = pointJson.trim()
        )
        val response = remoteSource.validateCaptcha(body)
        Log.d("ValidateCaptcha2", "reqBody:$body\n response: $response")
        response.body
    }

    override suspend fun generateCaptcha(
        customerId: String?,
        loginName: String?,
        ts: Long
    ): CaptchaResponseBody = handleApiCall {
        // clientUid is the same constant on every request, while ts and the nullable ids come from
        // the caller.
        val generateCaptchaRequestBody = GenerateCaptchaRequestBody(
            clientUid = "slider-123456789abcd12123456789a123456789123456789a12345123456123456789abcde-123451234567-41212345-1234567123456789ab123412345-12345678912345678123123456789123456789abcd12345678123456123456789abc123456789abc123456789a123456789ab0",
            customerId = customerId,
            loginName = loginName,
            ts = ts
        )
        val response = remoteSource.generateCaptcha(generateCaptchaRequestBody)
        Log.d("GETCAPTCHA", "generateCaptcha: $generateCaptchaRequestBody")
        Log.d("GETCAPTCHA", "generateCaptcha: $response")
        response.body
    }

    override suspend fun saveRegistrationId(registrationId: String) =
        localSource.saveRegistrationId(registrationId)

    /**
     * Reads the id stored by saveRegistrationId and sends an empty string if none was saved. The
     * response is only logged, and the function returns Unit.
     */
    override suspend fun initUserMessage(
        loginName: String,
        customerId: String
    ): Unit =
        handleApiCall {

            //make a request
            val registrationId = localSource.getRegistrationId()
            val bodyInit = UserMessageInitRequest(
                customerId = customerId,
                loginName = loginName,
                registrationId = registrationId ?: ""
            )
            val response = remoteSource.initUserMessage(bodyInit)
            Log.d("UserMessageResponse", "initUserMessage: ${response.message()}")
        }

    /**
     * Returns the data persisted by verifyOTP, verifyPass or checkBindRegister, or null when
     * localSource holds none.
     */
    override suspend fun retrieveLoginData(): LoginRegisterV4Data? {
        Log.d("AuthRepositoryImpl", "retrieveLoginData")
        return localSource.retrieveLoginData()
    }

    override suspend fun clearLoginData() {
        localSource.clearLoginData()
    }

    override suspend fun saveLoginState(isLoggedIn: Boolean) {
        localSource.saveLoginState(isLoggedIn)
    }

    /**
     * The flow comes straight from localSource, so its updates follow whatever saveLoginState
     * writes there.
     */
    override suspend fun getSignInStateFlow() = localSource.getSignInStateFlow()
    override suspend fun clearUserInfo() {
        localSource.clearUserInfo()
    }
}
