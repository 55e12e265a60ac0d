/*
 * Cancels the logged-in user's Tongits sign-up by sending a cancel request built from the stored
 * login data, then reports the outcome as an ErrorMessage on signState.
 */
package app.login

import android.text.TextUtils
import android.util.Log
import com.talleren.data.model.request.TongitsSignCancelRequest
import com.talleren.viewmodel.TongitsViewModel

/**
 * 取消报名
 */
suspend fun cancelTongitsSign(viewModel: TongitsViewModel,reason: String) {
    try {
        // Login data is read twice; a missing or empty loginName ends the call silently with no
        // state update, while a missing customerId is sent as an empty string.
        val customerId = viewModel.authRepository.retrieveLoginData()?.customerId ?: ""
        val loginName= viewModel.authRepository.retrieveLoginData()?.loginName
        if (TextUtils.isEmpty(loginName)) {
            return
        }
        val cancelRequest = TongitsSignCancelRequest(
            "C66",
            customerId,
            loginName?:"",
            reason
        )
        val response = viewModel.tongitsRepository.tongitsSignCancel(cancelRequest)
        if (response.head.errCode == "0000") {
            // Success is also reported through signState as an ErrorMessage, after the sign list
            // reload is started.
            viewModel.loadSignList(true)
            viewModel.signState.value= ErrorMessage("SignCancel Success")
        } else {
            viewModel.signState.value= ErrorMessage("SignCancel error:" + response.head.errMsg)
        }
        Log.d("HomeTongitsViewModel", "tongitsSignCancel Response: " + response)
    } catch (e: Exception) {
        // Any exception from the request or the state updates becomes a signState message instead
        // of propagating to the caller.
        viewModel.signState.value= ErrorMessage("tongitsSignCancel error:" + (e.message ?: "Unknown error"))
    }
}
