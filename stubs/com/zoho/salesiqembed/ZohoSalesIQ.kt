// Stands in for the live-chat SDK's (Mobilisten) ZohoSalesIQ entry class.
package com.zoho.salesiqembed

import android.app.Application
import android.util.Log
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.provider.MobilistenInitProvider
import lb.b_2

object ZohoSalesIQ {
    /** Name of the SharedPreferences file holding the SDK's visitor data. */
    const val PREFERENCES = "siq_session"

    @JvmStatic
    var appKey: String? = null
        private set

    @JvmStatic
    var accessKey: String? = null
        private set

    private var theme = 0

    /** Starts the SDK for the given app key and access key. */
    @JvmStatic
    fun init(application: Application, appKey: String, accessKey: String, config: b_2?, listener: InitListener?) {
        if (MobilistenInitProvider.a == null) MobilistenInitProvider.a = application
        this.appKey = appKey
        this.accessKey = accessKey
    }

    /** The style the SDK's screens use. */
    @JvmStatic
    fun setTheme(theme: Int) {
        this.theme = theme
    }

    object Chat {
        /** Opens the chat window. */
        @JvmStatic
        fun show() {
            Log.i("ZohoSalesIQ", "chat window requested")
        }
    }
}
