/*
 * Handles a tap on a department row. It writes the department's id and name onto the fragment's
 * current chat, may reopen and sync that chat, then starts the chat with the department's
 * availability and closes the dialog.
 */
package chat.ui

import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import app.livechat.init.ConversationSyncer
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import j.f_2

class DepartmentClickListener(
    @JvmField val deptListView: ListView,
    @JvmField val owner: ChatFragment,
    @JvmField val requiresClosedStatus: Boolean,
    @JvmField val respondedMessage: Message.RespondedMessage?,
    @JvmField val dialog: f_2?,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // This cast throws ClassCastException if the list holds anything other than Department
        // items.
        val department = deptListView.getItemAtPosition(position) as Department
        val chatWithDept = owner.currentChat
        if (chatWithDept != null) {
            chatWithDept.deptid = department.id
        }
        val chatWithName = owner.currentChat
        if (chatWithName != null) {
            chatWithName.departmentName = department.name
        }
        // Syncing happens when requiresClosedStatus is false, or when the current status is 6. If
        // currentChat is null and requiresClosedStatus is true, null == 6 is false, so the sync is
        // skipped.
        if (!requiresClosedStatus || owner.currentChat?.status == 6) {
            val closedChat = owner.currentChat
            // A chat in status 6 is set to status 5 before the sync, so the sync carries the new
            // status.
            if (closedChat != null && closedChat.status == 6) {
                val reopenedChat = owner.currentChat
                if (reopenedChat != null) {
                    reopenedChat.status = 5
                }
            }
            ConversationSyncer.syncConversation(owner.currentChat)
        }
        val chat = owner.currentChat
        // initiateChat runs whether or not the sync ran. It also runs when currentChat is null, in
        // which case the question passed is null as well.
        owner.initiateChat(chat, chat?.question, LiveChatUtil.getChatConsentConfig(), department.isAvailable(), respondedMessage)
        // If dialog is null, nothing is dismissed.
        dialog?.dismiss()
    }
}
