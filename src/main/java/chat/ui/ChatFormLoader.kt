/*
 * Runs when a chat form loads: clears the input, optionally stores the given message, then either
 * handles an unavailable department, shows or syncs a form for chats without a department, or
 * marks the form completed.
 */
package chat.ui

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.N_2
import com.zoho.livechat.android.utils.n_2

suspend fun ChatFragment.loadChatForm(chat: SalesIQChat?, message: Message?, shouldAddMessage: Boolean) {
    chatViewHolder.messageEditText.setText("")
    // The input is cleared even when chat is null.
    val salesIQChat = chat ?: return
    var firstMessage : Message? = message
    if (shouldAddMessage && message != null) {
        chatViewModel.addMessage(message)
    }
    val department = n_2.b(salesIQChat.deptid)
    // Without a passed message, the first stored message for the chat id is fetched.
    if (firstMessage == null) {
        firstMessage = chatViewModel.getFirstMessage(null, salesIQChat.chid)
    }
    // An unavailable department takes priority over form handling only when the waiting time is
    // above zero.
    if (department != null && !department.isAvailable && LiveChatUtil.getChatWaitingTime() > 0) {
        LiveChatUtil.setFormContextCompleted()
        handleUnavailableDepartment(salesIQChat.chid)
    } else if (firstMessage != null) {
        if (salesIQChat.deptid == null) {
            if (N_2.q != null) {
                showForm(salesIQChat.isTriggeredChat)
            } else if (LiveChatUtil.isFormEnabled()) {
                LiveChatUtil.syncFormConfiguration(forms.FormSyncCallback(
                    this,
                    salesIQChat
                ))
            }
        } else {
            val lastMessage = chatViewModel.getLastMessage(null, salesIQChat.chid)
            // A failed last message leaves the form context open.
            if (lastMessage?.status != Message.MessageStatus.Failure) {
                LiveChatUtil.setFormContextCompleted()
                onFormCompleted(salesIQChat)
            }
        }
    }
}
