/*
 * Shows a toast whose text is picked from the fragment's string resources by error code. There is
 * one string for no online user in the department, one for a transfer already in progress, and a
 * third for any other code.
 */
package chat.ui

import com.zoho.livechat.android.utils.ToastUtil
import errors.ChatErrorCode
import kotlinx.coroutines.CoroutineScope

class ShowErrorToastCoroutine(
    private val code: Int,
    private val fragment: ChatFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val errorMessage: String = if (code == ChatErrorCode.NO_ONLINE_USER_IN_DEPARTMENT.code) {
            fragment.getString(2131952192)
        } else if (code == ChatErrorCode.CHAT_TRANSFER_ALREADY_IN_PROGRESS.code) {
            fragment.getString(2131952191)
        } else {
            fragment.getString(2131952198)
        }
        ToastUtil.showToastText(0, errorMessage)
    }
}
