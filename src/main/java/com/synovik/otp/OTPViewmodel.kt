/*
 * Runs the one-time-password flows of one screen: requesting and checking codes for a phone-number
 * change (type 5) and for other types, and the three steps of a password reset. The UI sends
 * OTPIntent values to otpIntent, which hands each one to a private handler. Most handlers launch a
 * coroutine on viewModelScope, call a repository, and write results into otpState or
 * phoneNumberState. Messages are shown for a while and then cleared after a delay. Three mutable
 * fields link the steps: loginData is reloaded before most account calls, messageID comes from a
 * change-phone send and goes to the type-5 verify, and customerName comes from
 * sendCodeByForgetPwdV2 and goes to the captcha and modify calls. So a send must finish before its
 * matching verify or reset step.
 */
package com.synovik.otp

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talleren.common.utils.encryptDataRSA
import com.talleren.common.utils.removeSpaces
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.ChangePhoneNumberOTP
import com.talleren.data.model.response.LoginRegisterV4Data
import com.talleren.data.repository.AccountRepository
import com.talleren.data.repository.AuthRepository
import com.talleren.data.utils.RSAUtils
import com.talleren.designsystem.states.OTPState
import com.talleren.designsystem.states.PhoneNumberState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger2
import util.ChatViewUtil

/**
 * repository makes the OTP, phone and password calls, and authRepository supplies the stored login
 * data that gives customerId and loginName.
 */
