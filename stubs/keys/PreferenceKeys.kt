// Stands in for the live-chat SDK's (Mobilisten) preference key lookup.
package keys

import preferences.PreferenceKey
import util.KeyNames

/** The name [key] is stored under. */
fun preferenceKey(key: PreferenceKey): String = KeyNames.getKey(key)
