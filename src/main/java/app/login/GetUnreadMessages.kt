package app.login

import android.util.Log
import com.talleren.viewmodel.NoticeViewModel

suspend fun getUnreadMessages(viewModel: NoticeViewModel) {
  var customerId = ""
  var loginName = ""
  try {
    customerId = viewModel.authRepository.retrieveLoginData()?.customerId ?: ""
    loginName = viewModel.authRepository.retrieveLoginData()?.loginName ?: ""
    val response = viewModel.noticeRepository.getUnreadMessage(customerId, loginName)
    if (response.head.errCode == "0000") {
        Log.d("NoticeViewModel", " getUnreadMessages : ${response.body}")
        viewModel.unreadCountState.value = response.body
      } else {
        Log.d(
            "NoticeViewModel",
            " getUnreadMessages : ${response.head.errMsg}"
          )
      }
  } catch (e: Exception) {
    Log.d("NoticeViewModel", " getUnreadMessages : ${e.message}")
  }
}
