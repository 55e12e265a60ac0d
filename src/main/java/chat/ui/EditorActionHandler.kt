/*
 * Listens for editor actions on a chat text field and, on IME done or Enter, hides the soft
 * keyboard using the message box's window token.
 */
package chat.ui

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class EditorActionHandler(
    private val kind: Int,
    private val fragment: ChatFragment,
) : android.widget.TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Both kinds hide the keyboard on IME done or on an Enter key-down; kind 0 (the message
        // box) then sends the typed text as its Send button does.
        when (kind) {
            // && binds tighter than ||, so a done action alone matches, while a key event matches
            // only as an Enter key-down. A null event with any other action matches nothing.
            0 ->
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                    event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    // The nullable cast lets a fragment without a context skip hiding. The token
                    // always comes from msgEditText, whichever field this handler is attached to.
                    val systemService = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    systemService?.hideSoftInputFromWindow(fragment.chatViewHolder.msgEditText.windowToken, 0)
                    fragment.chatViewHolder.sendButton.performClick()
                }
            else ->
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                    event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    val systemService = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    systemService?.hideSoftInputFromWindow(fragment.chatViewHolder.msgEditText.windowToken, 0)
                }
        }
        // Returning false leaves the action unconsumed, so the view still runs its own handling
        // afterwards.
        return false
    }
}
