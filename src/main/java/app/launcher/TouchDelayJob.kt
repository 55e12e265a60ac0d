package app.launcher

import android.view.MotionEvent
import kotlinx.coroutines.delay

internal suspend fun touchDelayJob(handler: DragTouchListener, event: MotionEvent) {
    // After one animation duration, the drag is handled only if touch is still disabled.
    // launcherHidden is cleared either way.
    delay(LauncherManager.animationDuration)
    if (!LauncherManager.touchEnabled) handler.handleDrag(event)
    LauncherManager.launcherHidden = false
}
