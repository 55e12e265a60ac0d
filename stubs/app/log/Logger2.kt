// Stands in for the live-chat SDK's (Mobilisten) toolbar helper (only the member the image viewer calls).
package app.log

import androidx.appcompat.widget.Toolbar

object Logger2 {
    /** Shows [subtitle] under [toolbar]'s title. */
    fun setSubtitle(toolbar: Toolbar, subtitle: CharSequence) {
        toolbar.subtitle = subtitle
    }
}
