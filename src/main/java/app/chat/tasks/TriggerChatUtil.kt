/*
 * Holds service objects, each created from a ServiceFactory initializer on first use, and exposes
 * static helpers over them for Java callers. The pending map is the shared registry where
 * StartTriggeredChat stores callbacks by chid. openChat and notifyResult hand work to IO and
 * main-thread coroutines, while the time helpers unwrap results with getOrNull.
 */
package app.chat.tasks

import app.repository.ChatRepository
import callback.ChatCallback
import concurrency.AppDispatchers
import extensions.toLongOrZero
import lifecycle.ActivityState
import results.ChatResult
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Chat-trigger utilities: the per-chid [ChatCallback] registry, opening a chat by chid,
 * and delivering chat results on the main thread.
 */
object TriggerChatUtil {

    /**
     * Kotlin lazy in its default mode synchronizes first access, so each initializer runs at most
     * once even across threads.
     */
    private val repositoryLazy = lazy(ServiceFactory.REPOSITORY)
    private val walletLazy = lazy(ServiceFactory.WALLET)
    private val chatSessionLazy = lazy(ServiceFactory.CHAT_SESSION)
    private val pendingChatLazy = lazy(ServiceFactory.PENDING_CHAT)
    private val startChatLazy = lazy(ServiceFactory.START_CHAT)
    private val botLazy = lazy(ServiceFactory.BOT)
    private val sessionLazy = lazy(ServiceFactory.SESSION)
    private val triggerLazy = lazy(ServiceFactory.TRIGGER)
    private val widgetLazy = lazy(ServiceFactory.WIDGET)
    private val eventLazy = lazy(ServiceFactory.EVENT)
    private val analyticsLazy = lazy(ServiceFactory.ANALYTICS)
    private val serverTimeLazy = lazy(ServiceFactory.SERVER_TIME)
    private val pendingMapLazy = lazy(
        ServiceFactory.PENDING_MAP
    )

    @JvmStatic
    fun getPendingMap(): ConcurrentHashMap<String, ChatCallback> = pendingMapLazy.value

    @JvmStatic
    fun getRepository(): ChatRepository = repositoryLazy.value

    @JvmStatic
    fun openChat(chatId: String, forceReload: Boolean, callback: ChatCallback?) {
        // The current activity is read on the caller's thread before the launch, so the task gets
        // the activity from call time.
        val openChatVal = ActivityState.currentActivity
        AppDispatchers.io.launch {
            OpenChatTask(openChatVal, callback, chatId, forceReload, false)
        }
    }

    /**
     * The getOrNull result passes through toLongOrZero, so callers get a plain Long rather than a
     * nullable one.
     */
    @JvmStatic
    fun getLatestConversationTime(chatId: String): Long =
        triggerLazy.value
            .repository
            .conversationStore
            .getLatestConversationTime(chatId)
            .getOrNull()
            .toLongOrZero()

    @JvmStatic
    fun getServerTime(): Long? = serverTimeLazy.value.getServerTime().getOrNull()

    @JvmStatic
    suspend fun notifyResult(chatId: String, result: ChatResult) {
        withContext(Dispatchers.Main) {
            DeliverResultTask(chatId, result)
        }
    }

    /**
     * Keeps the text before the first underscore and drops one trailing "b": "12b_x" gives "12",
     * "abc" stays "abc", and null stays null.
     */
    @JvmStatic
    fun extractBotId(str: String?): String? =
        str?.split("_")?.firstOrNull()?.removeSuffix("b")

    private var initialized = false
}
