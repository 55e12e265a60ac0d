/*
 * Starts a bot-driven chat: when the SDK is enabled and a widget-interaction bot exists, it picks
 * a chat key (chid) and files the caller's callback under it in TriggerChatUtil's pending map. It
 * then queues a waiting-chat entry and opens ChatActivity. runTriggeredChat checks for an activity
 * first, then hands OpenChatTask a ChatStartCallback wrapping the same arguments. Each early exit
 * reports one status through the callback instead.
 */
package app.chat.tasks

import android.app.Activity
import android.content.Intent
import com.zoho.livechat.android.modules.conversations.data.local.WaitingChatDetails
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.ErrorResult
import com.zoho.salesiqembed.android.tracking.UTSUtil
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import callback.ChatCallback
import results.ChatResult
import results.ChatStatus
import lifecycle.ActivityState
import concurrency.AppDispatchers
import globals.ChatGlobals
import waitingchat.WaitingChatStore

/**
 * Triggered chat initialization:
 * bot lookup, chid generation, callback registration, waiting-chat queue, and UTS triggering.
 */
object StartTriggeredChat {

    @JvmStatic
    fun startChat(
        chatId: String?,
        callback: ChatCallback?,
        departmentName: String?,
        scope: CoroutineScope,
        activity: Activity,
        status: ChatStatus?,
    ) {
        // When disabled, the callback gets NOT_ENABLED, a toast is shown and nothing is queued or
        // launched.
        if (ChatGlobals.isEnabled().not()) {
            callback?.onResult(ChatResult.fromStatus(ChatStatus.NOT_ENABLED))
            ErrorResult.showToast(2131951870)
            return
        }
        val bot = UTSUtil.getBot("widget_interaction", null)
        if (bot != null) {
            // A caller-supplied chatId is reused as the key; otherwise a random UUID gives each
            // such call its own waiting entry.
            val chid = chatId ?: UUID.randomUUID().toString()
            if (callback != null) {
                TriggerChatUtil.getPendingMap()[chid] = callback
            }
            WaitingChatStore.add(
                WaitingChatDetails(bot.id, bot.name, false, chid, departmentName),
                chid,
            )
            // Example: with a trigger requested and lastChid "A", a call for "B" opens the
            // activity asking it to call the trigger API and leaves lastChid at "A". A call for
            // "A", or any call with no trigger requested, takes the else branch.
            val needsUtsTrigger = UTSUtil.hasTriggerBeenRequested() &&
                chid != WaitingChatStore.lastChid
            if (needsUtsTrigger) {
                activity.startActivity(
                    Intent(activity, ChatActivity::class.java)
                        .putExtra("is_from_start_chat", true)
                        .putExtra("is_triggered_chat", true)
                        .putExtra("initiate_trigger_api", true)
                        .putExtra("acknowledgement_key", chid)
                        .putExtra("department_name", departmentName)
                        .putExtra("chid", chid)
                        .putExtra("mode", "SINGLETASK")
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            } else {
                // Recording the key here means a later call with this same chid will not ask for
                // the trigger API.
                WaitingChatStore.lastChid = chid
                UTSUtil.sendSDKOpenActionToUTS()
                scope.launch { ChatResetTask(chid) }
                activity.startActivity(
                    Intent(activity, ChatActivity::class.java)
                        .putExtra("is_from_start_chat", true)
                        .putExtra("is_triggered_chat", true)
                        .putExtra("initiate_trigger_api", false)
                        .putExtra("acknowledgement_key", chid)
                        .putExtra("department_name", departmentName)
                        .putExtra("chid", chid)
                        .putExtra("mode", "SINGLETASK")
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }
            // The status is sent on the IO scope after the activity start, and is skipped for null
            // or NONE.
            if (status != null && status != ChatStatus.NONE) {
                AppDispatchers.io.launch { ChatStatusSendTask(chid, status) }
            }
        } else {
            callback?.onResult(ChatResult.fromStatus(ChatStatus.NO_BOT))
        }
    }

    @JvmStatic
    suspend fun runTriggeredChat(
        scope: CoroutineScope,
        activity: Activity?,
        chatId: String?,
        departmentName: String?,
        callback: ChatCallback?,
    ) {
        // The passed activity is only checked and stored in the callback; OpenChatTask receives
        // whatever ActivityState reports as current.
        if (activity != null) {
            val startCallback = ChatStartCallback(callback, chatId, departmentName, scope, activity)
            val currentActivity = ActivityState.currentActivity
            AppDispatchers.io.launch {
                OpenChatTask(currentActivity, startCallback, chatId, false, true)
            }
        } else {
            callback?.onResult(ChatResult.fromStatus(ChatStatus.NO_ACTIVITY))
        }
    }
}
