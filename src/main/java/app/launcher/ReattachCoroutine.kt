/*
 * Removes the container from the window after a 10 ms delay, and reports any thrown error as debug
 * info.
 */
package app.launcher

import android.view.ViewGroup
import debuginfo.DebugInfoEvent
import kotlinx.coroutines.delay

suspend fun reattachCoroutine(container: ViewGroup) {
    runCatching {
        delay(10L)
        LauncherManager.windowManager?.removeViewImmediate(container)
    }.onFailure { DebugInfoLauncher.sendDebugInfo(DebugInfoEvent()) }
}
