/*
 * Checks the target on every onScrolled call against the inclusive range from X0() to Z0(). The
 * callback therefore fires at most once per registration.
 */
package chat.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.ScrollCallback

// Stops listening and notifies the callback once the target position is on screen
class ScrollUntilVisibleListener(
    private val layoutManager: LinearLayoutManager,
    private val position: Int,
    private val callback: ScrollCallback?
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = layoutManager
        val firstVisible = manager.X0()
        val lastVisible = manager.Z0()
        val target = position
        if (firstVisible <= target && target <= lastVisible) {
            // The listener is removed before the callback runs, so a callback that scrolls again
            // does not re-enter it.
            recyclerView.removeOnScrollListener(this)
            callback?.invoke()
        }
    }
}
