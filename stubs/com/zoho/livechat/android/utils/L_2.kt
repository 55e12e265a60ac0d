// Stands in for the live-chat SDK's (Mobilisten) obfuscated utils.L: the app code and app secret
// the SDK was last started with, kept in its preferences.
package com.zoho.livechat.android.utils

import android.content.Context
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ZohoSalesIQ

object L_2 {
    const val APP_CODE = "salesiq_appkey"
    const val APP_SECRET = "salesiq_accesskey"

    private fun read(key: String): String? = MobilistenInitProvider.application()
        ?.getSharedPreferences(ZohoSalesIQ.PREFERENCES, Context.MODE_PRIVATE)?.getString(key, null)

    /** The stored app secret (access key), or null. */
    @JvmStatic
    fun a(): String? = read(APP_SECRET)

    /** The stored app code (app key), or null. */
    @JvmStatic
    fun b(): String? = read(APP_CODE)

    /** True while no app code is stored (the SDK was not started with one): no chat then. */
    @JvmStatic
    fun d(): Boolean = b() == null
}
