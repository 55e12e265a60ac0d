package app.login

import android.text.TextUtils
import android.util.Log
import com.talleren.data.model.request.TongitsSignListRequest
import com.talleren.viewmodel.TongitsViewModel

/**
 * 获取已报名列表: loads the ids of the matches the user has signed up for into signListState (the
 * screen's joined labels); failures go to rankingState.
 * enabled is true after the user signed up or cancelled, false when the lobby starts; the request
 * and the handling of its answer are the same either way.
 */
suspend fun tongitsSignListTask(viewModel: TongitsViewModel, enabled: Boolean) {
    try {
        val customerId = viewModel.authRepository.retrieveLoginData()?.customerId
        val loginName = viewModel.authRepository.retrieveLoginData()?.loginName
        if (TextUtils.isEmpty(loginName)) {
            return
        }
        val response = viewModel.tongitsRepository.tongitsSignList(TongitsSignListRequest(customerId = customerId, loginName = loginName))
        val body = response.body
        if (response.head.errCode == "0000" && body != null) {
            viewModel.signListState.value = body.listIds
        } else {
            viewModel.rankingState.value = TongitsErrorMessage("SignList error:" + response.head.errMsg)
        }
        Log.d("HomeTongitsViewModel", "tongitsSignList Response: " + response)
    } catch (e: Exception) {
        viewModel.rankingState.value = TongitsErrorMessage("tongitsSignList error:" + (e.message ?: "Unknown error"))
    }
}
