/*
 * Starts a chat in two steps. StartChatTask asks TriggerChatUtil.openChat to open it with a kind-0
 * ChatStartCallback. That callback later calls startChatActivity or notifyCallback.
 * startChatActivity registers the listener in the pending map and launches ChatActivity under the
 * same key.
 */
package app.chat.tasks

import android.app.Activity
import android.content.Intent
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.DepartmentHelper
import listeners.StartChatListener
import results.StartChatError
import results.StartChatResult
import java.util.UUID

/**
 * With a null listener, nothing happens.
 */
fun notifyCallback(cb: StartChatListener?, error: StartChatError?) {
    cb?.onResult(StartChatResult.fromError(error))
}

fun startChatActivity(
    chid: String?,
    callback: StartChatListener?,
    activity: Activity?,
    message: String?,
    department: String?,
    reopen: Boolean
) {
    // A null chid gets a random UUID. The same key goes into the pending map and into both the
    // acknowledgement_key and chid extras, so the activity can find the listener.
    val key = chid ?: UUID.randomUUID().toString()
    if (callback != null) {
        TriggerChatUtil.getPendingMap()[key] = callback
    }

    val intent = Intent(activity, ChatActivity::class.java)
    if (reopen) {
        intent.putExtra("should_reopen_chat", true)
    }
    intent.putExtra("is_from_start_chat", true)
    intent.putExtra("acknowledgement_key", key)
    intent.putExtra("question", message)
    intent.putExtra("department_id", DepartmentHelper.getDepartmentId(department))
    intent.putExtra("department_name", department)
    intent.putExtra("chid", key)
    intent.putExtra("mode", "SINGLETASK")
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    // The listener is already registered before this line, and a null activity throws here.
    activity!!.startActivity(intent)
}

private suspend fun StartChatTask(
    chid: String?,
    callback: StartChatListener?,
    activity: Activity?,
    message: String?,
    department: String?
) {
    // With no activity, the callback gets UNKNOWN. A null chid gets a random id for openChat, but
    // the callback keeps the null, so startChatActivity creates a different key later.
    if (activity != null) {
        TriggerChatUtil.openChat(
            chid ?: UUID.randomUUID().toString(),
            false,
            ChatStartCallback(chid, callback, activity, message, department)
        )
    } else {
        notifyCallback(callback, StartChatError.UNKNOWN)
    }
}
