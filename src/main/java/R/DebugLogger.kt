package R

import android.util.Log

/**
 * The app's debug logger: writes the message followed by the value under the given tag.
 */
object DebugLogger {
    fun log(message: String, value: Any?, tag: String) {
        Log.d(tag, "$message$value")
    }
}
