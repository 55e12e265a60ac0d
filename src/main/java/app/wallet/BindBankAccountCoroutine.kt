/*
 * Binds an account for the logged-in user and reports each outcome on linkAccountEvents. It reads
 * the login data, emits ValidationPassed, RSA-encrypts the account number and PIN, and checks the
 * encrypted PIN with ValidatePasswordAction before creating anything. If the saved account data
 * sets needFaceCapture, it requests an H5 face capture, emits FaceCapture with the returned client
 * config and keeps the returned requestId. It then calls createBankAccount with the encrypted
 * values and that requestId, and emits Success or Failed.
 */
package app.wallet

import android.text.TextUtils
import android.util.Log
import com.talleren.data.enums.AccountType
import com.talleren.data.model.request.CreateBankAccountRequest
import com.talleren.data.model.request.H5FaceCaptureRequest
import com.talleren.data.model.response.H5FaceCaptureData
import com.talleren.data.utils.RSAUtils
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun WalletViewModel.bindBankAccountCoroutine(
    scope: CoroutineScope,
    pin: String,
    accountNo: String,
    accountType: String,
    bankAccountName: String,
    bankName: String
) {
    try {
        val userInfo = authRepository.retrieveLoginData()
        val customerId = userInfo?.customerId.orEmpty()

        val loginName = authRepository.retrieveLoginData()?.loginName.orEmpty()

        // A blank login name ends the call without emitting any event.
        if (TextUtils.isEmpty(loginName)) return

        linkAccountEvents.emit(ValidationPassed)
        // A null result from encryption throws here, and the catch below turns it into a Failed
        // event reading "Encryption failed" after ValidationPassed has already been emitted.
        val encryptedAccountNo = RSAUtils.encrypt(accountNo) ?: throw IllegalStateException("Encryption failed")
        val encryptedPin = RSAUtils.encrypt(pin) ?: throw IllegalStateException("Encryption failed")

        // Calling async and then await at once runs the password check in the given scope and
        // waits for its result.
        val validatePwdResponse = scope.async {
            ValidatePasswordAction(
                this@bindBankAccountCoroutine,
                customerId = customerId,
                loginName = loginName,
                password = encryptedPin
            )()
        }.await()

        Log.d("WalletViewModel ", " validatePwdResponse -- Response : $validatePwdResponse")

        // A null or false body counts as a rejected PIN and goes to the else branch.
        if (validatePwdResponse.body == true) {
            // Both stay empty when no face capture is needed, so createBankAccount then receives
            // an empty requestId.
            var clientConfig = ""
            var requestId = ""

            // A face capture is only requested when the saved account data asks for one
            val bindAccountCache = walletRepository.getSavedById()
            if (bindAccountCache != null && bindAccountCache.needFaceCapture == true) {
                val h5FaceCaptureResponse = walletRepository.h5FaceCapture(
                    H5FaceCaptureRequest(
                        customerId = customerId,
                        loginName = loginName,
                        channel = "99"
                    )
                )
                clientConfig = h5FaceCaptureResponse.body?.clientCfg.orEmpty()
                requestId = h5FaceCaptureResponse.body?.requestId.orEmpty()
                val data = H5FaceCaptureData(
                    clientCfg = clientConfig,
                    requestId = requestId
                )
                if (h5FaceCaptureResponse.body != null) {
                    // This local shadows the string parameter only inside this block: "GCASH_A"
                    // maps to AccountType.G_CASH and any other value maps to BANK. The request
                    // below still gets the raw string.
                    val accountType =
                        if (accountType == "GCASH_A") AccountType.G_CASH else AccountType.BANK
                    linkAccountEvents.emit(
                        FaceCapture(
                            data.clientCfg,
                            accountType = accountType
                        )
                    )
                }
            }

            val createBankAccountResponse = walletRepository.createBankAccount(
                CreateBankAccountRequest(
                    encryptedAccountNo,
                    accountType,
                    bankAccountName,
                    bankName,
                    customerId,
                    false,
                    loginName = loginName,
                    requestId = requestId,
                    withdrawPassword = encryptedPin
                )
            )

            if (createBankAccountResponse.body == true) {
                Log.d("WalletViewModel ", " createBankAccount -- Response : $createBankAccountResponse")
                linkAccountEvents.emit(AccountRequestResult.Success("Bank Account Bound Successfully"))
            } else {
                linkAccountEvents.emit(Failed(createBankAccountResponse.head.errMsg))
            }
        } else {
            linkAccountEvents.emit(Failed(validatePwdResponse.head.errMsg))
            Log.d("WalletViewModel ", " validatePwdResponse -- Response failed: ${validatePwdResponse.head.errMsg}")
        }
    } catch (e: Exception) {
        // Any exception thrown in the try block, including repository failures, becomes a Failed
        // event built from the exception message.
        linkAccountEvents.emit(Failed(e.message.toString()))
        Log.d("WalletViewModel ", " createBankAccount -- Response : ${e.message}")
    }
}
