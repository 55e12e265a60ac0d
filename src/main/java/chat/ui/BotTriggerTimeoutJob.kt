/*
 * Runs as a suspending extension on ChatFragment: after a fixed ten-second wait it logs a timeout
 * record through the chat view model, marks the bot's custom actions as Delayed when a bot id
 * exists, and unlocks the composer.
 */
package chat.ui

import com.zoho.livechat.android.modules.conversations.data.local.WaitingChatDetails
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.salesiqembed.android.tracking.UTSUtil
import debug.DebugInfo
import kotlinx.coroutines.delay

/**
 * Waits for the bot trigger timeout, logs it, marks the bot's actions as delayed and
 * re-enables the composer.
 */
internal suspend fun ChatFragment.botTriggerTimeout(botInfo: WaitingChatDetails) {
    // delay suspends rather than blocks, so if the calling scope is cancelled during these 10,000
    // ms, none of the steps below run.
    delay(10000L)
    val model: ChatViewModel = chatViewModel
    model.logDebugInfo(
        DebugInfo(
            hashMapOf(
                "type" to "bot_trigger_waiting_timed_out",
                "bot_id" to botInfo.botId,
                "bot_name" to botInfo.botName
            )
        )
    )
    // With a null bot id, the log is still written and the input is still re-enabled; only the
    // action-list update is skipped.
    botInfo.botId?.let {
        UTSUtil.updateBotTriggeredActionsList(
            it,
            UTSUtil.ActionState.Delayed,
            UTSUtil.getCustomActions(it)
        )
    }
    chatViewHolder.messageEditText?.isEnabled = true
    chatViewHolder.sendButton.alpha = 1.0f
}
