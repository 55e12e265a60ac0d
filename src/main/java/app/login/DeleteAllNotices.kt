package app.login

import android.util.Log
import com.talleren.viewmodel.NoticeViewModel

suspend fun deleteAllNotices(viewModel: NoticeViewModel) {
  try {
    val customerId = viewModel.authRepository.retrieveLoginData()?.customerId
      ?: throw  IllegalStateException("Customer ID is null")

    val loginName = viewModel.authRepository.retrieveLoginData()?.loginName
      ?: throw  IllegalStateException("LoginName is null")

    val response = viewModel.noticeRepository.deleteAll(
      customerId = customerId,
      loginName = loginName,
    )
    if (response.body) {
      viewModel.tabState.value = InboxLoaded
    } else {
      viewModel.tabState.value = InboxError
    }
  } catch (e: Exception) {
    Log.d("NoticeViewModel", " deleteAll -- Response : ${e.message}")
    viewModel.tabState.value = InboxError
  }
}
