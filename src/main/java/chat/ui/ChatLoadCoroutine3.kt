/*
 * Loads the chat for a ChatFragment on the IO dispatcher. When no chat comes back, it shows a
 * dialog whose positive and dismiss listeners are built around the same fragment.
 */
package chat.ui

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import dialogs.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadChatCoroutine(owner: ChatFragment) {
    // fetchChat runs on the IO dispatcher, and withContext resumes on the caller's context, so the
    // keyboard and dialog calls below run back on the caller's thread.
    val chat: SalesIQChat? = withContext(Dispatchers.IO) { owner.fetchChat() }
    // No chat available: hide the keyboard and show an alert
    if (chat == null) {
        val message = owner.getString(2131952185)
        val buttonText = owner.getString(2131952173)
        val view = owner.Z
        // If owner.Z is null, hiding the keyboard is skipped, but the dialog is still shown.
        if (view != null) {
            LiveChatUtil.hideKeyboard(view)
        }
        DialogHelper.showDialog(
            context = owner.x(),
            message = message,
            positiveButton = buttonText,
            positiveListener = EndChatDialogListener(5, owner),
            dismissListener = DismissAction(3, owner),
        )
    }
}
