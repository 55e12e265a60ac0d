// Stands in for the live-chat SDK's (Mobilisten) helper that shows or hides the chat screen's action bar
// (the first commit names it app.display.DialogSections.setSectionsVisible; only the member the
// image viewer calls).
package app.display

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

object ActionBarHelper {
    fun setActionBarVisible(activity: Activity?, visible: Boolean) {
        val bar = (activity as? AppCompatActivity)?.supportActionBar ?: return
        if (visible) bar.show() else bar.hide()
    }
}
