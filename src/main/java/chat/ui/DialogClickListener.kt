/*
 * Dispatches a click by the type fixed at construction: 0 validates a typed e-mail address, 1
 * applies a department, 2 deletes a message, and any other type sends a log on the positive
 * button. data is cast with as to the class each branch expects, so a mismatched pair throws
 * ClassCastException.
 */
package chat.ui

import android.content.DialogInterface
import android.util.Patterns
import android.widget.EditText
import android.widget.Toast
import app.dialogs.AlertDialogHelper
import app.view.ViewUtils
import chat.messageactions.MessageOperationData
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil

// Handles the button clicks of several chat dialogs, selected by type
class DialogClickListener(
    private val fragment: ChatFragment,
    private val data: Any?,
    private val type: Int
) : DialogInterface.OnClickListener {

    constructor(data: Any?, fragment: ChatFragment, type: Int) : this(fragment, data, type)

    override fun onClick(di: DialogInterface, i: Int) {
        when (type) {
            0 -> {
                val data2 = data as EditText
                val b = fragment
                LiveChatUtil.hideKeyboard(data2)
                val data = data2.text.toString().trim()
                // Only non-blank text that is wholly an e-mail address opens the
                // confirmation. The trimmed text is passed on. Anything else shows a short
                // toast.
                if (data.trim().length > 0 && Patterns.EMAIL_ADDRESS.matcher(data.trim()).matches()) {
                    // DialogClickAction receives the trimmed address and ResetOtpAction(2,
                    // fragment) is the second listener; the remaining arguments are passed as
                    // given.
                    AlertDialogHelper.showAlert(
                        b.x(),
                        null,
                        b.A().getString(2131951918, data),
                        b.B(2131951920),
                        DialogClickAction(data, b),
                        null,
                        b.B(2131951919),
                        ResetOtpAction(2, b),
                        null,
                        null,
                        null,
                        false,
                        7970
                    )
                } else {
                    Toast.makeText(b.x(), 2131951954, Toast.LENGTH_SHORT).show()
                }
            }

            1 -> {
                val b = fragment
                // Type 1 expects a Department; the department view and selection UI are hidden
                // before selectDepartment applies it.
                val data = data as Department
                ViewUtils.hide(b.departmentView)
                b.hideDepartmentSelection()
                b.selectDepartment(data)
            }

            2 -> {
                val model = data as MessageOperationData
                val b = fragment
                // Dismissed first, so the dialog closes even when the model holds no message.
                di.dismiss()
                val message = model.message
                val conversationId = message?.conversationId
                val message2 = model.message
                // With a conversation id, a message whose status is Failure is deleted locally
                // with the extra true flag, and any other status is deleted remotely by
                // conversationId and uniqueID; without one, only a local delete by chatId and id
                // happens, and a null message does nothing.
                if (conversationId != null) {
                    if (message2!!.status == Message.MessageStatus.Failure) {
                        b.getChatViewModel().deleteMessage(message2.chatId, message2.id, true)
                    } else {
                        b.getChatViewModel().deleteMessageFromRemote(message2.conversationId, message2.uniqueID)
                    }
                } else if (message2 != null) {
                    b.getChatViewModel().deleteMessage(message2.chatId, message2.id)
                }
            }

            else -> {
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; negative only
                // dismisses, and any other button, such as neutral (-3), does nothing and leaves
                // the dialog open.
                if (i != -2) {
                    if (i == -1) {
                        val b = fragment
                        // The log goes out only when both visitorid and chid exist, while convID
                        // may be null; data must then be a non-null ArrayList<String>. The dialog
                        // is dismissed either way.
                        if (b.salesIQChat?.visitorid != null && b.salesIQChat?.chid != null) {
                            @Suppress("UNCHECKED_CAST")
                            b.getChatViewModel()
                                .sendLog(
                                    b.salesIQChat?.visitorid!!,
                                    b.salesIQChat?.convID,
                                    b.salesIQChat?.chid!!,
                                    (data as ArrayList<String>?)!!
                                )
                        }
                        di.dismiss()
                    }
                } else {
                    di.dismiss()
                }
            }
        }
    }
}
