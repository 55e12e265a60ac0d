/*
 * Dialog click handler that records the owner's tracking event and reports the confirmation. It
 * then routes the message either to the chat form or straight into a chat.
 */
package chat.ui

import android.content.DialogInterface
import com.zoho.livechat.android.utils.LiveChatUtil
import tracking.TrackingHelper

class FormConfirmListener(
    @JvmField val owner: ChatFragment,
    @JvmField val skipForm: Boolean,
    @JvmField val message: String,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        TrackingHelper.track(owner.trackingEvent)
        owner.onDialogConfirmed()
        val formEnabled = LiveChatUtil.isFormEnabled()
        // The form opens only when forms are enabled and skipForm is false. In every other case
        // startChat gets the message.
        if (formEnabled && !skipForm) {
            owner.openChatForm(message)
        } else {
            owner.startChat(message)
        }
    }
}
