package chat.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import bars.SystemBarUtils

/**
 * The image viewer's receiver of the "201" broadcast: the left-out merged `app.core.MultiActionReceiver`'s
 * kind 3, written on its own. Toggles the toolbar: a visible toolbar hides the system bars and becomes
 * INVISIBLE (it keeps its layout space); otherwise both are shown.
 */
class ToolbarToggleReceiver(private val fragment: ImageViewerFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        var visibility = View.INVISIBLE
        if (fragment.toolbar.visibility == View.VISIBLE) {
            SystemBarUtils.setImmersive(fragment.activity, true)
        } else {
            SystemBarUtils.setImmersive(fragment.activity, false)
            fragment.onReady()
            visibility = View.VISIBLE
        }
        fragment.toolbar.visibility = visibility
        // Below API 30 a non-zero top margin is set back to 0 (assigning the layout params lays the toolbar out again).
        val params = fragment.toolbar.layoutParams as ConstraintLayout.LayoutParams
        if (Build.VERSION.SDK_INT < 30 && params.topMargin != 0) fragment.toolbar.layoutParams = params.apply { topMargin = 0 }
    }
}
