/*
 * Runs a slider-puzzle captcha for the signed-in customer and exposes its progress as state flows.
 * The UI sends intents to processCaptchaIntent, which either changes the verification state
 * directly or starts a fetch or a check. A fetch stores the images, token and secret key in
 * _generateCaptcha. A later check reads that token and key, so a captcha must be generated before
 * it can be validated. Failed network calls only print a stack trace and leave the current state
 * unchanged.
 */
package com.talleren.common.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talleren.common.utils.ESConfig
import com.talleren.common.utils.PointJsonModel
import com.talleren.data.model.CaptchaModel
import com.talleren.data.model.response.LoginRegisterV4Data
import com.talleren.data.repository.AuthRepository
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CaptchaViewModel(private val authRepository: AuthRepository) : ViewModel() {
    private var loginData: LoginRegisterV4Data? = null
    private val _generateCaptcha = MutableStateFlow(CaptchaModel())
    private val _validatedCaptcha = MutableStateFlow(false)
    private val _captchaState = MutableStateFlow<CaptchaVerificationState>(CaptchaVerificationState.Default)
    val captchaState: StateFlow<CaptchaVerificationState> = _captchaState

    init {
        viewModelScope.launch {
            loginData = authRepository.retrieveLoginData()
        }
    }

    private fun generateCaptcha() {
        viewModelScope.launch {
            val customerId = authRepository.retrieveLoginData()?.customerId
            val loginName = authRepository.retrieveLoginData()?.loginName
            val zoneId = ZoneId.of("GMT+08:00")
            val instant = Instant.ofEpochMilli(System.currentTimeMillis())
            // Converting through a zone keeps the same epoch instant, so milli equals the current
            // System.currentTimeMillis() value.
            val milli = ZonedDateTime.ofInstant(instant, zoneId).toInstant()
                .toEpochMilli()

            try {
                val response = authRepository.generateCaptcha(
                    customerId,
                    loginName,
                    milli
                )
                // This is emitted only after generateCaptcha returns without throwing, and before
                // the model is updated.
                _captchaState.emit(CaptchaVerificationState.OnGoing)

                _generateCaptcha.update {
                    // A null response or missing field becomes an empty string, so the previous
                    // captcha is replaced by blank values rather than kept.
                    val imageBase = response?.repData?.originalImageBase64 ?: ""
                    val jigsawImageBase64Final = response?.repData?.jigsawImageBase64 ?: ""
                    val token = response?.repData?.token ?: ""
                    val secretKey = response?.repData?.secretKey ?: ""
                    it.copy(
                        jigsawImage = jigsawImageBase64Final,
                        originalImage = imageBase,
                        token = token,
                        secretKey = secretKey
                    )
                }

                Log.i("ValidateCaptcha", "${response}" + " \nTS: $milli")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun validateCaptcha(sliderValue: Float) {
        viewModelScope.launch {
            try {
                val customerId = authRepository.retrieveLoginData()?.customerId
                val loginName = authRepository.retrieveLoginData()?.loginName

                val pointEncode = ESConfig.jsonEncode(
                    PointJsonModel(
                        sliderValue,
                        5
                    )
                )
                // The key comes from the most recently generated captcha; if generation failed or
                // never ran, this encrypts with an empty key.
                val pointJson = ESConfig.aesEncryptNew(pointEncode, _generateCaptcha.value.secretKey)

                Log.e("pointJson", "${PointJsonModel(sliderValue, 5)}_____pointEncode:$pointEncode ____pointJson:$pointJson ____key:${_generateCaptcha.value.secretKey}")
                val result = authRepository.validateCaptcha(
                    pointJson,
                    _generateCaptcha.value.token,
                    "blockPuzzle",
                    loginName ?: "",
                    customerId ?: ""
                )
                // A null result throws here and is caught below. Any repCode other than "0000"
                // leaves the state as it was, so the UI must request a refresh itself.
                if(result!!.repCode == "0000") {
                    _captchaState.emit(CaptchaVerificationState.Validated)
                    // Keeps Validated visible for one second before returning to Default, for
                    // example 0 ms Validated, then 1000 ms Default.
                    delay(1000L)
                    _captchaState.emit(CaptchaVerificationState.Default)
                }

                Log.i("ValidateCaptcha2", "result--$result")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    val generateCaptcha: StateFlow<CaptchaModel>
        get() = _generateCaptcha

    val validatedCaptcha: StateFlow<Boolean>
        get() = _validatedCaptcha

    /**
     * Each intent runs in its own coroutine, and generate and validate start further coroutines.
     * This call therefore returns before the work finishes, and concurrent intents have no
     * guaranteed order.
     */
    fun processCaptchaIntent(intent: CaptchaIntent) {
        viewModelScope.launch {
            when (intent) {
                CaptchaIntent.GenerateCaptcha -> {
                    generateCaptcha()
                }

                is CaptchaIntent.ValidateCaptcha -> {
                    validateCaptcha(intent.sliderValue)
                }

                CaptchaIntent.ResetState -> {
                    _captchaState.emit(CaptchaVerificationState.Default)
                }

                CaptchaIntent.ShowLoading -> _captchaState.emit(CaptchaVerificationState.OnGoing)

                // A refresh after a failed verification fetches a new captcha exactly as
                // GenerateCaptcha does, replacing the token and key.
                CaptchaIntent.OnVerifyFailedNeedRefresh -> generateCaptcha()

                CaptchaIntent.OnCloseFailVerifyDialog -> _captchaState.emit(CaptchaVerificationState.Default)
            }
        }
    }

}
