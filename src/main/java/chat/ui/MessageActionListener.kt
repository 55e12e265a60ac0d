/*
 * Dialog click listener that dismisses the dialog and opens the file picker for the given message,
 * whichever button was pressed. The type branches differ only in how a null dialog is handled:
 * type 0 skips the dismiss, while every other type needs a non-null dialog because of the !!.
 */
package chat.ui

import android.content.DialogInterface
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class MessageActionListener(
    private val owner: ChatFragment,
    private val message: Message,
    private val type: Int
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                dialog?.dismiss()
                owner.openFilePicker(message)
            }

            1 -> {
                dialog!!.dismiss()
                owner.openFilePicker(message)
            }

            else -> {
                dialog!!.dismiss()
                owner.openFilePicker(message)
            }
        }
    }
}
