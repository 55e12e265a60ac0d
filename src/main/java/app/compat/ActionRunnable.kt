/*
 * Runs one of many unrelated deferred actions, chosen by the case number kind and applied to the
 * object in target. The constructors only store these two values. run() switches on kind, casts
 * target to the type that case expects and acts on it, so a target of the wrong type for its kind
 * fails with a ClassCastException. Cases include a preference-gated scheduling job, focusing an
 * input field and showing the keyboard, rebuilding a menu, a one-time guarded setup, reacting to a
 * network change, opening a chat, continuing a bottom-sheet settle and reporting an RPC timeout.
 * No state is shared between cases.
 */
package app.compat

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.SystemClock
import android.util.Log
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Any kind outside 0 to 14 falls to the last branch of run(), which expects target to be an
 * h8.g_2.
 */
internal class ActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * Creates a case-6 runnable for the given config; run() later reads the config's a field for
     * the one-time setup.
     */
    constructor(config: androidx.emoji2.text.i_2) : this(config, 6) {
        ka.n_2.d
    }

    /**
     * The client argument is not kept; only the context is stored, for the network-change handling
     * of case 8.
     */
    constructor(client: gb.o_2, context: Context) : this(context, 8)

    override fun run() {
        // Fallback used in case 12 when a chat has no convID, so that chat's chid is compared
        // against null.
        val noConversationId: String? = null
        when (kind) {
            0 -> {
                val job = target as hb.j0_2
                val context = job.a as Context
                val scheduler = hb.f_2.c(context)
                val config = app.job.B_2.g(context)
                val sharedPreferences: SharedPreferences = context.getSharedPreferences("mipush_extra", 0)
                val currentTimeMillis = System.currentTimeMillis()
                // When no first-try time is stored, the read returns the current time, so equality
                // marks the first run.
                val firstTryTs = sharedPreferences.getLong("first_try_ts", currentTimeMillis)
                if (firstTryTs == currentTimeMillis) {
                    // Records the first attempt synchronously with commit(). On that first run the
                    // difference below is zero, so nothing else happens until a later run.
                    sharedPreferences.edit().putLong("first_try_ts", currentTimeMillis).commit()
                }
                // Only proceeds once two days have passed since the first attempt.
                if (Math.abs(currentTimeMillis - firstTryTs) >= 172800000L) {
                    // job.d is called with false here, before the optional steps, and again with
                    // true at the end of this block.
                    job.d(config, scheduler, false)
                    if (config.n(87, true)) {
                        // Enforces a floor of 60: a configured 30 becomes 60, and the default
                        // 86400 is kept unchanged.
                        val interval = Math.max(60, config.b(88, 86400))
                        val periodicJob = hb.k0_2()
                        periodicJob.a = interval
                        periodicJob.b = context
                        scheduler.g(periodicJob, interval, 0)
                    }
                    app.compat.W.l(context)

                    if (config.n(68, false)) {
                        try {
                            val application: Application = if (context is Application) context else context.applicationContext as Application
                            // Whole seconds since the epoch, as a string, become the session start
                            // value handed to the lifecycle callback.
                            val startSession = (System.currentTimeMillis()
                                .div(1000L)).toString()
                            val callback = hb.f0_2()
                            callback.c = context
                            callback.a = startSession
                            application.registerActivityLifecycleCallbacks(callback)
                        } catch (th: Exception) {
                            cb.a_2.h(th)
                        }
                    }

                    job.d(config, scheduler, true)
                }
            }
            1 -> {
                // target must be a String or null; it is passed with true to the shared K_2
                // instance.
                app.compat.K_2.b().a(target as String?, true)
            }
            2 -> {
                val inputScreen = target as hd.t0_2
                // Focus is requested first so the keyboard shown next attaches to this field;
                // cases 3 and 4 do the same for other screens.
                inputScreen.W0.requestFocus()
                LiveChatUtil.showKeyboard(inputScreen.W0)
            }
            3 -> {
                val inputScreen = target as hd.y0_2
                inputScreen.Z0.requestFocus()
                LiveChatUtil.showKeyboard(inputScreen.Z0)
            }
            4 -> {
                val inputScreen = target as app.chat.cards.A0_2
                inputScreen.W0.requestFocus()
                LiveChatUtil.showKeyboard(inputScreen.W0)
            }
            5 -> {
                val actionBar = target as j.C_2
                val composeView = actionBar.m
                val menu: Menu = actionBar.v0()
                val mMenuCustomized: n.l? = if (menu is n.l) menu else null
                // When the menu is an n.l, w() and v() bracket the rebuild, and the finally block
                // makes v() run even if a panel callback throws.
                if (mMenuCustomized != null) {
                    mMenuCustomized.w()
                }
                try {
                    menu.clear()
                    // If either creating or preparing the panel reports false, the menu is cleared
                    // again so no partly built items remain.
                    if (!composeView.onCreatePanelMenu(0, menu) || !composeView.onPreparePanel(0, null, menu)) {
                        menu.clear()
                    }
                } finally {
                    if (mMenuCustomized != null) {
                        mMenuCustomized.v()
                    }
                }
            }
            6 -> {
                val emojiInitRunnable = ka.n_2.d
                // The b flag limits this setup to the first run; later runs leave the stored
                // reference and the s1_2 object untouched.
                if (!emojiInitRunnable.b) {
                    emojiInitRunnable.b = true
                    // Held weakly so this static holder does not keep the config's a object alive.
                    emojiInitRunnable.a = WeakReference((target as androidx.emoji2.text.i_2).a)
                    emojiInitRunnable.c = hb.s1_2((target as androidx.emoji2.text.i_2).a, 20)
                }
            }
            7 -> {
                (target as ka.u_2).d()
            }
            8 -> {
                val context = target as Context
                // The intent is sent only when L_2.m() is false and both the a() check and the g
                // flag of the r_2 object are true.
                if (!app.push.L_2.c(context).m()
                    && (gb.s_2.b(context).b as gb.r_2).a()
                    && (gb.s_2.b(context).b as gb.r_2).g
                ) {
                    try {
                        val intent = Intent()
                        // Addresses the push service component explicitly by class name, with an
                        // action telling it that the network status changed.
                        intent.component = ComponentName(context, "com.xiaomi.push.service.XMPushService")
                        intent.action = "com.xiaomi.push.network_status_changed"
                        // The shared jb.b_2 instance is created on first use and reused
                        // afterwards.
                        if (jb.b_2.e == null) {
                            jb.b_2.e = jb.b_2(context)
                        }
                        jb.b_2.e.b(intent)
                    } catch (e: Exception) {
                        // Any failure building or sending the intent goes to cb.a_2.h, and the
                        // network handling below still runs.
                        cb.a_2.h(e)
                    }
                }
                hb.q1_2.a
                val network = hb.t_2.d()
                // Stores the current network's a() value, or -1 when there is no network.
                hb.q1_2.b = if (network == null) -1 else network.a()
                if (hb.t_2.h() && app.push.L_2.c(context).o()) {
                    val pushManager = app.push.L_2.c(context)
                    // A pending i value is sent once, with g set to the send time, then cleared so
                    // a later network change does not send it again.
                    if (pushManager.i != null) {
                        pushManager.g = SystemClock.elapsedRealtime()
                        pushManager.p(pushManager.i)
                        pushManager.i = null
                    }
                }
                if (hb.t_2.h()) {
                    // Each of slots 1 to 6 still in the "syncing" state is retried once the
                    // network check passes: slots 1 and 2 call l with true and false, and slots 3
                    // to 6 call j with that branch's type number and constant and the tag "net".
                    if ("syncing" == app.push.F_2.e(context).f(1)) {
                        gb.h_2.a
                        app.push.L_2.c(context).l(true, null)
                    }
                    if ("syncing" == app.push.F_2.e(context).f(2)) {
                        gb.h_2.a
                        app.push.L_2.c(context).l(false, null)
                    }
                    if ("syncing" == app.push.F_2.e(context).f(3)) {
                        app.push.L_2.c(context).j(null, 3, gb.t_2.ASSEMBLE_PUSH_HUAWEI, "net")
                    }
                    if ("syncing" == app.push.F_2.e(context).f(4)) {
                        app.push.L_2.c(context).j(null, 3, gb.t_2.ASSEMBLE_PUSH_HUAWEI, "net")
                    }
                    if ("syncing" == app.push.F_2.e(context).f(5)) {
                        app.push.L_2.c(context).j(null, 5, gb.t_2.ASSEMBLE_PUSH_COS, "net")
                    }
                    if ("syncing" == app.push.F_2.e(context).f(6)) {
                        app.push.L_2.c(context).j(null, 6, gb.t_2.ASSEMBLE_PUSH_FTOS, "net")
                    }
                    SystemClock.elapsedRealtime()
                    SystemClock.elapsedRealtime()
                }
            }
            9 -> {
                val backend = target as l6.b_2
                // The flag reset and the time check happen under the backend's monitor, so they
                // cannot interleave with other code synchronized on the same object.
                synchronized(backend) {
                    backend.d = false
                    // Example: now at 5000 and e at 2500 gives 2500 ms, over the limit, so f.b()
                    // runs; with now at 3000 the gap is 500 ms and backend.b() runs instead.
                    if (backend.b.now() - backend.e > 2000L) {
                        backend.f.b()
                    } else {
                        backend.b()
                    }
                }
            }
            10 -> {
                val view = target as o.j0_2
                // l is cleared before drawableStateChanged(), so the recomputed drawable state no
                // longer includes it.
                view.l = null
                view.drawableStateChanged()
            }
            11 -> {
                (target as Toolbar).v()
            }
            12 -> {
                val chatScreen = target as ob.g_2
                val listener = chatScreen.e
                if (listener != null) {
                    val chatInfo = chatScreen.f
                    if (chatInfo != null) {
                        val chidValue: String = chatInfo.chid
                        val mFrag = listener as Nc.g1_2
                        // Looks the chat up by its chid, then by "temp_chid", then by P0, or by
                        // "trigger_temp_chid" when P0 is null; each later lookup runs only while
                        // u0 is still null.
                        mFrag.u0 = LiveChatUtil.getChat(chidValue)
                        if (mFrag.u0 == null) {
                            mFrag.u0 = LiveChatUtil.getChat("temp_chid")
                        }
                        if (mFrag.u0 == null) {
                            mFrag.u0 = LiveChatUtil.getChat(mFrag.P0 ?: "trigger_temp_chid")
                        }
                        val chat: SalesIQChat? = mFrag.u0
                        if (chat != null) {
                            val dept: Department = com.zoho.livechat.android.utils.n_2.b(chat.deptid)
                            // Status 7 starts the consent flow with the current consent config
                            // instead of opening the chat.
                            if (mFrag.u0?.status == 7) {
                                mFrag.D0(mFrag.u0, LiveChatUtil.getChatConsentConfig())
                            } else if (!dept.isAvailable && LiveChatUtil.getChatWaitingTime() > 0L) {
                                mFrag.l1(mFrag.u0!!.chid)
                            } else {
                                // A real chat, meaning a non-null chid other than "temp_chid", not
                                // triggered, and with a chid that differs from convID, is handed
                                // to the static k1, and the method returns without loading a
                                // question.
                                if (mFrag.u0?.chid != null
                                    && !mFrag.u0?.chid.equals("temp_chid", ignoreCase = true)
                                    && mFrag.u0 != null && !mFrag.u0!!.isTriggeredChat()
                                    && mFrag.u0?.chid != (mFrag.u0?.convID ?: noConversationId)
                                ) {
                                    Nc.g1_2.k1(mFrag.u0)
                                    return
                                }
                                val currentChat = mFrag.u0
                                val viewModel: ChatViewModel = mFrag.H0()
                                val chid = mFrag.u0!!.chid
                                // Otherwise the question for this chid is fetched with a blocking
                                // call and passed to E0 together with false.
                                mFrag.E0(currentChat, viewModel.getQuestionBlocking(chid), false)
                            }
                        }
                    }
                }
            }
            13 -> {
                val settlingTracker = target as A7.q_2
                // c is cleared before the checks, so the call to c(d) below starts with the flag
                // false.
                settlingTracker.c = false
                val standardBottomSheetBehavior = settlingTracker.b as BottomSheetBehavior<*>
                val dragHelper = standardBottomSheetBehavior.M
                // While the drag helper's f() reports true, the tracker's c(d) is called again;
                // otherwise, when L equals 2, J(d) is applied to the behavior.
                if (dragHelper != null && dragHelper.f()) {
                    settlingTracker.c(settlingTracker.d)
                } else if (standardBottomSheetBehavior.L == 2) {
                    standardBottomSheetBehavior.J(settlingTracker.d)
                }
            }
            14 -> {
                val drawable = target as q6.a_2
                // The scheduled runnable w is removed before invalidating, so the redraw happens
                // with no pending callback.
                drawable.unscheduleSelf(drawable.w)
                drawable.invalidateSelf()
            }
            else -> {
                val timeout = IOException("TIMEOUT")
                // The timeout is logged only when c accepts it and returns true.
                if ((target as h8.g_2).c(timeout)) {
                    Log.w("Rpc", "No response")
                }
            }
        }
    }
}