class OTPViewmodel(
    private val repository: AccountRepository,
    private val authRepository: AuthRepository

) : ViewModel() {
    /**
     * Stays null until the init coroutine finishes. The account handlers reload it anyway, and
     * when it is null their let blocks give a null response rather than making a call.
     */
    private var loginData : LoginRegisterV4Data? = null
    init {
        viewModelScope.launch {
            loginData = authRepository.retrieveLoginData()
        }
    }

    /**
     * update applies copy as an atomic read-modify-write on the current value. Handlers that do
     * several separate updates can still interleave with other coroutines between them.
     */
    private val _otpState = MutableStateFlow(OTPState())
    val otpState: StateFlow<OTPState> = _otpState.asStateFlow()

    private val _phoneNumberState = MutableStateFlow(PhoneNumberState())
    val phoneNumberState: StateFlow<PhoneNumberState> = _phoneNumberState.asStateFlow()

    /**
     * The only public entry point. Each intent maps to exactly one private handler, and no intent
     * returns a result; all results come back through the two state flows.
     */
    fun otpIntent(intent: OTPIntent){
        when(intent){
            is OTPIntent.RequestOTP -> sendOTP(intent.type)
            is OTPIntent.ValidateOtp -> verifyOTP(intent.type,intent.otp, intent.mobileNumber)
            is OTPIntent.UpdateOTP -> updateOTP(intent.otp)
            is OTPIntent.UpdatePhoneNumber -> updatePhoneNumber(intent.phoneNumber)
            OTPIntent.RequestChangePhoneNumberOTP -> sendChangePhoneNumberOTP()
            OTPIntent.ClearOTP -> clearOTP()
            OTPIntent.ResetState -> resetState()
            is OTPIntent.SendCodeByForgetPwdV2 -> {
                sendCodeByForgetPwdV2(intent.mobileNumber, intent.ticket)
            }
            is OTPIntent.OtpCaptchaForForgetPwdV2 -> {
                otpCaptchaForForgetPwdV2(intent.otp)
            }
            is OTPIntent.ModifyPwdForgetPwdV2 -> {
                modifyPwdForgetPwdV2(intent.newPassword, intent.oldPassword, intent.smsCode)
            }
        }
    }

    /**
     * Empty until a change-phone send returns a messageId. It is cleared again 2 s after a type-5
     * verify succeeds, and verifyChangePhoneNumberOTP sends it as is.
     */
    private var messageID: String = ""
    /**
     * Holds the loginName returned by sendCodeByForgetPwdV2. It starts as "", so a captcha or
     * modify call made before that step sends an empty name. It is cleared only after a successful
     * modify.
     */
    private val customerName = MutableStateFlow<String?>("")
    private fun sendOTP(type: Int) {
        viewModelScope.launch {
            loginData = authRepository.retrieveLoginData()
            // Type 5 is the change-phone-number flow
            if (type == 5) {
                val response = loginData?.let {
                    repository.sendOTPChangePhoneNumber(
                        it.customerId,
                        it.loginName?:"",
                        type
                    )

                }
                // Called even when loginData was null. The handler then treats the null response
                // as a failure and shows an empty error text.
                handleChangePhoneNumberOTPResponse(response)


            } else {
                val response = loginData?.let {
                    repository.sendOTP(
                        it.customerId,
                        it.loginName?:"",
                        type
                    )
                }
                handleSendOTPResponse(response)
            }
        }
    }

    private fun verifyOTP(type: Int, otp: String, mobileNumber:String?) {
        viewModelScope.launch {
            loginData = authRepository.retrieveLoginData()
            // Type 5 verifies against messageID and the encrypted new number. Other types go to
            // verifyChangePasswordOTP without either.
            if (type == 5) {
                val response = loginData?.let {
                        repository.verifyChangePhoneNumberOTP(
                            encryptDataRSA(mobileNumber?.substringAfter("0")),
                            it.customerId,
                            it.loginName?:"",
                            messageID,
                            otp,
                            type
                        ) }
                ChatViewUtil.logWithPrefix("Verification OTP Response2: ", response, "AccountViewModel")
                // "0000" is the success code used by every response check here.
                if (response?.head?.errCode == "0000") {
                    _otpState.update { it.copy(otp = "") }
                    _otpState.update { it.copy(otpSuccess = true) }
                    // Flips otpValidationDone, and changePhoneNumberSuccess takes the old Done value.
                    // From (false, false) a success gives Done true and Success false. The next
                    // success gives Done false and Success true.
                    _phoneNumberState.update {
                        it.copy(
                            changePhoneNumberSuccess = _phoneNumberState.value.otpValidationDone,
                            otpValidationDone = !_phoneNumberState.value.otpValidationDone
                        )
                    }
                    // otpSuccess stays true for 2 s. modifyNewPhoneNumber runs only after this
                    // delay and reads phoneNumber from otpState, so that field must still hold the
                    // new number.
                    delay(2000)
                    messageID = ""
                    _otpState.update { it.copy(otpSuccess = false) }
                    // The local copy lets the null check smart-cast, because loginData is a var
                    // that another coroutine may reassign.
                    val currentLoginData = loginData
                    if (currentLoginData != null) {
                        modifyNewPhoneNumber(
                            customerId = currentLoginData.customerId,
                            newPhoneNumber = encryptDataRSA(_otpState.value.phoneNumber.substringAfter("0")),
                            loginName = currentLoginData.loginName?:""
                        )
                    }
                } else {
                    // A null response, from missing login data, shows an empty string for 2 s.
                    _otpState.update { it.copy(otpResult = response?.head?.errMsg ?: "") }
                    delay(2000)
                    _otpState.update { it.copy(otpResult = "") }
                    Log.d("AccountViewModel", "Verification OTP Response Failed: $messageID")
                    Logger2.track(Log.d("AccountViewModel", "Verification OTP Response: $response"))
                }
            }
                else {
                val response = loginData?.let {
                        repository.verifyChangePasswordOTP(
                            it.customerId,
                            it.loginName?:"",
                            otp,
                            type
                        )
                    }
                if (response?.head?.errCode == "0000") {
                    _otpState.update { it.copy(otp = "") }
                    _otpState.update { it.copy(otpSuccess = true) }
                    delay(2000)
                    messageID = ""
                    _otpState.update { it.copy(otpSuccess = false) }
                } else {
                    // Unlike type 5, a null response here ends quietly without touching the state.
                    if (response == null) {
                        return@launch
                    }
                    _otpState.update { it.copy(otpResult = response.head.errMsg) }
                    delay(2000)
                    _otpState.update { it.copy(otpResult = "") }
                }
            }
        }
    }

    private fun modifyPwdForgetPwdV2(
        newPassword: String,
        oldPassword: String,
        smsCode: String
    ) {
        viewModelScope.launch {
            // Both values must be equal. Otherwise errorText is set and no request is sent.
            if (newPassword != oldPassword) {
                _otpState.update { it.copy(errorText = "Confirmed password does not match the new password") }
                return@launch
            }
            // Both values go through encryptData, so spaces are stripped before encryption.
            val response = repository.modifyPwdForgetPwdV2(
                encryptData(newPassword),
                encryptData(oldPassword),
                smsCode,
                customerName.value ?: ""
            )
            if (response.head.errCode == "0000") {
                customerName.value = ""
                _otpState.update { it.copy(modifyPwdForgetPwdV2Success = true) }
            }
            // Runs after any response, so errorText is cleared on both success and failure.
            _otpState.update { it.copy(errorText = "") }
            Logger2.track(Log.d("OTPViewmodel", "newPassword: <redacted>\n" +
                    " oldPassword: <redacted>\n" +
                "smsCode: <redacted>"))
        }
    }

    /**
     * Removes spaces and RSA-encrypts the result, with null input treated as "". If
     * RSAUtils.encrypt returns null, the literal text "Encryption failed" is returned and the
     * caller passes it on as the value.
     */
    private fun encryptData(originalData: String?): String {
        val data = originalData?.removeSpaces() ?: ""
        return RSAUtils.encrypt(data) ?: "Encryption failed"
    }

    private fun otpCaptchaForForgetPwdV2(otp: String) {
        viewModelScope.launch {
            // Sends customerName as set by sendCodeByForgetPwdV2, or "" if that step has not run.
            val response = repository.otpCaptchaForForgetPwdV2(otp, customerName.value ?:"")

            if (response.head.errCode == "0000") {
                _otpState.update { it.copy(otpResult = response.head.errMsg, otpSuccess = true) }
                ChatViewUtil.logWithPrefix("Send OTP Success: ", response, "OTPViewmodel")
                delay(2000)
                _otpState.update { it.copy(otpResult = "", otpSuccess = false) }

            }
            // Runs after both branches. A success therefore ends, after its 2 s, with errMsg in
            // otpResult and otpSuccess false.
            _otpState.update { it.copy(otpResult = response.head.errMsg, otpSuccess = false) }
            ChatViewUtil.logWithPrefix("Send OTP Response: ", response, "OTPViewmodel")
        }
    }

    /**
     * A null ticket is encrypted as an empty string. loginName is stored without checking errCode,
     * so a failed send can still overwrite customerName.
     */
    private fun sendCodeByForgetPwdV2(mobileNumber: String, ticket: String?) {
        viewModelScope.launch {
            val response =
                repository.sendCodeByForgetPwdV2(encryptData(mobileNumber), encryptData(ticket))
            customerName.value = response.body.loginName
            ChatViewUtil.logWithPrefix("Send OTP Response: ", response, "OTPViewmodel")
        }
    }

    private fun sendChangePhoneNumberOTP() {
        // The number is read and encrypted before launch, so later phone-number edits do not
        // change this request. Example: "0812" is sent as the encryption of "812".
        val newPhone = encryptDataRSA(otpState.value.phoneNumber.substringAfter("0"))
        viewModelScope.launch {
            loginData = authRepository.retrieveLoginData()
            val response = loginData?.let {
                repository.sendChangePhoneNumberOTP2(
                    it.customerId,
                    it.loginName?:"",
                    newPhone,
                    5
                )
            }
            // A messageId, not errCode, decides success here, and a missing one shows errMsg for
            // only 1 s, against 2 s elsewhere.
            val msgId = response?.body?.messageId
            if (msgId != null) {
                messageID = msgId
            } else {
                _otpState.update { it.copy(otpResult = response?.head?.errMsg ?: "") }
                delay(1000)
                _otpState.update { it.copy(otpResult = "") }
            }
            Log.d("AccountRepositoryImpl2", "Mobile Number: ${otpState.value}")
            Log.d("AccountRepositoryImpl2", "Send OTP Response: $response")

        }
    }

    /**
     * The arguments come from verifyOTP, so reloading loginData here only refreshes the shared
     * field. On success otp and phoneNumber are cleared. A failure leaves both and only logs.
     */
    private fun modifyNewPhoneNumber(customerId: String, loginName: String, newPhoneNumber: String) {
        viewModelScope.launch {
            loginData = authRepository.retrieveLoginData()
            val response = repository.newPhoneNumber(
                customerId,
                loginName,
                newPhoneNumber
            )
            Log.d("AccountViewModel", "modifyNewPhoneNumber")
            Log.d("AccountViewModel", "Response: $response")
            if (response.head.errCode == "0000") {
                _otpState.update { it.copy(otp = "") }
                _otpState.update { it.copy(phoneNumber = "") }
            } else {
                Logger2.track(Log.d("AccountViewModel", "modifyNewPhoneNumber failed"))
            }
        }
    }

    private fun clearOTP() {
        _otpState.update { it.copy(otp = "") }
    }

    /**
     * A null response, from missing login data, takes the failure path with an empty error text.
     * On success, otpSent is true and errMsg shows for 2 s, then both reset.
     */
    private fun handleSendOTPResponse(response: ApiResponse<Boolean>?) {
        viewModelScope.launch {
            if (response?.head?.errCode != "0000") {

                _otpState.update { it.copy(otpResult = response?.head?.errMsg ?: "") }
                delay(2000)
                _otpState.update { it.copy(otpResult = "") }
                _otpState.update { it.copy(otpSent = false) }

            } else {
                ChatViewUtil.logWithPrefix("Send OTP Response: ", response, "AccountViewModel")
                _otpState.update { it.copy(otp = "") }
                _otpState.update { it.copy(otpSent = true) }
                _otpState.update { it.copy(otpResult = response.head.errMsg) }
                delay(2000)
                _otpState.update { it.copy(otpSent = false) }
                _otpState.update { it.copy(otpResult = "") }

            }
        }
        // Runs outside the launched block, so this log does not wait for the delayed state changes
        // inside it.
        ChatViewUtil.logWithPrefix("Send OTP Response: ", response, "AccountViewModel")
    }

    /**
     * messageId is stored whenever the body has one, even when errCode is not "0000", so a later
     * verify may use it.
     */
    private fun handleChangePhoneNumberOTPResponse(response: ApiResponse<ChangePhoneNumberOTP>?) {
        viewModelScope.launch {
            val msgId = response?.body?.messageId
            if (msgId != null) {
                messageID = msgId
                Log.d("AccountRepositoryImpl2", "Mobile Number: ${otpState.value}")
                ChatViewUtil.logWithPrefix("Send OTP Response: ", response, "AccountRepositoryImpl2")
            }
            // A null response also counts as failure and shows an empty message for 2 s.
            if (response?.head?.errCode != "0000") {

                _otpState.update { it.copy(otpResult = response?.head?.errMsg ?: "") }
                delay(2000)
                _otpState.update { it.copy(otpResult = "") }

            } else {
                _otpState.update { it.copy(otp = "") }
                _otpState.update { it.copy(otpSent = true) }
                _otpState.update { it.copy(otpResult = response.head.errMsg) }
                delay(2000)
                _otpState.update { it.copy(otpSent = false) }
                _otpState.update { it.copy(otpResult = "") }

            }
            ChatViewUtil.logWithPrefix("Send OTP Response: ", response, "AccountViewModel")
        }
    }

    private fun updateOTP(otp: String) {
        _otpState.update { it.copy(otp = otp) }
    }

    private fun updatePhoneNumber(phoneNumber: String) {
        _otpState.update { it.copy(phoneNumber = phoneNumber) }
    }

    /**
     * Clears every field of both state objects that the handlers set. messageID, customerName and
     * loginData are left as they are. Coroutines that are already waiting in a delay are not
     * cancelled and may still write after this reset.
     */
    private fun resetState() {
        _phoneNumberState.update {
            it.copy(
                changePhoneNumberSuccess = false,
                otpValidationDone = false
            )
        }
        _otpState.update {
            it.copy(
                otp = "",
                otpResult = "",
                phoneNumber = "",
                otpSuccess = false,
                otpSent = false,
                errorText = "",
                modifyPwdForgetPwdV2Success = false
            )
        }
    }

}
