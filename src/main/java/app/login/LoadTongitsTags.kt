/*
 * Fetches the Tongits tag list into typeTagsState, dropping null entries and treating a null body
 * as empty, and reports errors on signState.
 */
package app.login

import android.util.Log
import com.talleren.viewmodel.TongitsViewModel

/**
 * 获取Tongits的标签列表
 */
suspend fun loadTongitsTags(viewModel: TongitsViewModel) {
    try {
        val response = viewModel.tongitsRepository.getTongitsTagList()
        Log.d("HomeTongitsViewModel", "getTongitsTagList Response: " + response)
        // Failures go to signState, not typeTagsState, so the room list keeps its last value.
        if (response.head.errCode == "0000") {
            viewModel.typeTagsState.value= response.body.orEmpty().filterNotNull()
        } else {
            viewModel.signState.value =ErrorMessage("Error Tongits matchList: " + response.head.errMsg)
        }
    } catch (e: Exception) {
        // Exceptions are reported the same way, with a fallback text when the exception has no
        // message.
        viewModel.signState.value= ErrorMessage("getTongitsTagList error:" + (e.message ?: "Unknown error"))
    }
}
