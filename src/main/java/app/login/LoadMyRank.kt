/*
 * Fetches the user's own ranking for a given type and publishes it to rankState, or an error
 * message to rankingState.
 */
package app.login

import android.text.TextUtils
import android.util.Log
import com.talleren.data.model.request.TongitsMyRankRequest
import com.talleren.data.model.response.MyRankBean
import com.talleren.viewmodel.TongitsViewModel

suspend fun loadMyRank(viewModel: TongitsViewModel, type: Int) {
    try {
        val loginData = viewModel.authRepository.retrieveLoginData()
        val customerId = loginData?.customerId
        val loginName = viewModel.authRepository.retrieveLoginData()?.loginName
        
        // Without a login name no request is sent and neither state changes; a missing customer id
        // still proceeds, sent as an empty string.
        if (TextUtils.isEmpty(loginName)) return

        val response = viewModel.tongitsRepository.getTongitsMyRank(
            TongitsMyRankRequest(type, customerId ?: "", loginName ?: "")
        )
        
        // Any code other than "0000" sends the server errMsg to rankingState and leaves rankState
        // unchanged.
        if (response.head.errCode == "0000") {
            // A null body resets rankState to a default MyRankBean rather than keeping the old
            // value.
            viewModel.rankState.value = response.body ?: MyRankBean()
        } else {
            viewModel.rankingState.emit(TongitsErrorMessage(response.head.errMsg))
        }
        // Reached only when no exception occurred.
        Log.d("HomeTongitsViewModel", "getMyRank Response: $response")
    } catch (e: Exception) {
        // Exceptions also surface on rankingState, prefixed "getMyRank error:".
        viewModel.rankingState.emit(TongitsErrorMessage("getMyRank error:" + (e.message ?: "Unknown error")))
    }
}
