// Stands in for the live-chat SDK's (Mobilisten) message time formatting (hour and minute as the
// chat shows them).
package app.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatter {
    @JvmStatic
    fun format(time: Long): String = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(time))
}

fun Long.toFormattedTime(): String = TimeFormatter.format(this)
