/*
 * Reads one sync timestamp for a conversation and returns it as a nullable Long through
 * ResultMapper.fromResult. Which end of the history is being fetched decides which column is read.
 */
package app.chat.local

import app.livechat.init.ConversationSyncer
import app.chat.di.FetchPosition
import com.zoho.livechat.android.utils.LiveChatUtil
import result.ResultMapper

class SyncTimeLoader(
    val chatId: String,
    val side: FetchPosition
) {
    suspend fun load() = ResultMapper.fromResult(runCatching {
        // Keeps a value already read even if closing the cursor fails afterwards.
        var syncTime: Long? = null
        try {
            ConversationSyncer.executeRawQuery(
                "SELECT * FROM SIQ_CONVERSATIONS WHERE CHATID = ?",
                arrayOf(chatId)
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // Bottom reads BOTTOM_SYNC_TIME and Top reads SYNC_TIME. A side that matches
                    // neither branch leaves the result null.
                    if (side == FetchPosition.Bottom) {
                        val index = cursor.getColumnIndexOrThrow("BOTTOM_SYNC_TIME")
                        if (!cursor.isNull(index)) syncTime = cursor.getLong(index)
                    } else if (side == FetchPosition.Top) {
                        val index = cursor.getColumnIndexOrThrow("SYNC_TIME")
                        if (!cursor.isNull(index)) syncTime = cursor.getLong(index)
                    }
                }
            }
        } catch (t: Throwable) {
            // Errors are only logged, so the method still returns whatever was read before the
            // failure, which is often null.
            LiveChatUtil.log(t)
        }
        syncTime
    })
}
