package app.login

import android.util.Log
import com.talleren.data.api.ResponseCode
import com.talleren.viewmodel.HomeViewModel

/** Asks the server how many messages the stored login has unread; the header shows its mark when any are. */
suspend fun CheckUnreadMessagesTask(viewModel: HomeViewModel) {
    try {
        val loginData = viewModel.authRepository.retrieveLoginData()
        val response = viewModel.homeRepository.getUnreadMessage(loginData?.customerId ?: "", loginData?.loginName ?: "")
        if (response.head.errCode == ResponseCode.SUCCESS.code) {
            viewModel.hasUnreadMessages.value = response.body > 0
        } else {
            Log.d("HomeVM", "unread: ${response.head.errMsg}")
        }
    } catch (e: Exception) {
        Log.e("HomeVM", "unread: ${e.message}")
    }
}
