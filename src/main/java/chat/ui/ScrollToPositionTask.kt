/*
 * Scrolls a RecyclerView toward a position: inside the range held in firstPosVisible and
 * lastPosVisible it calls k0 and adds a ScrollUntilVisibleListener, otherwise it nudges the list
 * and posts a SmoothScroller.
 */
package chat.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import display.ChatGlobals

fun scrollToPosition(
    list: RecyclerView,
    position: Int,
    reverse: Boolean,
    callback: callbacks.ScrollCallback?,
    offset: Int?
) {
    val layoutManager = (list.layoutManager as? LinearLayoutManager)
        ?: throw IllegalStateException("Need to be used with a LinearLayoutManager or subclass of it")
    // Half the display height; for an 1800-pixel display, scrolledDistance is 900.
    val screenHeight = (ChatGlobals.getDisplaySize().y * 0.5)
    val scrolledDistance = screenHeight.toInt()
    val firstPosVisible = Ref.IntRef()
    firstPosVisible.element = layoutManager.X0()
    val lastPosVisible = Ref.IntRef()
    lastPosVisible.element = layoutManager.Z0()
    if (firstPosVisible.element <= position && position <= lastPosVisible.element) {
        list.k0(position)
        list.j(ScrollUntilVisibleListener(layoutManager, position, callback))
        return
    }
    // The nudge is half of scrolledDistance, negative when reverse: 900 gives -450 or 450.
    list.scrollBy(
        0,
        (if (reverse) (-scrolledDistance) else scrolledDistance) / 2
    )
    list.post(SmoothScroller(
        firstPosVisible,
        layoutManager,
        lastPosVisible,
        position,
        list,
        reverse,
        scrolledDistance,
        callback,
        offset
    ))
}
