/*
 * Reinitialises the LiveChatUtil executor service when given a non-null throwable, and does
 * nothing for null.
 */
package app.livechat.init

import com.zoho.livechat.android.utils.LiveChatUtil

internal object ExecutorResetHandler : Function1<Throwable?, Unit> by ({ throwable: Throwable? ->
    throwable?.let { LiveChatUtil.reInitialiseExecutorService() }
    Unit
})
