/*
 * Suspends until ZohoLiveChat.clearDataForRegisterVisitor calls back.
 */
package app.livechat.init

import android.app.Application
import com.zoho.livechat.android.ZohoLiveChat
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun clearVisitorData(application: Application) {
    // Resumes with Unit on success or exception alike, so callers cannot tell a failure apart.
    suspendCoroutine {
        ZohoLiveChat.clearDataForRegisterVisitor(application, false, false, null, null
        ) { isSuccess: Boolean, exception: Exception? ->
            it.resume(Unit)
        }
    }
}
