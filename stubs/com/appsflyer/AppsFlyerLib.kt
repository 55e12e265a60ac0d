// Stand-in for the AppsFlyer SDK's AppsFlyerLib (com.appsflyer:af-android-sdk, not served here).
// It sends nothing anywhere: it keeps the dev key and records the events it is given.
package com.appsflyer

import android.content.Context
import java.util.UUID

class AppsFlyerLib private constructor() {
    var devKey: String? = null
        private set
    var started = false
        private set
    /** Every logged event, in order: (event name, values). */
    val events = mutableListOf<Pair<String, Map<String, Any>?>>()

    fun init(devKey: String, listener: Any?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        return this
    }

    fun start(context: Context) {
        started = true
    }

    /** One id an install, kept in the app's preferences like the SDK's own. */
    fun getAppsFlyerUID(context: Context): String? {
        val prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE)
        return prefs.getString("uid", null) ?: "${System.currentTimeMillis()}-${UUID.randomUUID()}"
            .also { prefs.edit().putString("uid", it).apply() }
    }

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        synchronized(events) { events.add(eventName to eventValues?.toMap()) }
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
