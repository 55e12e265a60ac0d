// Stands in for the live-chat SDK's (Mobilisten) LiveChatUtil helpers.
package com.zoho.livechat.android.utils

import android.content.Context
import android.content.SharedPreferences
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ZohoSalesIQ
import app.livechat.init.ConversationSyncer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object LiveChatUtil {
    private var executorService: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun getExecutorService(): ExecutorService = executorService

    /** Replaces the executor service with a new one, shutting the old one down. */
    @JvmStatic
    fun reInitialiseExecutorService() {
        val old = executorService
        executorService = Executors.newCachedThreadPool()
        old.shutdown()
    }

    private fun preferences(): SharedPreferences? =
        MobilistenInitProvider.application()?.getSharedPreferences(ZohoSalesIQ.PREFERENCES, Context.MODE_PRIVATE)

    /** Logs an error the SDK caught and went on from. */
    @JvmStatic
    fun log(t: Throwable?) {
        android.util.Log.e("SalesIQ", t?.message, t)
    }

    /** Logs a note from the SDK. */
    @JvmStatic
    fun log(message: String?) {
        android.util.Log.d("SalesIQ", message ?: "")
    }

    /** The day a time falls on as the chat's date lines show it: today, yesterday, or the date. */
    @JvmStatic
    fun getDateDifference(context: Context, time: Long): String {
        val day = java.util.Calendar.getInstance().apply { timeInMillis = time }
        val today = java.util.Calendar.getInstance()
        fun same(a: java.util.Calendar, b: java.util.Calendar) = a.get(java.util.Calendar.YEAR) == b.get(java.util.Calendar.YEAR) &&
            a.get(java.util.Calendar.DAY_OF_YEAR) == b.get(java.util.Calendar.DAY_OF_YEAR)
        if (same(day, today)) return context.getString(com.zoho.livechat.android.R.string.mobilisten_common_today)
        today.add(java.util.Calendar.DAY_OF_YEAR, -1)
        if (same(day, today)) return context.getString(com.zoho.livechat.android.R.string.mobilisten_common_yesterday)
        return java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.getDefault()).format(java.util.Date(time))
    }

    /** The chat with this id from the SDK's local conversations table, or null. */
    @JvmStatic
    fun getChat(chid: String?): SalesIQChat? = chid?.let {
        ConversationSyncer.executeRawQuery(
            "SELECT CHATID, VISITORID, STATUS, SHOW_QUEUE, WAITING_TIMER_START_TIME FROM SIQ_CONVERSATIONS WHERE CHATID = ?", arrayOf(it)
        )?.use { c ->
            if (!c.moveToFirst()) null
            else SalesIQChat(c.getString(0), c.getString(1), c.getInt(2)).apply {
                showQueue = c.getInt(3) == 1
                waitingTimerStartTime = c.getLong(4)
            }
        }
    }

    /** The conversations kept on the device; a non-empty [chatId] keeps only that chat. */
    @JvmStatic
    fun getConversations(chatId: String?): List<SalesIQChat> =
        ConversationSyncer.executeRawQuery(
            "SELECT CHATID, VISITORID, STATUS FROM SIQ_CONVERSATIONS WHERE ? = '' OR CHATID = ?", arrayOf(chatId.orEmpty(), chatId.orEmpty())
        )?.use { c -> generateSequence { if (c.moveToNext()) SalesIQChat(c.getString(0), c.getString(1), c.getInt(2)) else null }.toList() }
            ?: emptyList()

    /** The push channel the visitor registered with, or null. */
    @JvmStatic
    fun getAndroidChannel(): String? = preferences()?.getString("android_channel", null)

    /** The seconds a visitor waits for an operator before the chat is ended; 0 means no limit. */
    @JvmStatic
    fun getChatWaitingTime(): Long = preferences()?.getLong("chat_waiting_time", 0L) ?: 0L

    /** The seconds left of [waitingSeconds] counted from [startTime] (milliseconds). */
    @JvmStatic
    fun getTimeRemaining(startTime: Long, waitingSeconds: Int): Int =
        waitingSeconds - ((System.currentTimeMillis() - startTime) / 1000L).toInt()

    /** The screen name the chat service knows this app by: the app code it was started with. */
    @JvmStatic
    fun getScreenName(): String = L_2.b() ?: ""

    /** Opens a mailto: or tel: link in the app that handles it. */
    @JvmStatic
    fun handleUri(context: Context, url: String) {
        val action = if (url.startsWith("tel:")) android.content.Intent.ACTION_DIAL else android.content.Intent.ACTION_VIEW
        try {
            context.startActivity(android.content.Intent(action, android.net.Uri.parse(url)).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: android.content.ActivityNotFoundException) {
            log(e)
        }
    }

    /** Whether this app may show the chat: false once the chat service refused it (embednotallowed). */
    @JvmStatic
    fun isEmbedAllowed(): Boolean = preferences()?.getBoolean("embednotallowed", false) != true

    /** The launcher can show once the SDK is started with the app's keys. */
    @JvmStatic
    fun canShowLauncher(): Boolean = com.zoho.livechat.android.ZohoLiveChat.isSDKEnabled()

    /**
     * Whether the SDK hides itself because the operators are offline outside business hours: the
     * chat stand-in keeps no business hours, so never.
     */
    @JvmStatic
    fun isSDKDisabledWithOutsideBusinessHoursAndOffline(): Boolean = false

    /** Whether the chat service supports this SDK version: the stand-in supports every one. */
    @JvmStatic
    fun isSupportedVersion(): Boolean = true

    /** Whether the app is enabled on the chat service: it is once the SDK is started with its keys. */
    @JvmStatic
    fun isAppEnabled(): Boolean = com.zoho.livechat.android.ZohoLiveChat.isSDKEnabled()

    /** Whether the chat is enabled for this app: while the chat service allows it. */
    @JvmStatic
    fun isChatEnabled(): Boolean = isEmbedAllowed()

    /** The ids of the chats kept on the device that are open (status 2). */
    @JvmStatic
    fun getAllOpenChatIds(): List<String> = getConversations(null).filter { it.status == 2 }.mapNotNull { it.chid }

    /** The language the SDK was set to, or null for the device's. */
    @JvmStatic
    fun getLanguage(): String? = preferences()?.getString("language", null)

    /**
     * Opens the chat window over [activity] (the launcher's tap); the flags are the SDK's (opened
     * from the launcher, waiting for a widget-interaction trigger) and are not used here.
     */
    @JvmStatic
    fun openChat(activity: android.app.Activity?, fromNotification: Boolean, fromLauncher: Boolean, waitForTrigger: Boolean, animate: Boolean) {
        ZohoSalesIQ.Chat.show()
    }

    /** The value as an int: a number as it is, anything else parsed from its text (0 if none). */
    @JvmStatic
    fun getInteger(value: Any?): Int = when (value) {
        is Number -> value.toInt()
        null -> 0
        else -> value.toString().trim().toDoubleOrNull()?.toInt() ?: 0
    }

    /** The text with its HTML entities (&amp;amp;, &amp;#39;, ...) turned back into characters. */
    @JvmStatic
    fun unescapeHtml(text: String?): String? = text?.let { androidx.core.text.HtmlCompat.fromHtml(it, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY).toString() }

    /** The text with each card number in it (13 to 19 digits, spaces or dashes between) masked but for its last four digits. */
    @JvmStatic
    fun getMaskedMessage(text: String): String =
        Regex("\\d(?:[ -]?\\d){12,18}").replace(text) { m -> m.value.dropLast(4).replace(Regex("\\d"), "X") + m.value.takeLast(4) }

    /** Opens the soft keyboard for [view] (which has the focus). */
    @JvmStatic
    fun showKeyboard(view: android.view.View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager).showSoftInput(view, 0)
    }

    /** How the chat settings ask for the visitor's consent to translate the chat (google_translate_consent; 0 when unset). */
    @JvmStatic
    fun getGoogleTranslateConsentConfig(): Int = app.config.ConfigStore.config?.get("google_translate_consent")?.asInt ?: 0
}
