/*
 * Starts a waiting timer for a chat unless one is already stored under its id in the ChatTimers
 * map.
 */
package app.chat.queue

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import timer.ChatWaitingTimer

class WaitTimerStarter(private val chat: SalesIQChat?) {

    fun start() {
        chat ?: return
        if (chat.canShowQueue()) return
        if (ChatTimers.getTimerMap().containsKey(chat.chid)) return
        val waitTime = LiveChatUtil.getChatWaitingTime()
        if (waitTime <= 0) return
        val status = chat.status
        // Only status 1 or 5 with a recorded start time qualifies. The remaining time is
        // multiplied by 1000, so 30 becomes 30000. The started timer is stored under chid, so a
        // later call returns at the containsKey check.
        if ((status == 1 || status == 5) && chat.waitingTimerStartTime > 0) {
            ChatTimers.getTimerMap()[chat.chid] = ChatWaitingTimer(chat.chid,
                LiveChatUtil.getTimeRemaining(chat.waitingTimerStartTime,
                    LiveChatUtil.getInteger(LiveChatUtil.getChatWaitingTime()).toInt()).toLong() * 1000
            ).apply {
                listeners.add(ChatRemovalTask(chat))
                start()
            }
        }
    }
}
