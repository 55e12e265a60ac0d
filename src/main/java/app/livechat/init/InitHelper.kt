/*
 * Handles credential changes during initialisation and looks up the Application, falling back to
 * the one held by the installed ActivityState.
 */
package app.livechat.init

import android.app.Application
import android.content.Context
import android.util.Log
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.L_2
import dispatchers.AppDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import jwt.auth.session.AuthManager

internal object InitHelper {

    /**
     * Visitor data is cleared when logout is set, or when both L_2 values exist and either one
     * differs, ignoring case, from the new code or secret. The new values are then saved on
     * Dispatchers.IO in every case.
     */
    suspend fun initSession(appCode: String, appSecret: String, application: Application, logout: Boolean, refreshExists: Boolean) {
        val prevAppCode = L_2.b()
        val prevAppSecret = L_2.a()
        if (logout || (prevAppCode != null && prevAppSecret != null)
            && (!appCode.equals(L_2.b(), ignoreCase = true) || !appSecret.equals(
                L_2.a(),
                ignoreCase = true
            ))
        ) {
            // refreshExists receives clearAuthenticatedVisitor from initCoroutine and picks
            // AuthManager's clearing over clearVisitorData.
            if (refreshExists) AuthManager.clearVisitorDataAsync(false, null)
            else withContext(Dispatchers.IO) { clearVisitorData(application) }
        }
        withContext(Dispatchers.IO) { saveAppCredentials(appCode, appSecret) }
    }

    fun getApplication(): Application? {
        val app: Application? = MobilistenInitProvider.a
        synchronized(MobilistenInitProvider.c) {
            // The stack trace is captured only when the application is missing, for the fallback
            // log.
            val inputStack = if (app == null) Log.getStackTraceString(Throwable()) else null
            if (app == null && MobilistenInitProvider.b) {
                val appFromActivityState: Application? = MobilistenInitProvider.d?.application
                if (appFromActivityState != null) {
                    // Setting b to false inside the lock lets logApplicationFallback be launched at most
                    // once while b stays false.
                    MobilistenInitProvider.b = false
                    AppDispatchers.scope.launch { logApplicationFallback(inputStack) }
                }
            }
        }
        // Falls back to the ActivityState's getApplication whenever MobilistenInitProvider.a is
        // null, whatever the value of b.
        return app ?: MobilistenInitProvider.d?.getApplication()
    }

    fun getContext(): Context? = getApplication()
}
