/*
 * Puts a computed action list into the fragment's adapter, then decides how to present it. An
 * empty list shows nothing. A list whose only action is Copy copies the text through
 * LiveChatUtil.copyText without showing the sheet. Any other list shows the fragment under the
 * "message_actions" tag.
 */
package chat.messageactions

import actions.MessageAction
import androidx.fragment.app.FragmentManager
import com.zoho.livechat.android.utils.LiveChatUtil

class MessageOperationsUpdater(chatFragment: ChatFragment, arrayList: ArrayList<MessageOperationData>, fragmentManager: FragmentManager) {
    private val chatFragment: ChatFragment
    private val fragmentManager: FragmentManager
    private val messageOperations: ArrayList<MessageOperationData>

    init {
        this.chatFragment = chatFragment
        this.messageOperations = arrayList
        this.fragmentManager = fragmentManager
    }

    fun update() {
        val chatFragment = this.chatFragment
        val messageOperationAdapter = chatFragment.messageOperationAdapter.value
        // The adapter is updated before the empty check, so an empty result still clears the list
        // left from an earlier message.
        messageOperationAdapter.items = this.messageOperations
        messageOperationAdapter.notifyDataSetChanged()
        if (this.messageOperations.isEmpty()) {
            return
        }
        // A lone copy action copies the text directly instead of showing the sheet.
        if (this.messageOperations.size == 1 && this.messageOperations.first().messageAction == MessageAction.Copy) {
            val message = chatFragment.message
            // Content is used before the comment. If both are null, nothing is copied and the
            // sheet still stays hidden.
            var messageText = if (message != null) message.content else null
            if (messageText == null) {
                messageText = chatFragment.message?.comment
            }
            if (messageText != null) {
                LiveChatUtil.copyText(messageText)
                return
            }
            return
        }
        chatFragment.show(this.fragmentManager, "message_actions")
    }
}
