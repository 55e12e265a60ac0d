/*
 * Handles a dialog button for a ChatFragment. A private delegate code chooses the action: 0 ends
 * and then clears the chat, and 1 sets the chat's status to 7, blanks its question, syncs the
 * fragment's chat and dismisses the dialog.
 */
package chat.ui

import android.content.DialogInterface
import com.zoho.livechat.android.models.SalesIQChat
import app.livechat.init.ConversationSyncer

class ChatDialogClickListener private constructor(
    private val delegate: Int,
    private val chat: SalesIQChat?,
    private val chatFragment: ChatFragment
) : DialogInterface.OnClickListener {

    /**
     * Parameter order picks the action: passing the fragment first gives code 0, and passing the
     * chat first gives code 1.
     */
    constructor(chatFragment: ChatFragment, chat: SalesIQChat?) : this(0, chat, chatFragment)

    constructor(chat: SalesIQChat?, chatFragment: ChatFragment) : this(1, chat, chatFragment)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (delegate) {
            0 -> {
                // endChat runs before clearChat, and this branch does not dismiss the dialog
                // itself.
                chatFragment.endChat()
                ChatFragment.clearChat(chat)
            }
            else -> {
                chat?.status = 7
                chat?.question = ""
                ConversationSyncer.syncConversation(chatFragment.salesIQChat)
                dialog.dismiss()
            }
        }
    }
}
