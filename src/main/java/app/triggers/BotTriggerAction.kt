/*
 * Records a bot action as triggered, acknowledges the trigger and notifies the chat UI and the
 * library listener. All of this happens in invoke, which callers run as a plain function because
 * the class implements () -> Unit. The steps run in a fixed order: update the action list, send
 * the acknowledgement, optionally broadcast, handle the waiting chat, then call the listener.
 */
package app.triggers

import android.content.Intent

import com.zoho.livechat.android.modules.conversations.data.local.WaitingChatDetails
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil

import appcontext.ApplicationHolder
import broadcast.BroadcastSender
import globals.ChatGlobals
import session.TriggerSession

/**
 * Marks a bot action as triggered, acknowledges it and notifies the chat UI
 * and the SalesIQ listener.
 */
class BotTriggerAction(
    private val actionName: String,
    private val triggerAckId: String,
    private val waitingChat: WaitingChatDetails?,
    backClickAction: BackClickAction,
    private val chatId: String?,
    private val shouldNotify: Boolean,
    private val ackKey: String
) : () -> Unit {

    override fun invoke() {
        UTSUtil.updateBotTriggeredActionsList(
            actionName,
            UTSUtil.ActionState.Triggered,
            UTSUtil.getCustomActions(actionName)
        )

        UTSUtil.sendTriggerAcknowledgement(triggerAckId)
        val intent = Intent(LIVE_CHAT_LISTENER)
        // The intent is sent only if notification was requested, the chat UI is active, and either
        // multiple chats or conversations are disabled; otherwise it is built and dropped.
        if (shouldNotify && ChatGlobals.isChatUiActive && (LiveChatUtil.isMultipleChatsDisabled() || !LiveChatUtil.isConversationEnabled())) {
            intent.putExtra("message", "triggered_chat")
            // An empty chat id counts as missing, so the receiver is told to force-load the
            // triggered chat instead of being given the acknowledgement key.
            if (chatId.isNullOrEmpty()) {
                intent.putExtra("must_force_load_triggered_chat", true)
            } else {
                intent.putExtra("acknowledgement_key", ackKey)
            }
            val application = ApplicationHolder.getApplication()
            if (application != null) {
                BroadcastSender.getInstance(application)
                    .send(intent)
            }
        }
        waitingChat?.let {
            BackClickAction.handleWaitingChat(it)
            // This runs whether or not the broadcast went out, and it records the triggered chat
            // even when chatId is null.
            if (!ChatGlobals.isChatUiActive) {
                TriggerSession.onTriggeredChat(chatId)
            }
        }
        LiveChatUtil.triggerSalesIQListener("BOT_TRIGGER", null, null)
    }

    private companion object {
        private const val LIVE_CHAT_LISTENER = "receivelivechat"
    }
}
