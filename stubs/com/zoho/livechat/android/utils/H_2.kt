// Stands in for the live-chat SDK's (Mobilisten) obfuscated utils.H: its store of settings read by
// PreferenceKey (kept in the SDK's SharedPreferences under KeyNames' name of the key).
package com.zoho.livechat.android.utils

import android.content.Context
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ZohoSalesIQ
import preferences.PreferenceKey
import util.KeyNames

object H_2 {
    @JvmStatic
    fun a(): Store = Store

    object Store {
        private fun all(): Map<String, *> = MobilistenInitProvider.application()
            ?.getSharedPreferences(ZohoSalesIQ.PREFERENCES, Context.MODE_PRIVATE)?.all ?: emptyMap<String, Any?>()

        /** The stored text of [key], or [default]. */
        fun getString(key: PreferenceKey, default: String): String = all()[KeyNames.getKey(key)] as? String ?: default

        /** The stored value of [key] (null when none is stored). */
        fun findPreference(key: PreferenceKey): Preference = Preference(all()[KeyNames.getKey(key)])

        /** The stored value of [key], or [default]. */
        fun getPreference(key: PreferenceKey, default: Any?): Preference = Preference(all()[KeyNames.getKey(key)] ?: default)
    }

    class Preference(val value: Any?)
}
