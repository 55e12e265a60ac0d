/*
 * Dialog click handler that, after the confirmation callback, adds the pending question to the
 * chat and syncs the conversation. It then handles the waiting chat and finally reports the send
 * to the owner.
 */
package chat.ui

import android.content.DialogInterface
import app.livechat.init.ConversationSyncer
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

class MessageSendClickListener(
    @JvmField val owner: ChatFragment,
    @JvmField val questionRef: Ref.ObjectRef<*>,
    @JvmField val chat: SalesIQChat,
    @JvmField val waitingChat: SalesIQChat?,
    @JvmField val skipWaiting: Boolean,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        owner.onDialogConfirmed()
        // questionRef.element must hold a Message or the cast throws. The second argument is true
        // only when the owner's messageCount is 0.
        owner.chatViewModel.addMessageAsync(questionRef.element as Message, owner.messageCount == 0)
        ConversationSyncer.syncConversation(chat)
        waitingChat?.let {
            // The waiting timer starts only when skipWaiting is false and the waiting time is
            // above 0. A time of 0 initiates the conversation at once, and a null waitingChat
            // skips both.
            if (!skipWaiting && LiveChatUtil.getChatWaitingTime() > 0) {
                owner.startWaitingTimer(it.chid)
            } else {
                owner.initiateConversation(it, questionRef.element as Message, false)
            }
        }
        owner.onMessageSent()
    }
}
