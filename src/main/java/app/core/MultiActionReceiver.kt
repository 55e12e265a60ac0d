/*
 * Routes each broadcast to a handler chosen by the type code fixed at construction. Each handler
 * casts the stored target to the class it expects, so a target that does not match its type fails
 * with a ClassCastException when a broadcast arrives. Most handlers act on a fragment or activity:
 * they toggle a toolbar and the system bars, refresh conversation lists, finish a screen or
 * relaunch one. The ping-timer type is different: its target is a bare lock object, and onReceive
 * starts the push service and then blocks in awaitLock for up to three seconds before returning.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.S_2
import app.article.ChatWindowFragment
import app.article.ConversationListFragment
import app.capability.Capabilities
import app.capability.CapabilityWatcher
import app.common.base.AbstractHolder
import app.compat.PingTimer
import app.job.ServiceLauncher
import chat.ui.ChatFragment
import chat.ui.ImageViewerFragment
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.xiaomi.mipush.sdk.NotificationClickedActivity
import com.xiaomi.push.service.XMPushService
import com.zoho.livechat.android.ViewBotCardImageActivity
import com.zoho.livechat.android.utils.N_2
import java.util.concurrent.Executor
import kotlinx.coroutines.launch
import log.PushLog
import ui.SystemUiHelper

/**
 * The target's class must match the type: for example, type 3 needs an ImageViewerFragment, and
 * type 6 accepts any object that can be locked on. Type values outside 0 to 10 reach the else
 * branch, which treats the target as a CustomTabMainActivity.
 */
class MultiActionReceiver(@JvmField val target: Any, @JvmField val type: Int) : BroadcastReceiver() {

    // Ping receiver: the target is only used as a lock object
    constructor() : this(Any(), PING_TIMER)

