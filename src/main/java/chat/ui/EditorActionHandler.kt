package chat.ui

import android.view.KeyEvent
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
        // Both kinds hide the keyboard on IME done (6) or on an Enter key-down (keyCode 66,
        // action 0); kind 0 (the message box) then sends the typed text as its Send button does.
        when (kind) {
            0 ->
                if (actionId == 6 ||
                    event?.action == 0 && event.keyCode == 66
                ) {
                    val systemService = fragment.context?.getSystemService("input_method") as InputMethodManager?
                    systemService?.hideSoftInputFromWindow(fragment.chatViewHolder.msgEditText.windowToken, 0)
                    fragment.chatViewHolder.sendButton.performClick()
                }
            else ->
                if (actionId == 6 ||
                    event?.action == 0 && event.keyCode == 66
                ) {
                    val systemService = fragment.context?.getSystemService("input_method") as InputMethodManager?
                    systemService?.hideSoftInputFromWindow(fragment.chatViewHolder.msgEditText.windowToken, 0)
                }
        }
        // Returning false leaves the event unconsumed, so default handling still runs.
        return false
    }
}
