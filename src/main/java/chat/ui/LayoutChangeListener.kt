/*
 * Global layout listener shared by two kinds of target, cast according to the mode. For a
 * ChatFragment, it reports the keyboard as shown whenever the keyboard height is non-zero. When
 * the keyboard is hidden, it unregisters the fragment's listener and clears layoutListenerAdded so
 * the listener can be registered again. It also marks that a global layout has completed. For any
 * other mode, it calls P on the target.
 */
package chat.ui

import android.view.ViewTreeObserver
import androidx.compose.ui.platform.AndroidComposeView
import com.zoho.livechat.android.utils.LiveChatUtil

class LayoutChangeListener(
    private val target: Any,
    private val mode: Int, // 0: target is a ChatFragment, else an AndroidComposeView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                // The cast smart-casts target for the rest of the branch, and a target of the
                // wrong type throws a ClassCastException.
                target as ChatFragment
                LiveChatUtil.log("OnGlobalLayoutListener of recyclerView")
                val keyboardHeight = target.getKeyboardHeight()
                if (keyboardHeight != 0) {
                    target.onKeyboardShown()
                } else {
                    // keyboard is hidden, stop listening for layout changes
                    if (target.layoutListenerAdded) {
                        // Removal only takes effect if globalLayoutListener is the same instance
                        // that was added.
                        target.chatViewHolder.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(
                            target.globalLayoutListener
                        )

                        target.layoutListenerAdded = false
                    }
                }

                // globalLayoutCompleted is set once and never reset here.
                if (!target.globalLayoutCompleted) {
                    target.globalLayoutCompleted = true
                }
            }

            else -> {
                target as AndroidComposeView
                target.P()
            }
        }
    }
}
