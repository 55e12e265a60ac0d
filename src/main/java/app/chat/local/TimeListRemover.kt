/*
 * Removes a batch of timestamps from a conversation's stored unsynced time list. It reads the
 * current list, drops each given time, then writes the rest back as JSON to the row matching the
 * chat id.
 */
package app.chat.local

import android.content.ContentValues
import app.livechat.init.SyncUris
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.utils.LiveChatUtil

class TimeListRemover(
    private val dataSource: ConversationsLocalDataSource,
    private val chatId: String,
    private val times: List<Long>
) {
    suspend fun remove() {
        try {
            val current: List<Long> =
                dataSource.getUnSyncedTimeList(chatId).value ?: emptyList<Long>()
            // Turning the list into a set also drops duplicate entries from the stored list.
            val updated = current.toMutableSet()
            times.forEach { updated.remove(it) }
            // If contentResolver is null, nothing is written.
            dataSource.contentResolver?.update(
                SyncUris.conversations,
                ContentValues().apply {
                    put("UN_SYNCED_TIME_LIST", dataSource.gson.toJson(updated))
                },
                "CHATID = ?",
                arrayOf(chatId)
            )
        } catch (t: Throwable) {
            LiveChatUtil.log(t)
        }
    }
}
