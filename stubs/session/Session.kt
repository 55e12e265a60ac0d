// Stands in for the live-chat SDK's (Mobilisten) in-memory session: the chats waiting to start
// (e.g. a bot's triggered chat), by chat id or acknowledgement key.
package session

import java.util.concurrent.ConcurrentHashMap

data class WaitingChatDetails(val botId: String?, val botName: String?, val isProactive: Boolean, val acknowledgementKey: String?, val chatId: String?)

object Session {
    private val waiting = ConcurrentHashMap<String, WaitingChatDetails>()

    @JvmStatic
    fun saveWaitingChat(details: WaitingChatDetails, key: String) {
        waiting[key] = details
    }

    @JvmStatic
    fun waitingChatDetails(key: String?): WaitingChatDetails? = key?.let { waiting[it] }
}
