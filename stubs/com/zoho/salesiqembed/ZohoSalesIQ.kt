// Stands in for the live-chat SDK's (Mobilisten) ZohoSalesIQ entry class.
package com.zoho.salesiqembed

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.livechat.init.InitHelper
import dispatchers.AppDispatchers
import com.zoho.livechat.android.R
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import lb.b_2

object ZohoSalesIQ {
    /** Name of the SharedPreferences file holding the SDK's data. */
    const val PREFERENCES = "siq_session"

    /** The chat server's base URL, a setting (R.string.siq_server_url) read when the SDK starts. */
    @JvmStatic
    var serverUrl: String? = null

    /** True once init has set the SDK up. */
    @JvmStatic
    var started = false
        private set

    @JvmStatic
    var config: b_2? = null
        private set

    private var theme = 0

    /**
     * Starts the SDK for the given app key and access key: InitHelper.initSession clears the visitor
     * data when other keys are stored and keeps the new ones; then the listener is told on the main
     * thread. Without a network the listener gets error 600.
     */
    @JvmStatic
    fun init(application: Application, appKey: String, accessKey: String, config: b_2?, listener: InitListener?) {
        if (MobilistenInitProvider.a == null) MobilistenInitProvider.a = application
        this.config = config
        serverUrl = application.getString(R.string.siq_server_url)
        val main = Handler(Looper.getMainLooper())
        val network = (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo
        if (network?.isConnected != true) {
            main.post { listener?.onInitError(600, "No network connection") }
            return
        }
        AppDispatchers.scope.launch {
            InitHelper.initSession(appKey, accessKey, application, false, false)
            started = true
            main.post { listener?.onInitSuccess() }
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
        /** Opens the chat window. The SDK's chat screens are not part of this build yet. */
        @JvmStatic
        fun show() {
            Log.i("ZohoSalesIQ", "chat window requested")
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
