// Stand-in for the MT push core's MTCorePrivatesApi (the MT push SDK, renamed com.brinomex; not
// served here). It keeps the debug switch and the registration id the push service handed over.
package com.brinomex.privates.core.api

import android.content.Context

object MTCorePrivatesApi {
    private const val PREFS = "mt_core_privates"
    private const val KEY_REGISTRATION_ID = "registration_id"

    @Volatile
    var debugMode = false
        private set

    @JvmStatic
    fun configDebugMode(context: Context, debug: Boolean) {
        debugMode = debug
    }

    /** The id the push service registered this install under, or null before it has one. */
    @JvmStatic
    fun getRegistrationId(context: Context): String? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, null)

    @JvmStatic
    fun setRegistrationId(context: Context, registrationId: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_REGISTRATION_ID, registrationId).apply()
    }
}
