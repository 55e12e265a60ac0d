/*
 * Marks chat intents as trigger-started and launches triggered chats. putTriggerExtras makes a
 * random key, saves a waiting-chat record under it for the widget_interaction bot, and writes the
 * key plus flags into the intent, reading and possibly overwriting the shared
 * FunctionIdAction.lastAcknowledgementKey. launchTriggeredChat hands every argument to a
 * TriggerChatCoroutine on AppDispatchers.scope, or reports a default error through the callback.
 */
package app.chat.trigger

import android.app.Activity
import android.content.Intent
import ad.FunctionIdAction
import be.LazyFactory
import be.LazyValue
import com.zoho.livechat.android.modules.conversations.data.local.Bot
import com.zoho.livechat.android.modules.conversations.data.local.WaitingChatDetails
import com.zoho.salesiqembed.d_2
import com.zoho.salesiqembed.android.tracking.UTSUtil
import md.JsonParser
import Pb.ResultCallback
import Qb.ErrorFactory
import Qb.ErrorType
import rb.AppDispatchers
import ye.CoroutineLauncher
import java.util.UUID

object ChatTriggerHelper {
    @JvmField
    val primaryLazy: LazyValue = LazyFactory.create(LazyInitializers.primary)

    @JvmField
    val secondaryLazy: LazyValue = LazyFactory.create(LazyInitializers.secondary)

    @JvmStatic
    fun putTriggerExtras(intent: Intent, isWidgetInteraction: Boolean) {
        var initiateTriggerApi: Boolean
        // One key serves as waiting-chat id, acknowledgement_key and chid, so each can be matched
        // to the others later.
        val uuid: String = UUID.randomUUID().toString()
        val bot: Bot? = UTSUtil.getBot("widget_interaction", null)
        FunctionIdAction.saveWaitingChat(WaitingChatDetails(bot?.id, bot?.name, false, uuid, null), uuid)
        // The trigger API is only asked for when another trigger is already pending under a different key
        if (!UTSUtil.hasTriggerBeenRequested() || FunctionIdAction.lastAcknowledgementKey == uuid) {
            initiateTriggerApi = false
            // When no trigger has been requested yet, this key becomes the last acknowledged one
            // and the intent asks for no trigger API call.
            FunctionIdAction.lastAcknowledgementKey = uuid
        } else {
            initiateTriggerApi = true
        }
        intent.putExtra("acknowledgement_key", uuid)
        intent.putExtra("chid", uuid)
        intent.putExtra("is_triggered_chat", true)
        intent.putExtra("is_widget_interaction", isWidgetInteraction)
        intent.putExtra("initiate_trigger_api", initiateTriggerApi)
    }

    @JvmStatic
    fun launchTriggeredChat(activity: Activity, triggerData: String?, isWidgetInteraction: Boolean, startNewChat: Boolean, useEmbedConfig: Boolean, finishOnLaunch: Boolean, embedConfig: d_2?, resultCallback: ResultCallback?) {
        // The coroutine runs unless isJsonString accepts triggerData while embedConfig is null;
        // that case gets a DEFAULT error instead.
        if (!JsonParser.isJsonString(triggerData) || embedConfig != null) {
            CoroutineLauncher.`launch$default`(
                AppDispatchers.scope,
                null, null,
                TriggerChatCoroutine(useEmbedConfig, embedConfig, triggerData, resultCallback, activity, isWidgetInteraction, startNewChat, finishOnLaunch, null),
                3
            )
        } else resultCallback?.onResult(ErrorFactory.create(ErrorType.DEFAULT))
    }
}
