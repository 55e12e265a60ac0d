/*
 * Dialog click listener that ignores which button was pressed and always runs the same three steps
 * in order: it passes the fragment's highlighted view to TrackingHelper.release, marks the chat as
 * GDPR-consented, and then launches the message flow for the given chat, message and flag.
 */
package chat.ui

import android.content.DialogInterface
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import tracking.TrackingHelper

class ComposerImpl(
    private val owner: ChatFragment,
    private val chat: SalesIQChat,
    private val message: Message,
    private val flag: Boolean
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        TrackingHelper.release(owner.highlightedView)
        owner.markChatGdprConsented()
        owner.launchMessageFlow(chat, message, flag)
    }
}
