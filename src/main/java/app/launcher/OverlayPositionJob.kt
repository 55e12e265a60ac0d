/*
 * Makes all overlay bubbles share one position by writing one bubble's x and y onto every other
 * bubble's window params.
 */
package app.launcher

import android.view.WindowManager

// Moves every other bubble view to the given position
suspend fun overlayPositionJob(
    info : ActivityBubble,
    params : WindowManager.LayoutParams
) {
    // Works on a snapshot list, so changes to the map during updates leave the loop intact.
    LauncherManager.activityBubbles.entries.toList().forEach { overlayBubble ->
        overlayBubble.value.bubbleLayout?.also { overlayLayout ->
            if (overlayLayout != info.bubbleLayout) {
                val layoutParams = overlayLayout.layoutParams as? WindowManager.LayoutParams
                layoutParams?.x = params.x
                layoutParams?.y = params.y
                LauncherManager.updateLayout(overlayBubble.value.bubbleLayout, layoutParams)
            }
        }
    }
}
