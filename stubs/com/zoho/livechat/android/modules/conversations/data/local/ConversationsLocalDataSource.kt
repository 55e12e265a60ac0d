// Stands in for the live-chat SDK's (Mobilisten) ConversationsLocalDataSource: reads and writes the
// SDK's local conversations table (SIQ_CONVERSATIONS) through its content provider.
package com.zoho.livechat.android.modules.conversations.data.local

import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues
import app.chat.di.FetchPosition
import app.chat.local.LastModifiedLoader
import app.chat.local.SyncTimeLoader
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.utils.LiveChatUtil
import app.chat.local.SaveDraftAction
import app.chat.local.TimeListRemover
import app.chat.local.TimeRemover
import app.chat.local.UpdateQueueInfo
import app.livechat.init.ConversationSyncer
import app.livechat.init.SyncUris
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConversationsLocalDataSource(private val application: Application?) {
    val contentResolver: ContentResolver?
        get() = application?.contentResolver

    val gson = Gson()

    /** The times (milliseconds) of the chat's messages not yet synced with the server. */
    fun getUnSyncedTimeList(chatId: String): Lazy<List<Long>?> {
        val json = ConversationSyncer.executeRawQuery(
            "SELECT UN_SYNCED_TIME_LIST FROM SIQ_CONVERSATIONS WHERE CHATID = ?", arrayOf(chatId)
        )?.use { if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null }
        return lazyOf(json?.let { gson.fromJson<List<Long>>(it, object : TypeToken<List<Long>>() {}.type) })
    }

    /** Adds a time to the chat's not-yet-synced list. */
    suspend fun updateSyncTimeList(chatId: String?, time: Long) {
        chatId ?: return
        val updated = (getUnSyncedTimeList(chatId).value ?: emptyList()).toMutableSet().apply { add(time) }
        withContext(Dispatchers.IO) {
            contentResolver?.update(SyncUris.conversations, android.content.ContentValues().apply {
                put("UN_SYNCED_TIME_LIST", gson.toJson(updated))
            }, "CHATID = ?", arrayOf(chatId))
        }
    }

    /** Takes a time off the chat's not-yet-synced list. */
    suspend fun removeUnSyncTimeList(chatId: String?, time: Long) {
        chatId ?: return
        withContext(Dispatchers.IO) { TimeRemover(this@ConversationsLocalDataSource, chatId, time).remove() }
    }

    /** Takes the given times, now synced, off the chat's not-yet-synced list. */
    suspend fun syncTimeList(chatId: String?, times: List<Long>?) {
        if (chatId == null || times == null) return
        withContext(Dispatchers.IO) { TimeListRemover(this@ConversationsLocalDataSource, chatId, times).remove() }
    }

    /** Stores the text the visitor left unsent in the chat. */
    @Suppress("UNCHECKED_CAST")
    suspend fun saveDraft(chatId: String?, draft: String?) {
        withContext(Dispatchers.IO, SaveDraftAction(this, chatId, draft, null) as suspend CoroutineScope.() -> Any?)
    }

    /** Marks the chat as queued at the given position with the average response time (ms). */
    @Suppress("UNCHECKED_CAST")
    suspend fun updateQueuePosition(chatId: String, queuePosition: Long?, averageResponseQueueTime: Long?) {
        withContext(
            Dispatchers.IO,
            UpdateQueueInfo(queuePosition, averageResponseQueueTime, this, chatId, null) as suspend CoroutineScope.() -> Any?
        )
    }

    /** The chat as the device keeps it, or null. */
    fun getChat(chatId: String?): SalesIQChat? = LiveChatUtil.getChat(chatId)

    /** The chat started under this acknowledgement key (its id until the server gives one), or null. */
    fun getChatFromAcknowledgementKey(acknowledgementKey: String?): SalesIQChat? = LiveChatUtil.getChat(acknowledgementKey)

    /** The server time up to which the chat's messages are synced at the top or bottom end. */
    suspend fun getSyncTime(chatId: String?, side: FetchPosition): SalesIQResult<Long?> =
        chatId?.let { SyncTimeLoader(it, side).load() } ?: SalesIQResult.success(null)

    suspend fun updateSyncTime(chatId: String?, side: FetchPosition, time: Long?) {
        val column = when (side) { FetchPosition.Top -> "SYNC_TIME"; FetchPosition.Bottom -> "BOTTOM_SYNC_TIME"; else -> return }
        update(chatId, ContentValues().apply { put(column, time) })
    }

    /** When the server last changed one of the chat's messages (edits, deletions). */
    suspend fun getMessageLastModifiedTime(chatId: String?): SalesIQResult<Long?> =
        chatId?.let { LastModifiedLoader(it).load() } ?: SalesIQResult.success(null)

    suspend fun updateMessageLastModifiedTime(chatId: String?, time: Long) = update(chatId, ContentValues().apply { put("LMTIME", time) })

    /** The device's conversations table keeps no last message; the chat window reads it from the messages. */
    suspend fun updateLastMessage(conversationId: String?, chatId: String?, messageId: String?) {}

    /** A conversation the server refuses as gone (6400) or ended (6402) is marked ended (4) on the device. */
    suspend fun handleError(conversationId: String?, code: Int) {
        if (code != 6400 && code != 6402) return
        withContext(Dispatchers.IO) {
            contentResolver?.update(SyncUris.conversations, ContentValues().apply { put("STATUS", 4) }, "VISITORID = ?", arrayOf(conversationId))
        }
    }

    private suspend fun update(chatId: String?, values: ContentValues) {
        chatId ?: return
        withContext(Dispatchers.IO) { contentResolver?.update(SyncUris.conversations, values, "CHATID = ?", arrayOf(chatId)) }
    }

    companion object {
        /** The average response time (ms) used while the server has given none. */
        @JvmField
        var defaultAverageResponseQueueTime: Long = 60000L

        /** The one store of the process (null again in a fresh process, as each test starts). */
        @JvmField
        var instance: ConversationsLocalDataSource? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ConversationsLocalDataSource =
            instance ?: ConversationsLocalDataSource(MobilistenInitProvider.application()).also { instance = it }
    }
}
