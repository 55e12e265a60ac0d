/*
 * Acts as a callback on a possibly null Message. It locks the composer with a waiting hint when
 * the meta's action is pending or its input card has a type, and then always calls
 * updateInputState.
 */
package chat.ui

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class InputHintUpdater(private val chatFragment: ChatFragment) : Function1<Message?, Unit> {

    override fun invoke(message: Message?) {
        if (message?.meta != null) {
            val fetchAction: String? = message?.meta?.action
            // The ignoreCase comparison also accepts forms such as PENDING or Pending, and a null
            // action fails the test.
            if ("pending".equals(fetchAction, ignoreCase = true)) {
                chatFragment.disableInput()
                chatFragment.chatViewHolder.messageEditText.setText("")
                chatFragment.chatViewHolder.messageEditText.setHint(R.string.livechat_post_pre_chat_wait_message)
            } else if (message?.meta?.inputCard != null) {
                // An input card without a type leaves the text, the hint and the input state
                // unchanged.
                if (message?.meta?.inputCard?.type != null) {
                    chatFragment.disableInput()
                    chatFragment.chatViewHolder.messageEditText.setText("")
                    chatFragment.chatViewHolder.messageEditText.setHint(R.string.livechat_post_pre_chat_wait_card)
                }
            }
        }
        // This runs for every message, including null ones and ones with no meta.
        chatFragment.updateInputState()
    }
}
