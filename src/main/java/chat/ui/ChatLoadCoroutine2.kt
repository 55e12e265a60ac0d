/*
 * Builds a suspend block for ChatFragment that loads a chat, stores it in salesIQChat, syncs that
 * chat's transcript from the bottom when it qualifies, and then attaches the reply panel on the
 * main thread if the Reply action is enabled.
 */
package chat.ui

import actions.MessageAction
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.chat.di.FetchPosition

internal fun ChatFragment.loadChatBlock(
    conversationId: String?,
    chatId: String?
): suspend CoroutineScope.() -> Unit = {
    val chatFromConvID = if (conversationId != null) {
        // The conversation ID takes precedence, and chatId is used only when conversationId is
        // null.
        LiveChatUtil.getChatFromConvID(conversationId)
    } else {
        LiveChatUtil.getChat(chatId)
    }
    salesIQChat = chatFromConvID
    // Sync the transcript when the chat has a visitor or has status 7
    if (chatFromConvID?.visitorid != null || salesIQChat?.status == 7) {
        // Either half of the test implies the chat is non-null, so the !! on chid cannot throw
        // here; status 7 also switches the sync to join mode.
        chatViewModel.syncMessagesTranscript(
            salesIQChat?.convID,
            salesIQChat?.visitorid,
            salesIQChat!!.chid,
            salesIQChat?.rchatid,
            isJoinChat = salesIQChat?.status == 7,
            replyContent = true,
            fetchPosition = FetchPosition.Bottom
        )
        transcriptSynced = true
    }
    if (chatViewModel.isActionEnabled(MessageAction.Reply)) {
        // The panel attaches to a view container, so this step is moved to the main dispatcher
        // whatever dispatcher the block runs on.
        withContext(Dispatchers.Main) {
            panelAdapter.attachTo(chatViewHolder.container)
        }
    }
}
