// Stands in for the live-chat SDK's (Mobilisten) toolbar helper (the first commit names it
// app.log.Logger2; only the member the image viewer calls).
package app.log

import androidx.appcompat.widget.Toolbar

object ToolbarHelper {
    /** Shows [subtitle] under [toolbar]'s title. */
    fun setSubtitle(toolbar: Toolbar, subtitle: CharSequence) {
        toolbar.subtitle = subtitle
    }
}
