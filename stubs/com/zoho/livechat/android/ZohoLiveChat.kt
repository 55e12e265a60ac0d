// Stands in for the live-chat SDK's (Mobilisten) ZohoLiveChat entry class.
package com.zoho.livechat.android

import android.app.Application
import android.content.Context
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.L_2
import lifecycle.ActivityState
import com.zoho.salesiqembed.ZohoSalesIQ

object ZohoLiveChat {
    /** The SDK counts as enabled once ZohoSalesIQ.init has started it with an app key and access key. */
    @JvmStatic
    fun isSDKEnabled(): Boolean = getApplicationManager() != null && L_2.b() != null && L_2.a() != null

    /** The SDK's running state, or null before it is initialised. */
    @JvmStatic
    fun getApplicationManager(): ActivityState? = MobilistenInitProvider.d

    /** Forgets the visitor this device chatted as: the SDK's stored visitor data is removed. */
    @JvmStatic
    fun unregisterVisitor(context: Context) {
        val preferences = context.getSharedPreferences(ZohoSalesIQ.PREFERENCES, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        // The app code and secret belong to the app, not to the visitor.
        preferences.all.keys.filter { it != L_2.APP_CODE && it != L_2.APP_SECRET }.forEach { editor.remove(it) }
        editor.apply()
    }

    /**
     * Removes the stored visitor data before a visitor registers, then reports the outcome.
     * [auth] is the auth the visitor registers with (or null); the flags and [extra] are kept by
     * the SDK for the push token and are not used here.
     */
    @JvmStatic
    fun clearDataForRegisterVisitor(
        application: Application?, keepPushToken: Boolean, registerPush: Boolean, auth: Any?, extra: Any?,
        callback: (Boolean, Exception?) -> Unit
    ) {
        if (application == null) {
            callback(false, IllegalStateException("no application"))
            return
        }
        unregisterVisitor(application)
        callback(true, null)
    }
}
