// Stands in for the live-chat SDK's (Mobilisten) ZohoSalesIQ entry class.
package com.zoho.salesiqembed

import android.app.Application
import android.content.Intent
import android.util.Log
import app.launcher.LauncherManager
import app.livechat.init.initCoroutine
import dispatchers.AppDispatchers
import com.zoho.livechat.android.R
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.ArticlesRepository
import jwt.auth.session.registerVisitor
import lb.b_2

object ZohoSalesIQ {
    /** Name of the SharedPreferences file holding the SDK's data. */
    const val PREFERENCES = "siq_session"

    /** The chat server's base URL, a setting (R.string.siq_server_url) read when the SDK starts. */
    @JvmStatic
    var serverUrl: String? = null

    private var theme = 0

    /**
     * Starts the SDK for the given app key and access key: the SDK's initCoroutine runs on the main
     * thread (region suffix, SDK state, visitor data cleared when other keys are stored, the
     * listener told once the app is in the foreground; error 600 without a network). Then, as the SDK
     * does once it is set up, a device without a visitor registers one with the chat service
     * (jwt.auth.session's RegisterVisitorJob), the app's chat settings are fetched from the chat
     * service and kept as the "app_configuration" preference (MessageActionPermissions reads them
     * through app.config.ConfigStore), and the chat launcher is shown over the activity on screen
     * (TaskRunnable's case 17).
     */
    @JvmStatic
    fun init(application: Application, appKey: String, accessKey: String, config: b_2?, listener: InitListener?) {
        if (MobilistenInitProvider.a == null) MobilistenInitProvider.a = application
        serverUrl = application.getString(R.string.siq_server_url)
        AppDispatchers.scope.launch(Dispatchers.Main) {
            initCoroutine(null, appKey, accessKey, application, null, config ?: b_2(), listener)
            val preferences = application.getSharedPreferences(PREFERENCES, android.content.Context.MODE_PRIVATE)
            if (preferences.getString("avuid", null) == null) registerVisitor(false, null) { }
            withContext(Dispatchers.IO) { runCatching { ArticlesRepository(application).ConfigStore().getConfig() }.getOrNull() }
                ?.let { preferences.edit().putString("app_configuration", it.toString()).apply() }
            app.config.ConfigStore.messageActionCache.apply { editAllowed = null; deleteAllowed = null }
            LauncherManager.updateLauncher(false)
        }
    }

    /** The style the SDK's screens use. */
    @JvmStatic
    fun setTheme(theme: Int) {
        this.theme = theme
    }

    /** The style set with setTheme (0 when none). */
    @JvmStatic
    fun getStyleForCurrentThemeMode(): Int = theme

    object Chat {
        /** Opens the chat window (ChatActivity, as the SDK's start-chat task opens it); nothing before the SDK is started. */
        @JvmStatic
        fun show() {
            val application = MobilistenInitProvider.application()
            if (application == null) {
                Log.w("ZohoSalesIQ", "chat shown before init")
                return
            }
            application.startActivity(
                Intent(application, ChatActivity::class.java).putExtra("mode", "SINGLETASK").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /**
         * Runs a suspend block (a compiled `suspend CoroutineScope.() -> Any?`) in the SDK's scope,
         * on the main thread when [onMain] is set, else on the IO dispatcher (obfuscated SDK helper;
         * tls.LambdaDispatcher calls it).
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun a(block: Function2<*, *, *>, onMain: Boolean): Job =
            CoroutineScope(SupervisorJob()).launch(
                if (onMain) Dispatchers.Main else Dispatchers.IO,
                block = block as suspend CoroutineScope.() -> Unit
            )
    }
}
