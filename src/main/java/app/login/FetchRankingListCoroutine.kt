/*
 * Fetches one ranking list for the given rankType and publishes it to rankingListState sorted by
 * rank, or sends an error message to rankingState. After any response, whether a success or a
 * server error, it starts loadMyRank in the caller's scope. A thrown exception skips that launch.
 */
package app.login

import android.util.Log
import com.talleren.data.model.request.TongitsRankingListRequest
import com.talleren.viewmodel.TongitsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FetchRankingListCoroutine(
    private val viewModel: TongitsViewModel,
    private val rankingType: Int,
) {

    suspend fun run(coroutineScope: CoroutineScope) {
        try {
            val response = viewModel.tongitsRepository.getTongitsRankingList(
                TongitsRankingListRequest(
                    "C66", rankType = rankingType
                )
            )
            // "0000" 表示请求成功
            if (response.head.errCode == "0000") {
                // The list is emitted already sorted by rank.
                viewModel.rankingListState.emit(response.body.orEmpty().filterNotNull().sortedBy { it.rank })
            } else {
                viewModel.rankingState.value = TongitsErrorMessage(response.head.errMsg)
            }
            // launch returns at once, so run can finish before loadMyRank does. The scope passed
            // in owns that job and its cancellation.
            coroutineScope.launch {
                loadMyRank(viewModel, rankingType)
            }
            Log.d("HomeTongitsViewModel", "getRankingList Response: $response")
        } catch (e: Exception) {
            viewModel.rankingState.value = TongitsErrorMessage("getRankingList error:${e.message ?: "Unknown error"}")
        }
    }
}
