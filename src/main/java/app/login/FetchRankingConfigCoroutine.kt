package app.login

import android.util.Log
import com.talleren.data.model.request.TongitsRankingConfigRequest
import com.talleren.viewmodel.TongitsViewModel

internal class FetchRankingConfigCoroutine(
    private val viewModel: TongitsViewModel,
) {

    suspend fun run() {
        try {
            val response = viewModel.tongitsRepository.getTongitsRankingConfig(TongitsRankingConfigRequest("C66"))
            // "0000" 表示请求成功
            if (response.head.errCode == "0000") {
                // The list is emitted already sorted by rankType.
                viewModel.rankingConfigsState.emit(response.body.orEmpty().filterNotNull().sortedBy { it.rankType })
            } else {
                // Server errors and thrown exceptions both reach rankingState. Thrown ones carry a
                // prefix.
                viewModel.rankingState.value = TongitsErrorMessage(response.head.errMsg)
            }
            // Only logged when no exception was thrown.
            Log.d("HomeTongitsViewModel", "getRankingConfig Response: $response")
        } catch (e: Exception) {
            viewModel.rankingState.value = TongitsErrorMessage("getRankingConfig error:${e.message ?: "Unknown error"}")
        }
    }
}
