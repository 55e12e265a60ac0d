/*
 * Looks up one conversation row by chat id and returns its LMTIME as a nullable Long through
 * ResultMapper.fromResult. A null cursor, no row, a null column or any thrown error gives null.
 */
package app.chat.local

import app.livechat.init.ConversationSyncer
import com.zoho.livechat.android.utils.LiveChatUtil
import result.ResultMapper

class LastModifiedLoader(
    val chatId: String
) {
    suspend fun load() = ResultMapper.fromResult(runCatching {
        try {
            ConversationSyncer.executeRawQuery(
                "SELECT * FROM SIQ_CONVERSATIONS WHERE CHATID = ?",
                arrayOf(chatId)
            )?.use { cursor ->
                if (!cursor.moveToFirst()) return@use null
                // If the LMTIME column is missing, this throws, and the catch below turns that
                // into null.
                val index = cursor.getColumnIndexOrThrow("LMTIME")
                if (!cursor.isNull(index)) cursor.getLong(index) else null
            }
        } catch (t: Throwable) {
            LiveChatUtil.log(t)
            null
        }
    })
}
