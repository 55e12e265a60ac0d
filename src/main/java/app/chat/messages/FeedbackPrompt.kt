/*
 * Waits a set delay and then, if the chat holds no feedback message yet, may add a feedback prompt
 * message, an end-chat info message, or both, and then asks listeners to refresh the chat. The
 * whole run holds MessageLock.mutex, including the delay, so it never overlaps other code that
 * locks the same mutex. The feedback message needs feedback or rating enabled, a code of 1 or 2,
 * chat status 4 and the skip rules to allow it. The end-chat message depends only on
 * endChatEnabled.
 */
package app.chat.messages

import android.content.ContextWrapper
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.state.ActiveChat
import app.compose.util.SdkUtils
import app.core.DispatchRunnable
import app.dispatch.MessageLock
import app.json.GsonHolder
import app.livechat.init.InitHelper
import app.preferences.PreferenceKey
import app.ui.ActivityTracker
import com.google.gson.JsonObject
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageExtensions
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.ChatPreferencesHolder
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

internal class FeedbackPrompt(
    private val delaySeconds: Long,
    private val appContext: ContextWrapper?,
    private val chatInfo: SalesIQChat?,
    private val feedbackCode: Int?,
    private val sourceId: String?,
    private val elapsedTime: Long,
    private val endChatEnabled: Boolean,
) {
    suspend fun run() {
        MessageLock.mutex.withLock {
            // Seconds are turned into milliseconds here: for example, 3 becomes 3000.
            delay(delaySeconds * 1000)
            
            // A missing context or chat ends the run before any message or broadcast.
            val context = appContext ?: return
            val chat = chatInfo ?: return

            val messageRepository = MessageUtils.sendQueue.value
            // getOrNull turns a failed lookup into null, and the check below treats that the same
            // as finding a feedback message.
            val hasFeedbackMessage = messageRepository.messagesRepository.hasMessageOfType(chat.chid, Message.MessageType.Feedback).getOrNull()
            // Only continue when the lookup explicitly reports false
            if (hasFeedbackMessage != false) return

            val code = feedbackCode
            if ((LiveChatUtil.canShowFeedback() || LiveChatUtil.canShowRating()) &&
                (code == 2 || code == 1) &&
                chat.status == 4
            ) {
                // The preference defaults to true. When it is true, an earlier skip is ignored;
                // otherwise the prompt appears only if this chat's feedback was not skipped.
                val showFeedbackAfterSkip = ChatPreferencesHolder.getInstance()
                    .get(PreferenceKey.ShowFeedbackAfterSkip, true).value() as Boolean?
                if (showFeedbackAfterSkip == true ||
                    !MessageUtils.feedbackUseCases().isFeedbackSkipped(true, chat.chid)
                ) {
                
                    LiveChatUtil.log("showFeedbackDialog MessagesUtil: $sourceId")
                
                    val convId = chat.convID
                    val result = MessageUtils.lastMessageUseCase().messagesRepository.getLastMessage(convId, chat.chid, true)
                    val lastMessage = result.getOrNull()
                
                    // The sender comes from the last message when one exists, and otherwise from
                    // the chat's attender.
                    var sId = if (lastMessage != null) lastMessage.sender else chat.attenderid
                    var sName = if (lastMessage != null) lastMessage.senderName else chat.attenderName
                
                    // A null or empty name falls back to the attender name, even when a last
                    // message was found.
                    if (sName == null || sName.isEmpty()) {
                        sName = chat.attenderName
                    }
                
                    val timeToUse = elapsedTime
                
                    // If creation returns null, nothing is dispatched.
                    MessageUtils.createMessageWithDefaults(
                        chat,
                        null,
                        timeToUse,
                        sId,
                        sName,
                        null,
                        Message.MessageType.Feedback,
                        Message.Status.Sent
                    )?.let { MessageUtils.dispatchMessage(it, true) }

                    val activity = ActivityTracker.currentActivity
                    // The main-thread runnable is posted only when the chat screen for this same
                    // chat is in front and an application manager exists.
                    if (activity != null && ActiveChat.chatId == chat.chid && activity is ChatActivity) {
                        if (ZohoLiveChat.getApplicationManager() != null) {
                             ActivityTracker.mainHandler?.post(DispatchRunnable(chat, 12))
                        }
                    }
                }
            }

            if (endChatEnabled) {
                // The end-chat time is one more than the feedback time, for example 1000 and 1001,
                // so the two messages never share a time.
                val endChatTime = elapsedTime + 1
                val endChatMsg = MessageUtils.createMessageWithDefaults(
                    chat,
                    null,
                    endChatTime,
                    LiveChatUtil.getAnnonID(),
                    LiveChatUtil.getVisitorName(),
                    null,
                    Message.MessageType.InfoMessage,
                    Message.Status.Sent
                )

                // The JSON is read as an InfoMessage and merged into the message; a null at either
                // step drops the end-chat message.
                val endChatInfo = JsonObject()
                endChatInfo.addProperty("mode", Message.InfoMessage.Mode.EndChat.value)
                endChatInfo.addProperty("time", endChatTime)

                endChatMsg?.let { msg ->
                    SdkUtils.fromJsonElement(GsonHolder.gson, endChatInfo, Message.InfoMessage::class.java)?.let {
                         val finalMsg = MessageExtensions.merge(msg, it)
                         if (finalMsg != null) {
                             MessageUtils.dispatchMessage(finalMsg, true)
                         }
                    }
                }
            }

            val chid = chat.chid
            val application = InitHelper.getApplication()
            if (application != null) {
                // This broadcast is sent even when neither message was added, as long as the early
                // returns were passed.
                val intent = Intent("receivelivechat")
                intent.putExtra("message", "refreshchat")
                intent.putExtra("chid", chid)
                LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
            }
        }
    }
}
