/*
 * Asks the wallet repository to send a verification code to the given mobile number for the stored
 * login, then reports the outcome on the view model's verificationCodeResult flow. The stored
 * login data supplies the customer id (empty when absent) and the login name, and the number is
 * RSA-encrypted before the request is built. Callers invoke it as a suspend function, and it
 * returns without sending when no login name is stored.
 */
package app.wallet

import android.text.TextUtils
import android.util.Log
import com.talleren.data.model.request.SendVerificationCodeRequest
import com.talleren.data.utils.RSAUtils
import com.talleren.wallet.viewmodel.WalletViewModel

/**
 * 发送验证码
 */
internal class SendVerificationCodeAction(
    private val viewModel: WalletViewModel,
    private val mobileNumber: String
) {
    suspend operator fun invoke() {
        try {
            val loginRegisterV4Data = viewModel.authRepository.retrieveLoginData()
            val customerId = loginRegisterV4Data?.customerId ?: ""
            val loginData = viewModel.authRepository.retrieveLoginData()
            val username = loginData?.loginName ?: ""
            if (TextUtils.isEmpty(username)) {
                // Nothing to send without a login name
                return
            }
            val encryptedMobileNo = RSAUtils.encrypt(mobileNumber) ?: "Encryption failed"
            val request = SendVerificationCodeRequest(
                customerId = customerId,
                loginName = username,
                mobileNo = encryptedMobileNo,
                type = 6
            )
            val res = viewModel.walletRepository.sendVerificationCode(request)
            // A true body takes the success branch; otherwise the error message from the response
            // head is emitted.
            if (res.body) {
                // 发送成功
                viewModel.verificationCodeResult.emit(Failed("OTP sent successfully"))
                Log.d("WalletViewModel ", " sendVerificationCode -- Response : $res")
            } else {
                Log.d("WalletViewModel ", " sendVerificationCode -- Response : ${res.head.errMsg}")
                viewModel.verificationCodeResult.emit(Failed(res.head.errMsg))
            }
        } catch (e: Exception) {
            // An exception raised anywhere in the block is only logged, so nothing is emitted in
            // that case.
            Log.d("WalletViewModel ", " sendVerificationCode -- Response : ${e.message}")

        }
    }

}
