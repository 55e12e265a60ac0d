/*
 * Routes a dialog button press to one of several chat actions chosen by an integer kind fixed at
 * construction. Most kinds clear the message box and send text through the fragment, either as
 * given or after LiveChatUtil.getMaskedMessage. Others reopen the edit prompt, email a transcript
 * through EmailTranscriptTask, or start a TranslationConsentTask. The two-argument constructor
 * fixes kind 6, so there message is used as the recipient address.
 */
package chat.ui

import android.content.DialogInterface
import com.zoho.livechat.android.utils.LiveChatUtil
import helpers.MessageHelper
import tasks.EmailTranscriptTask
import tasks.TranslationConsentTask

class DialogClickAction(
    private val fragment: ChatFragment,
    private val message: String,
    private val kind: Int,
) : android.content.DialogInterface.OnClickListener {
    constructor(message: String, fragment: ChatFragment) : this(fragment, message, 6)

    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        when (kind) {
            0 -> {
                // Kind 0 resets the edit state and the inputs first, then sends message through
                // sendMessage rather than sendTextMessage.
                MessageHelper.clear(fragment.editingMessage)
                fragment.clearInputs()
                fragment.sendMessage(message)
            }
            1 -> {
                fragment.chatViewHolder.msgEditText.setText("")
                fragment.sendTextMessage(LiveChatUtil.getMaskedMessage(message), null)
            }
            2 -> {
                fragment.chatViewHolder.msgEditText.setText("")
                fragment.sendTextMessage(message, null)
            }
            3 -> {
                fragment.chatViewHolder.msgEditText.setText("")
                fragment.sendTextMessage(LiveChatUtil.getMaskedMessage(message), null)
            }
            4 -> {
                fragment.chatViewHolder.msgEditText.setText("")
                fragment.sendTextMessage(message, null)
            }
            5 -> {
                // Kinds 5 and 7 differ only in order: 5 may show the edit prompt before
                // dismissing, while 7 dismisses first. Both skip the prompt while an edit is
                // already in progress.
                if (fragment.editingMessage == null) {
                    fragment.showEditPrompt(fragment.chatViewHolder.msgEditText, message)
                }
                dialog.dismiss()
            }
            6 -> {
                // The transcript goes to a single address, message, with an empty note. Chat and
                // visitor ids stay null when salesIQChat is null, and the outcome is reported to a
                // ChatFragmentCallback of kind 6.
                val list = ArrayList<String>()
                list.add(message)
                val chid = fragment.salesIQChat?.chid
                val visitorid = fragment.salesIQChat?.visitorid
                val callback = ChatFragmentCallback(6, fragment)
                val request = EmailTranscriptTask()
                request.note = ""
                request.chatId = chid
                request.visitorId = visitorid
                request.emails = list
                request.callback = callback
                request.start()
            }
            7 -> {
                dialog.dismiss()
                if (fragment.editingMessage == null) {
                    fragment.showEditPrompt(fragment.chatViewHolder.msgEditText, message)
                }
            }
            8 -> {
                // Kind 8 starts the consent task with true only when the config equals 2 and does
                // nothing otherwise. Every unlisted kind starts it with false.
                if (LiveChatUtil.getGoogleTranslateConsentConfig() == 2) {
                    TranslationConsentTask(fragment.salesIQChat?.visitorid, message, true).start()
                }
            }
            else -> {
                TranslationConsentTask(fragment.salesIQChat?.visitorid, message, false).start()
            }
        }
    }
}
