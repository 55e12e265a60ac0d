// Stands in for the live-chat SDK's (Mobilisten) screen-metrics helper (only the member the image viewer calls).
package insets

import android.content.res.Resources

object ScreenMetrics {
    /** The status bar's height in pixels (the top inset the image viewer's toolbar sits below), 0 when unknown. */
    fun topInset(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id != 0) resources.getDimensionPixelSize(id) else 0
    }
}
