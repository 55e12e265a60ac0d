/*
 * Routes a message operation from the chat UI to the owning ChatFragment according to its action.
 * Delete selects the message, edit and reply pass the data on unchanged, and copy hands the
 * message text to LiveChatUtil.copyText. Delete-for-everyone first shows a confirmation dialog,
 * and any other action is only logged.
 */
package chat.ui

import actions.MessageAction
import chat.messageactions.MessageOperationData
import com.zoho.livechat.android.utils.DrawableUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import dialogs.DialogHelper
import parsing.JsonParser

class MessageActionHandler(
    @JvmField val owner: ChatFragment,
) : (MessageOperationData) -> Unit {
    override fun invoke(messageOperationData: MessageOperationData) {
        when (messageOperationData.action) {
            MessageAction.DELETE -> {
                val message = messageOperationData.message
                // A DELETE that carries no message does nothing.
                if (message != null) {
                    owner.selectMessage(message)
                }
            }

            MessageAction.EDIT, MessageAction.REPLY -> owner.handleMessageOperation(messageOperationData)
            MessageAction.COPY -> {
                val message = messageOperationData.message
                // content wins over comment. A message with null content and comment "hi" copies
                // "hi", while a null message, or one with both fields null, copies nothing.
                val stringToCopy = if (message?.content != null) {
                    message.content
                } else {
                    message?.comment
                }
                if (stringToCopy != null) {
                    LiveChatUtil.copyText(stringToCopy)
                }
            }

            MessageAction.DELETE_FOR_EVERYONE -> {
                var message = messageOperationData.message
                // The confirmation appears only when owner.v() is non-null. Otherwise the action
                // is dropped without feedback.
                if (owner.v() != null) {
                    // v() is called a second time here, and that result is the context used to
                    // resolve the dialog icon attribute.
                    val context = owner.v()
                    // Confirming passes the original operation data and owner to a
                    // DialogClickListener of kind 2, while the negative button gets
                    // NoOpCallback(0).
                    DialogHelper.showDialog(
                        context = owner.d0(),
                        title = owner.getString(2131952190),
                        message = owner.getString(
                            if (JsonParser.isValidId(if (message != null) (message.uniqueID) else null)) {
                                // The body string depends on whether JsonParser.isValidId accepts
                                // the message's uniqueID; a null message passes null.
                                2131952187
                            } else 2131952186
                        ),
                        positiveButton = owner.getString(2131952189),
                        positiveListener = chat.ui.DialogClickListener(
                            messageOperationData,
                            owner,
                            2
                        ),
                        negativeButton = owner.getString(2131952188),
                        negativeListener = NoOpCallback(0),
                        icon = DrawableUtils.resolveAttribute(
                            context,
                            2130969952
                        )
                    )
                }
            }

            else -> {
                // This also covers any MessageAction value added later without a branch here.
                LiveChatUtil.log("Unhandled message action: " + messageOperationData.action)
            }
        }
    }
}
