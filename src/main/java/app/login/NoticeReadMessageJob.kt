/*
 * Sends a read receipt for one message, built from the stored customer id and login name, then
 * logs either the response body or the server's error message. Any exception is logged instead of
 * rethrown, so the caller's unread-count refresh still runs.
 */
package app.login

import android.util.Log
import com.talleren.data.model.request.ReadRequest
import com.talleren.viewmodel.NoticeViewModel

/**
 * Markerar ett meddelande som läst i backend och loggar svaret.
 */
suspend fun NoticeReadMessageJob(
    viewModel: NoticeViewModel,
    messageId: Int
) {
    try {

        val loginData = viewModel.authRepository.retrieveLoginData()
        // Without stored login data, both ids fall back to empty strings.
        val customerId = loginData?.customerId ?: ""
        val loginName = viewModel.authRepository.retrieveLoginData()?.loginName ?: ""
        val response = viewModel.noticeRepository
            .readMessage(
                ReadRequest(customerId, messageId, loginName)
            )
        // Only errCode "0000" counts as success.
        if (response.head.errCode == "0000") {
            Log.d(
                "NoticeViewModel",
                " readMessage -- Response : ${response.body}"
            )
        } else {
            Log.d(
                "NoticeViewModel",
                " readMessage -- Response : ${response.head.errMsg}"
            )
        }
    } catch (e: Exception) {
        Log.e(
            "NoticeViewModel",
            " readMessage : ${e.message}"
        )
    }
}
