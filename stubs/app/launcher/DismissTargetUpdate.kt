// Stands in for the live-chat SDK's (Mobilisten) update of the drag-to-dismiss target while the
// launcher is dragged (a coroutine block): [show] shows the hint and backdrop windows, [hide] hides
// them again, and a launcher released on the target ([dismissed]) is taken off the activity.
package app.launcher

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lifecycle.ActivityState

@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun DismissTargetUpdate(hide: Boolean, show: Boolean, dismissed: Boolean, unused: Any?): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main) {
        val bubble = LauncherManager.getCurrentBubble() ?: return@withContext
        val visibility = if (show && !hide) View.VISIBLE else View.GONE
        bubble.hintView?.visibility = visibility
        bubble.backdropView?.visibility = visibility
        if (dismissed) LauncherManager.removeLauncher(ActivityState.currentActivity)
    }
}
