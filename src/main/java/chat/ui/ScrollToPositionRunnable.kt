/*
 * Runnable that moves a RecyclerView toward position in steps. It stores the two visible bounds
 * from layoutManager in the IntRef holders. If position lies between them, it scrolls by half of
 * scrollOffset, forward or backward, and posts DeferredRetryRunnable. Otherwise it calls
 * layoutManager.z0(position) and posts ScrollRunnable with the offsets and callback. Each
 * follow-up runs on a later pass of the view's message queue, not inside run.
 */
package chat.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import callbacks.ScrollCallback

class ScrollToPositionRunnable(
    private val firstVisible: Ref.IntRef,
    private val layoutManager: LinearLayoutManager,
    private val lastVisible: Ref.IntRef,
    private val position: Int,
    private val recyclerView: RecyclerView,
    private val forward: Boolean,
    private val scrollOffset: Int,
    private val callback: ScrollCallback?,
    private val targetOffset: Int?
) : Runnable {
    override fun run() {
        // The bounds are written into the Refs passed in, so whoever holds those Refs sees them
        // after run.
        firstVisible.element = layoutManager.X0()
        lastVisible.element = layoutManager.Z0()
        // Both ends are inclusive: with bounds 4..9, position 9 takes this branch.
        if (firstVisible.element <= position && position <= lastVisible.element) {
            // Target already on screen: nudge by half the offset and finish on the next frame
            recyclerView.scrollBy(0, (if (forward) scrollOffset else -scrollOffset) / 2)
            recyclerView.post(
                DeferredRetryRunnable(
                    recyclerView,
                    position,
                    layoutManager,
                    callback,
                )
            )
            return
        }
        this.layoutManager.z0(position)
        recyclerView.post(
            ScrollRunnable(
                targetOffset,
                recyclerView,
                forward,
                scrollOffset,
                this.layoutManager,
                position,
                callback,
            )
        )
    }
}
