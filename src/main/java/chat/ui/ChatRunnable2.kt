/*
 * A Runnable whose integer kind picks one of three jobs for a ChatFragment. Kinds 0 and 1 copy the
 * chat item's measured width into the shared ChatLayoutConfig, and only kind 0 then calls d() on
 * the messages adapter. Every other kind starts the queue timer from the current chat.
 */
package chat.ui

import app.chat.messages.ChatLayoutConfig
import com.zoho.livechat.android.utils.LiveChatUtil

class ChatRunnable2(
    @JvmField val kind: Int,
    @JvmField val owner: ChatFragment,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                ChatLayoutConfig.chatViewWidth = owner.chatViewHolder.itemView.measuredWidth
                // If messagesAdapter is null, kind 0 only records the width.
                owner.messagesAdapter?.d()
            }

            1 -> {
                val measuredWidth = owner.chatViewHolder.itemView.measuredWidth
                ChatLayoutConfig.chatViewWidth = measuredWidth
            }

            else -> run {
                // currentChat must be non-null here or the !! throws NullPointerException. The
                // duration is queueEndTime times queuePosition, so 30 and 4 give 120, passed
                // through LiveChatUtil.getInteger.
                owner.startQueueTimer(
                    LiveChatUtil.getInteger(owner.currentChat!!.queueEndTime * owner.currentChat!!.queuePosition.toLong()),
                    owner.currentChat!!.queueStartTime,
                )
            }
        }
    }
}
