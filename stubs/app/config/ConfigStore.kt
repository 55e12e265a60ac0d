// Stands in for the live-chat SDK's (Mobilisten) session and settings store: what the SDK keeps in
// its preferences (ZohoSalesIQ.PREFERENCES) about the visitor's session.
package app.config

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ

class ConfigStore(val application: Application?) {
    val preferences: SharedPreferences?
        get() = (application ?: MobilistenInitProvider.application())?.getSharedPreferences(ZohoSalesIQ.PREFERENCES, Context.MODE_PRIVATE)

    /** The screen (app code) the visitor's chats run under; null before the SDK started. */
    @get:JvmName("screenName")
    val screenName: String?
        get() = LiveChatUtil.getScreenName().takeIf { it.isNotEmpty() }

    fun getScreenName(): String? = screenName

    /** The visitor's login date token the server gives for listing messages. */
    fun getZldt(): String? = preferences?.getString("zldt", null)

    fun getUserId(): String? = getCurrentUserId()

    fun sessionId(): String? = preferences?.getString("sid", null)

    fun getSessionId(): String? = sessionId()

    fun isReadReceiptsEnabled(): Boolean = preferences?.getBoolean("read_receipts_enabled", false) ?: false

    fun getBoolean(key: String, default: Boolean): SalesIQResult<Boolean?> =
        SalesIQResult.success(preferences?.getBoolean(key, default) ?: default)

    fun getLong(key: String, default: Long): SalesIQResult<Long?> =
        SalesIQResult.success(preferences?.getLong(key, default) ?: default)

    companion object {
        private fun stored(key: String): String? = ConfigStore(null).preferences?.getString(key, null)

        /** The visitor's id on the chat server (its wms id). */
        @JvmStatic
        fun getCurrentUserId(): String? = stored("wmsid")

        @JvmStatic
        fun getAccountId(): String? = stored("account_id")

        fun getSessionId(): String? = stored("sid")

        /** The chat settings the server sent when the SDK started (JSON), as the SDK stored them. */
        @JvmStatic
        val config: JsonObject?
            get() = stored("app_configuration")?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }

        /** Whether the visitor's read receipts are sent. */
        @JvmStatic
        val readAllowed: Boolean
            get() = ConfigStore(null).isReadReceiptsEnabled()

        /** The message actions already worked out from [config]. */
        @JvmStatic
        val messageActionCache = MessageActionCache()
    }

    class MessageActionCache {
        var editAllowed: Boolean? = null
        var deleteAllowed: Boolean? = null
    }
}

/** Settings the chat server sends, by the names the SDK keeps them under. */
enum class ConfigKey(val key: String) {
    ShowFeedbackAfterSkip("show_feedback_after_skip"),
    FeedbackValidityDuration("feedback_validity_duration"),
}
