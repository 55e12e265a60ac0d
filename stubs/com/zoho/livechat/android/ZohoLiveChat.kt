// Stands in for the live-chat SDK's (Mobilisten) ZohoLiveChat entry class.
package com.zoho.livechat.android

import android.app.Application
import android.content.Context
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.L_2
import com.zoho.livechat.android.utils.LiveChatUtil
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

    /** The chat service's registration of a device's visitor (no JWT: the anonymous visitor). */
    interface VisitorService {
        @retrofit2.http.POST("visitor/v2/{screen}/visitors")
        fun register(@retrofit2.http.Path("screen") screen: String): retrofit2.Call<com.google.gson.JsonObject>
    }

    /**
     * Removes the stored visitor data before a visitor registers, then reports the outcome.
     * [auth] is the auth the visitor registers with: without one (null), the device's visitor is
     * registered with the chat service here, and its id ("avuid") and access token are stored (a JWT
     * visitor signs in through the JWT authenticate call). Runs off the main thread. The flags and
     * [extra] are kept by the SDK for the push token and are not used here.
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
        if (auth == null) {
            val data = runCatching { app.common.GsonHolder.retrofit.create(VisitorService::class.java).register(LiveChatUtil.getScreenName()).execute().body()?.getAsJsonObject("data") }
                .getOrElse { return callback(false, it as? Exception) }
                ?: return callback(false, IllegalStateException("visitor registration refused"))
            application.getSharedPreferences(ZohoSalesIQ.PREFERENCES, Context.MODE_PRIVATE).edit().putString("avuid", data.get("visitor_id").asString)
                .putString(util.KeyNames.getKey(preferences.PreferenceKey.JwtAccessToken), data.get("access_token").asString).apply()
        }
        callback(true, null)
    }
}
