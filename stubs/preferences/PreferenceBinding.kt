// Stands in for the live-chat SDK's (Mobilisten) binding of one stored preference.
package preferences

import android.content.SharedPreferences

class PreferenceBinding(private val preferences: SharedPreferences?, private val key: String) {
    /** The stored value, or null. */
    fun get(): Any? = preferences?.all?.get(key)
}

fun SharedPreferences?.bind(key: String): PreferenceBinding = PreferenceBinding(this, key)
