/*
 * Removes closed conversations among the given ids through the use case's repository. A local
 * "validate_conversation_for_deletion" broadcast goes out only when the call succeeds and its data
 * is true. A failure or false sends nothing.
 */
package app.chat.tasks

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.livechat.init.InitHelper
import usecases.ClearClosedConversationsUseCase

suspend fun ConversationDeletionCheck(ids: ArrayList<String>) {
    val useCase = TriggerChatUtil.botLazy.value as ClearClosedConversationsUseCase
    val r = useCase.repository.clearClosedConversations(ids)
    if (r.isSuccess() && r.getData() as Boolean) {
        val context = InitHelper.getApplication()!!
        val lbm = LocalBroadcastManager.getInstance(context)
        val intent = Intent("receivelivechat")
        intent.putExtra("message", "validate_conversation_for_deletion")
        lbm.sendBroadcast(intent)
    }
}
