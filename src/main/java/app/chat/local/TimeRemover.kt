/*
 * Removes one timestamp from a conversation's stored unsynced time list. It reads the list,
 * deletes that value, and writes the rest back as JSON to the matching conversations row.
 */
package app.chat.local

import android.content.ContentValues
import app.livechat.init.SyncUris
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.utils.LiveChatUtil

class TimeRemover(
    private val dataSource: ConversationsLocalDataSource,
    private val chatId: String,
    private val time: Long
) {
    suspend fun remove() {
        try {
            val current: List<Long> =
                dataSource.getUnSyncedTimeList(chatId).value ?: emptyList<Long>()
            val updated = current.toMutableSet()
            // A time that is not in the list changes nothing, but the row is still rewritten.
            updated.remove(time)
            dataSource.contentResolver?.update(
                SyncUris.conversations,
                ContentValues().apply {
                    put("UN_SYNCED_TIME_LIST", dataSource.gson.toJson(updated))
                },
                "CHATID = ?",
                arrayOf(chatId)
            )
        } catch (t: Throwable) {
            // Failures are only logged, so the caller gets no signal that the removal failed.
            LiveChatUtil.log(t)
        }
    }
}
