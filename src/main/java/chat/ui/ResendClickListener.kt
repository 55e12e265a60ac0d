/*
 * Dialog click handler that confirms the dialog and sends the text, as a reply when a responded
 * message is present or as a plain message otherwise. In both cases it then tells the owner a
 * message was sent.
 */
package chat.ui

import android.content.DialogInterface
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class ResendClickListener(
    @JvmField val owner: ChatFragment,
    @JvmField val respondedMessage: Message.RespondedMessage?,
    @JvmField val message: String,
    @JvmField val action: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // Both branches run the same steps, so action 0 and any other value behave identically.
        when (action) {
            0 -> {
                owner.onDialogConfirmed()
                // A null respondedMessage means a plain send, with null as sendMessage's first
                // argument.
                if (respondedMessage != null) {
                    owner.sendReply(message, respondedMessage)
                } else {
                    owner.sendMessage(null, message)
                }
                owner.onMessageSent()
            }

            else -> {
                owner.onDialogConfirmed()
                if (respondedMessage != null) {
                    owner.sendReply(message, respondedMessage)
                } else {
                    owner.sendMessage(null, message)
                }
                owner.onMessageSent()
            }
        }
    }
}
