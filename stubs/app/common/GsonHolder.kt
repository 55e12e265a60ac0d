// Stands in for the live-chat SDK's (Mobilisten) shared Gson and Retrofit holder; Retrofit talks to
// the chat server at the setting ZohoSalesIQ.serverUrl (R.string.siq_server_url, 127.0.0.1).
package app.common

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.zoho.salesiqembed.ZohoSalesIQ
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object GsonHolder {
    /** Gson for the SDK's JSON; a `Unit` value reads any JSON. */
    @JvmStatic
    val gson: Gson = GsonBuilder().registerTypeAdapter(Unit::class.java, JsonDeserializer { _, _, _ -> Unit }).create()

    /** The SDK's preferences (ZohoSalesIQ.PREFERENCES). */
    @JvmStatic
    fun preferences(): android.content.SharedPreferences =
        com.zoho.livechat.android.provider.MobilistenInitProvider.application()!!
            .getSharedPreferences(ZohoSalesIQ.PREFERENCES, android.content.Context.MODE_PRIVATE)

    private var built: Pair<String, Retrofit>? = null

    /** Retrofit for the chat server; built again when the server URL setting changes. */
    @JvmStatic
    val retrofit: Retrofit
        @Synchronized get() {
            val url = ZohoSalesIQ.serverUrl ?: throw IllegalStateException("the chat SDK is not started")
            built?.takeIf { it.first == url }?.let { return it.second }
            return Retrofit.Builder().baseUrl(url.trimEnd('/') + "/").addConverterFactory(GsonConverterFactory.create(gson)).build()
                .also { built = url to it }
        }
}
