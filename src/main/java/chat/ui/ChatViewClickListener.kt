/*
 * Handles clicks on several chat-screen views, with the delegate code given by the creator picking
 * the action: 0 scrolls to the bottom, 1 retries a chat request while connected, 2 steps back
 * through saved scroll positions, and any other code calls onActionClicked. Scroll history works
 * as a stack: each case-2 click pops the newest saved message and index, and once the history is
 * empty it scrolls to position 0.
 */
package chat.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import connection.ConnectionState
import connection.ConnectionStatus
import kotlinx.coroutines.launch
import requests.ChatRequest
import tracking.TrackingHelper

class ChatViewClickListener(
    private val delegate: Int,
    private val chatFragment: ChatFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (delegate) {
            0 -> {
                if (chatFragment.layoutManager != null) {
                    chatFragment.scrollToBottom()
                }
            }
            // While not connected, the click does nothing and the retry layout stays visible.
            1 -> if (ConnectionState.status == ConnectionStatus.CONNECTED) {
                ChatRequest(
                    chatFragment.salesIQChat?.visitorid,
                    chatFragment.salesIQChat?.deptid,
                    chatFragment.salesIQChat?.chid,
                    ChatFragmentListener(3, chatFragment)
                ).start()
                // The retry layout is hidden as soon as start returns, not after the request's
                // result arrives.
                chatFragment.chatViewHolder.retryLayout.visibility = View.GONE
            }
            2 -> {
                val layoutManager = chatFragment.layoutManager
                // When the layout manager's U0() returns 0, the click is only tracked and the
                // history is left untouched.
                if (layoutManager != null && layoutManager.U0() == 0) {
                    TrackingHelper.trackClick(view)
                } else {
                    chatFragment.chatViewHolder.chatRecyclerView.stopScroll()
                    val snapshot: ListFactory = chatFragment.scrollHistory
                    // removeAt(size - 1) takes the most recently stored entry, so with three
                    // entries, three clicks visit the third, the second and then the first.
                    val entry: MessageWithIndex? =
                        if (snapshot.items.isNotEmpty()) snapshot.items.removeAt(snapshot.items.size - 1) else null
                    if (entry != null) {
                        chatFragment.scrollToMessage(entry.message, entry.index)
                    } else {
                        val recyclerView = chatFragment.chatViewHolder.chatRecyclerView
                        // The scroll runs on the fragment's lifecycleScope, so it is cancelled if
                        // the fragment's lifecycle is destroyed first.
                        chatFragment.lifecycleScope.launch {
                            scrollToPosition(recyclerView, 0, false, null, null)
                        }
                    }
                }
            }
            else -> chatFragment.onActionClicked()
        }
    }
}
