// Stands in for the live-chat SDK's (Mobilisten) launcher view registry (the first commit names it
// views.TimeUtil): the bubble view added for each activity, the unread badge, and opening the chat.
package views

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.launcher.LauncherManager
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

object LauncherViewRegistry {
    /** The bubble view added to each activity's window, by Activity.hashCode(). */
    @JvmStatic
    val bubbleViews: MutableMap<Int, View?> = mutableMapOf()

    /**
     * Whether the launcher sits inside the activity's layout (true) rather than in a window of its
     * own (false, the only way here).
     */
    @JvmStatic
    val isEmbedded = MutableStateFlow<Boolean?>(false)

    /** The bubble view added for [activity], or null. */
    @JvmStatic
    fun getDecorGroup(activity: Activity): ViewGroup? = bubbleViews[activity.hashCode()] as? ViewGroup

    /**
     * Shows the number of messages the visitor has not read on the badge (hidden when none). The
     * chat stand-in keeps no read state of messages, so the count is 0.
     */
    @JvmStatic
    fun updateUnreadCount(badge: TextView) {
        val unread = 0
        badge.text = unread.toString()
        badge.visibility = if (unread > 0) View.VISIBLE else View.GONE
    }

    /** Refreshes the badge of every bubble shown (the flags are the SDK's, not used here). */
    @JvmStatic
    fun updateViews(resize: Boolean, animate: Boolean, force: Boolean) {
        bubbleViews.values.forEach { view ->
            view?.findViewById<TextView>(com.zoho.livechat.android.R.id.salesiq_bubble_text)?.let { updateUnreadCount(it) }
        }
    }

    /** Takes the bubble view that a new one replaced off the window, once the new one is added. */
    @JvmStatic
    suspend fun reattachView(old: ViewGroup) {
        runCatching {
            delay(10L)
            LauncherManager.windowManager?.removeViewImmediate(old)
        }.onFailure { LiveChatUtil.log(it) }
    }

    /** Opens the chat window (a tap on the launcher when it cannot be dragged). */
    @JvmStatic
    fun showChatView() = ZohoSalesIQ.Chat.show()
}
