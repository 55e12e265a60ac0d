/*
 * Shares validity, text and error with the caller through Ref holders. An invalid message reports
 * its error through L_2.h and stops. A valid one clears the draft, updates the conversation on the
 * IO dispatcher, empties the edit text, and then routes the text to sendDepartmentMessage or
 * sendTextMessage.
 */
package chat.ui

import com.zoho.livechat.android.utils.L_2
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.N_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import parsing.NumberUtil

/**
 * Sends the typed text. When only department suggestions are offered, the text is first added as a
 * message and the chat's department name is sent instead.
 */
internal suspend fun ChatFragment.sendMessage(
    draftProcessor: ChatStateObserver?,
    isValid: Ref.BooleanRef,
    messageText: Ref.ObjectRef<String?>,
    errorMessage: Ref.ObjectRef<String?>,
    selectDepartment: Boolean
) {
    // The draft processor gets the validity before the early return, so it is notified for invalid
    // input too.
    draftProcessor?.invoke(isValid.element)

    if (!isValid.element) {
        // A null error text makes an invalid message return silently.
        errorMessage.element?.let { L_2.h(0, it) }
        return
    }

    salesIQChat?.draft = ""
    val isResult = Ref.BooleanRef()
    // isResult stays true unless the typed text was added as a pending message and then replaced
    // by the department name.
    isResult.element = true
    val withMutation = Ref.ObjectRef<Long?>()

    if (selectDepartment && LiveChatUtil.hasOnlyDepartmentsSuggestions(N_2.q)) {
        if (salesIQChat?.departmentName != null) {
            val dept = salesIQChat?.departmentName
            if (dept != null && dept.length > 0) {
                createMessage(salesIQChat, messageText.element)?.let { pending ->
                    withMutation.element = NumberUtil.toLong(pending.id)
                    // The pending message's id, converted to Long, is later passed to
                    // sendDepartmentMessage; the second argument is true only when
                    // firstVisiblePosition() is 0.
                    chatViewModel.addMessageAsync(pending, firstVisiblePosition() == 0)
                }
                messageText.element = salesIQChat?.departmentName
                isResult.element = false
            }
        }
    }

    withContext(Dispatchers.IO) {
        updateConversation()
    }

    chatViewHolder.messageEditText.setText("")
    // messageText may now hold the department name. A null text skips both sends, even though the
    // edit text has already been cleared.
    messageText.element?.let { text ->
        if (selectDepartment) {
            sendDepartmentMessage(text, isResult.element, withMutation.element)
        } else {
            sendTextMessage(text, null)
        }
    }
}
