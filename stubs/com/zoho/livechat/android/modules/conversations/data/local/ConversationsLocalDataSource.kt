// Stands in for the live-chat SDK's (Mobilisten) ConversationsLocalDataSource: reads and writes the
// SDK's local conversations table (SIQ_CONVERSATIONS) through its content provider.
package com.zoho.livechat.android.modules.conversations.data.local

import android.app.Application
import android.content.ContentResolver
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

    companion object {
        /** The average response time (ms) used while the server has given none. */
        @JvmField
        var defaultAverageResponseQueueTime: Long = 60000L

        private var instance: ConversationsLocalDataSource? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ConversationsLocalDataSource =
            instance ?: ConversationsLocalDataSource(MobilistenInitProvider.application()).also { instance = it }
    }
}
