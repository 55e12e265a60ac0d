/*
 * On dialog cancel, puts the given text back into the fragment's message field, but only when no
 * view is highlighted. All three type branches run identical code, so type does not change the
 * result.
 */
package chat.ui

import android.content.DialogInterface

class DialogCancelListener(
    private val owner: ChatFragment,
    private val text: String,
    private val type: Int
) :
    DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                // A non-null highlightedView leaves the field as it is; for example, cancelling
                // while a message is highlighted keeps whatever the field already holds.
                if (owner.highlightedView == null) owner.setInputText(
                    owner.chatViewHolder.msgEditText,
                    text
                )
            }

            1 -> {
                if (owner.highlightedView == null) owner.setInputText(
                    owner.chatViewHolder.msgEditText,
                    text
                )
            }

            else -> {
                if (owner.highlightedView == null) owner.setInputText(
                    owner.chatViewHolder.msgEditText,
                    text
                )
            }
        }
    }
}
