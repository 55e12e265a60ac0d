// Stands in for the live-chat SDK's (Mobilisten) time formatting used by the image viewer's subtitle.
package app.utils

import app.time.TimeFormatter

object CoroutineUtils {
    /** [time] as the chat shows a message's hour and minute. */
    fun formatTime(time: Long): String = TimeFormatter.format(time)
}
