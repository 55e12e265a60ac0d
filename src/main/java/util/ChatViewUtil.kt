package util

import android.util.Log

/** Debug logging of a labelled value, as the OTP view model calls it. */
object ChatViewUtil {
    fun logWithPrefix(prefix: String, value: Any?, tag: String): Int = Log.d(tag, prefix + value)
}
