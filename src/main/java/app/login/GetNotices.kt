package app.login

import android.util.Log
import com.talleren.viewmodel.NoticeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun getNotices(
  viewModel: NoticeViewModel,
  pageNo: Int,
) {
  try {
    val customerId = viewModel.authRepository.retrieveLoginData()?.customerId
      ?: throw  IllegalStateException("Customer ID is null")

    val loginName = viewModel.authRepository.retrieveLoginData()?.loginName
      ?: throw  IllegalStateException("LoginName is null")
    val response = viewModel.noticeRepository.query(
      type = pageNo,
      customerId = customerId,
      loginName = loginName
    )
    viewModel.noticesState.value = response.body.data ?: viewModel.noticesState.value
    viewModel.contentState.update {
      response.body.records!!
    }

    Log.d("HomeViewModel", "Response : $response")
    delay(1000)
    Log.d("DEBUGGING!", "_noticeState : ${viewModel.noticesState.value}")
    Log.d("DEBUGGING!", "_inboxList : ${viewModel.contentState.value}")
  } catch (e: Exception) {
    Log.d("NoticeViewModel", " getNotice -- Response : ${e.message}")
  }
}
