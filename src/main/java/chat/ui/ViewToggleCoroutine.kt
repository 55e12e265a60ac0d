/*
 * Shows or hides the fragment's attender layout as a suspend block, loading attender details on
 * Dispatchers.IO and binding the result to chatViewHolder back on the caller's context.
 * fragment.layoutVisible is shared state: while it is true, a call only refreshes details, so a
 * layout already on screen is not restarted.
 */
package chat.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ViewToggleCoroutine(
    private val fragment: ChatFragment,
    private val visible: Boolean,
    private val name: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.layoutVisible) {
            // Already shown: only refresh the attender details.
            val attenderName = name ?: fragment.salesIQChat?.attenderName
            if (attenderName != null) {
                val chatViewHolder = fragment.chatViewHolder
                chatViewHolder.bind(withContext(Dispatchers.IO, RefreshAttenderDetails(attenderName)))
            }
            return
        }
        // A hide request only takes effect here, when the layout is not already showing.
        if (!visible) {
            fragment.chatViewHolder.layout.visibility = View.GONE
            return
        }
        val layout = fragment.chatViewHolder.layout
        val attenderName = name ?: fragment.salesIQChat?.attenderName
        if (attenderName != null) {
            val chatViewHolder = fragment.chatViewHolder
            chatViewHolder.bind(withContext(Dispatchers.IO, LoadAttenderDetails(attenderName)))
        }
        // The flag is set before the delays so that calls arriving during the display window take
        // the refresh path.
        fragment.layoutVisible = true
        layout.visibility = View.VISIBLE
        if (fragment.showAnimation != null) {
            layout.startAnimation(fragment.showAnimation)
        }
        // The layout stays shown for 4000 ms, then the hide animation gets 300 ms, about 4.3 s in
        // all, before it is removed and layoutVisible is cleared.
        delay(4000L)
        if (fragment.hideAnimation != null) {
            layout.startAnimation(fragment.hideAnimation)
        }
        delay(300L)
        layout.visibility = View.GONE
        fragment.layoutVisible = false
    }
}