    // Waits up to 3 s on the lock object; never on the main thread
    fun awaitLock() {
        // Blocking the main looper here would stall UI callbacks for up to three seconds, so the
        // call only logs and returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            PushLog.warning("[Alarm] Cannot perform lock.wait in the UI thread!")
            return
        }
        // wait requires holding the monitor of the same object, hence the synchronized block. The
        // wait ends on timeout, notify or interruption.
        synchronized(target) {
            try {
                (target as java.lang.Object).wait(3000L)
            } catch (e: InterruptedException) {
                PushLog.debug("[Alarm] interrupt from waiting state. $e")
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (type) {
            // The target must be a StateBroadcaster built with its Context constructor, because
            // only that constructor stores an Executor in runner. The work is handed to that
            // executor rather than run inside onReceive.
            STATE_CHANGED -> {
                ((target as StateBroadcaster).runner as Executor).execute(TaskRunnable(2, this, context))
            }
            PUSH_2 -> {
                // A sticky broadcast delivered at registration carries the last stored value
                // rather than a new change, so the watcher is told only about later broadcasts.
                if (!isInitialStickyBroadcast) {
                    val watcher = target as CapabilityWatcher
                    watcher.onChanged(Capabilities.fromIntent(context, intent, watcher.attributes, watcher.device))
                }
            }
            REFRESH_CHAT -> {
                val fragment = target as ChatFragment
                // fragment.action runs inside a coroutine launched from S_2.g(fragment), not
                // directly in onReceive.
                S_2.g(fragment).launch {
                    fragment.action(intent)
                }
            }
            RESIZE -> {
                val fragment = target as ImageViewerFragment
                var visibility = View.INVISIBLE
                val toolbar = fragment.toolbar
                // A visible toolbar is hidden along with the system bars. Otherwise the bars are
                // shown, onToolbarShown is called, and the toolbar then becomes visible.
                if (fragment.toolbar.visibility == View.VISIBLE) {
                    SystemUiHelper.setSystemUiVisible(fragment.activity, false)
                } else {
                    SystemUiHelper.setSystemUiVisible(fragment.activity, true)
                    fragment.onToolbarShown()
                    visibility = View.VISIBLE
                }
                toolbar.visibility = visibility
                // Below API level 30, a nonzero top margin is reset to 0, and reassigning
                // layoutParams makes the view lay out again with the new margin. If the margin is
                // already 0, or the params are not MarginLayoutParams, nothing changes.
                if (Build.VERSION.SDK_INT < 30) {
                    val params = fragment.toolbar.layoutParams as? ViewGroup.MarginLayoutParams
                    if ((params?.topMargin ?: 0) != 0) {
                        val layoutParams = fragment.toolbar.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.topMargin = 0
                        fragment.toolbar.layoutParams = layoutParams
                    }
                }
            }
            PUSH_3 -> {
                PushLog.info("clicked activity finish by normal.")
                (target as NotificationClickedActivity).finish()
            }
            ACTIVITY_CLOSED -> {
                (target as AbstractHolder).onPushShown()
            }
            PING_TIMER -> {
                val currentTimeMillis = System.currentTimeMillis()
                PushLog.verbose("[Alarm] heartbeat alarm has been triggered.")
                // A ping is sent only for an intent with exactly this action that is addressed to
                // this app's own package. A matching action for another package does nothing, and
                // any other action cancels the timer instead.
                if ("com.xiaomi.push.PING_TIMER" == intent.action) {
                    if (TextUtils.equals(context.packageName, intent.`package`)) {
                        PushLog.verbose("[Alarm] Ping XMChannelService on timer")
                        try {
                            val pingIntent = Intent(context, XMPushService::class.java)
                            pingIntent.putExtra("time_stamp", System.currentTimeMillis())
                            pingIntent.action = "com.xiaomi.push.timer"
                            // The launcher is created on the first ping and reused afterwards.
                            if (ServiceLauncher.instance == null) {
                                ServiceLauncher.instance = ServiceLauncher(context)
                            }
                            ServiceLauncher.instance.startService(pingIntent)
                            // The elapsed time logged next includes this wait, so if nothing ends
                            // the wait early it reports about 3000 ms plus the service start.
                            awaitLock()
                            PushLog.debug(
                                "[Alarm] heartbeat alarm finish in "
                                        + (System.currentTimeMillis() - currentTimeMillis)
                            )
                        } catch (e: Throwable) {
                            // errors while pinging are ignored
                        }
                    }
                } else {
                    PushLog.debug("[Alarm] cancel the old ping timer")
                    PingTimer.cancel()
                }
            }
            REFRESH_ARTICLE -> {
                // A missing extra becomes an empty string, which matches none of the branches
                // below, so the broadcast is ignored. A present but null extra is also ignored,
                // because every comparison with null is false. Comparisons ignore case, so
                // "SYNC_CONV" still refreshes.
                val action: String? = if (intent.hasExtra("message")) intent.getStringExtra("message") else ""
                val fragment = target as ConversationListFragment
                if (action != null && (action.equals("refreshchat", ignoreCase = true)
                            || action.equals("sync_conv", ignoreCase = true)
                            || action.equals("appstatus", ignoreCase = true))
                ) {
                    fragment.refreshConversations()
                    fragment.updateConnectionState()
                } else if (action.equals("closeui", ignoreCase = true)) {
                    if (fragment.activity != null) {
                        fragment.activity!!.finish()
                    }
                } else if (action.equals("endchattimer", ignoreCase = true)) {
                    // The timer stored under chid is cancelled if one exists and its entry is
                    // removed, then the list refreshes. For an unknown chid, only the refresh has
                    // any effect.
                    val chatId = intent.getStringExtra("chid")
                    val timer = fragment.chatTimers[chatId]
                    timer?.cancel()
                    fragment.chatTimers.remove(chatId)
                    fragment.refreshConversations()
                } else if (action.equals("chattimerstart", ignoreCase = true)) {
                    fragment.startChatTimers()
                    fragment.refreshConversations()
                } else if (action.equals("wmsconnect", ignoreCase = true)) {
                    fragment.updateConnectionState()
                } else if (action.equals("networkstatus", ignoreCase = true)) {
                    fragment.updateConnectionState()
                }
            }
            REFRESH_STATUS -> {
                // Nothing happens while the fragment has no status notifier.
                val notifier = (target as ChatWindowFragment).statusNotifier
                if (notifier != null) {
                    notifier.status = N_2.k
                    notifier.update()
                }
            }
            CLOSE -> {
                val activity = target as ViewBotCardImageActivity
                // This is the same visibility toggle as the image-viewer case, applied to the
                // activity's S view, with no margin handling.
                if (activity.S.visibility == View.VISIBLE) {
                    SystemUiHelper.setSystemUiVisible(activity, false)
                    activity.S.visibility = View.INVISIBLE
                } else {
                    SystemUiHelper.setSystemUiVisible(activity, true)
                    activity.S.visibility = View.VISIBLE
                }
            }
            CLOSE_CLICKED -> {
                (target as CustomTabActivity).finish()
            }
            else -> {
                // Relaunches CustomTabMainActivity with the refresh action and the incoming URL
                // extra. With CLEAR_TOP and SINGLE_TOP, an existing instance in the task receives
                // the intent through onNewIntent instead of a new instance being created.
                val context = (target as CustomTabMainActivity)
                val action = Intent(context, CustomTabMainActivity::class.java).apply {
                    this.action = "CustomTabMainActivity.action_refresh"
                    putExtra(
                        "CustomTabMainActivity.extra_url",
                        intent.getStringExtra(
                            "CustomTabMainActivity.extra_url"
                        )
                    )
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                }
                context.startActivity(action)
            }
        }
    }

    /**
     * These are the type codes for the primary constructor. Because they are private, outside
     * callers pass the raw numbers, and the no-argument constructor uses 6.
     */
    companion object {
        private const val STATE_CHANGED = 0
        private const val PUSH_2 = 1
        private const val REFRESH_CHAT = 2
        private const val RESIZE = 3
        private const val PUSH_3 = 4
        private const val ACTIVITY_CLOSED = 5
        private const val PING_TIMER = 6
        private const val REFRESH_ARTICLE = 7
        private const val REFRESH_STATUS = 8
        private const val CLOSE = 9
        private const val CLOSE_CLICKED = 10
    }
}
