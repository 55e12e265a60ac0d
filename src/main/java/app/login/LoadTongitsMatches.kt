/*
 * Fetches the Tongits match list for the logged-in user and splits it by signType into two sorted
 * lists, matchesState and payListState.
 */
package app.login

import android.text.TextUtils
import android.util.Log
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.viewmodel.TongitsViewModel

/**
 * 获取Tongits比赛列表，按报名类型分组
 */
suspend fun loadTongitsMatches(viewModel: TongitsViewModel) {
    try {
        val customerId = viewModel.authRepository.retrieveLoginData()?.customerId
        val loginName=  viewModel.authRepository.retrieveLoginData()?.loginName
        // An empty or missing loginName returns without touching any state.
        if (TextUtils.isEmpty(loginName)) {
            return
        }
        val response = viewModel.tongitsRepository.getTongitsMatchList(customerId, loginName)
        Log.d("HomeTongitsViewModel", "getTongitsMatchList Response: " + response)
        if (response.head.errCode == "0000") {
            // A null body gives an empty list and null entries are skipped, so an empty response
            // clears both lists.
            val matchBeans: List<TongitsMatchBean> = response.body.orEmpty().filterNotNull()
            // Example: entries with signType 1 go to matchesState by ascending startTime, types 0
            // and 3 go to payListState by descending startTime, and any other type, such as 2, is
            // dropped.
            viewModel.matchesState.value= matchBeans.filter { it.signType == 1 }.sortedBy { it.startTime }
            viewModel.payListState.value= matchBeans.filter { it.signType == 0 || it.signType == 3 }.sortedByDescending { it.startTime }
        } else {
            // Errors go to matchState, leaving matchesState and payListState unchanged.
            viewModel.matchState.value =ErrorState("Error Tongits matchList: " + response.head.errMsg)
        }
    } catch (e: Exception) {
        Log.e("HomeTongitsViewModel", "getTongitsMatchList message: " + e.message)
        viewModel.matchState.value=ErrorState("getTongitsMatchList error:" + (e.message ?: "Unknown error"))
    }
}
