// Stands in for the live-chat SDK's (Mobilisten) preference key names.
package app.keys

import app.config.ConfigKey

fun keyName(key: ConfigKey): String = key.key
