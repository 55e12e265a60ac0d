package jwt.auth.session

import app.lambdas.MultiFunction
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import globals.ChatGlobals
import app.launcher.LauncherManager
import models.AuthType
import state.ActivityState

/**
 * Authenticates with the given auth. On failure the stored chat configuration is cleared
 * and embedding is marked as not allowed, unless the error code is 6301.
 *
 * @param onUnauthorized Invoked when authentication succeeds
 */
internal suspend fun clearAuthSession(
    auth: SalesIQJWTAuth,
    authenticationType: AuthType,
    onUnauthorized: () -> Unit,
    callback: MultiFunction
) {
    val result = fetchAuth(auth, authenticationType)
    if (result.isSuccess) {
        result.data
        onUnauthorized()
    }
    if (!result.isSuccess) {
        // The cast expects a failed result to carry a SalesIQResult.Error; any other error type
        // throws ClassCastException.
        val error = result.error as SalesIQResult.Error
        // Error 6301 keeps the stored configuration
        val shouldSkipClear = error.code == 6301
        if (!shouldSkipClear) {
            // The key removals and the embednotallowed flag are applied together with one
            // asynchronous apply().
            val editor = ChatGlobals.getPreferences().edit()
            editor.remove("screenname")
            editor.remove("app_id")
            editor.remove("android_channel")
            editor.putBoolean("embednotallowed", true)
            editor.apply()
            // The in-memory flag and the launcher are turned off too, matching the cleared
            // preferences.
            ActivityState.isEnabled = false
            LauncherManager.updateLauncher(false)
        }
    }
}
