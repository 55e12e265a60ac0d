// Stands in for the live-chat SDK's (Mobilisten) in-memory chat session state: the upload jobs
// running per "chatId_messageId", so that a transfer can be cancelled.
package com.zoho.livechat.android.utils

import kotlinx.coroutines.Job
import java.util.concurrent.ConcurrentHashMap

object ChatSessionState {
    @JvmStatic
    val uploadJobs: MutableMap<String, Job> = ConcurrentHashMap()

    @JvmStatic
    val instance: ChatSessionState
        get() = this

    /** Set when the visitor dragged the launcher onto the dismiss target in this session. */
    @Volatile
    var launcherDismissed = false
}
