package chat.ui

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.zoho.livechat.android.R

/**
 * A task's answer to the chat window (the SDK ChatFragment's callback), picked by kind: 6 is the
 * transcript mail (DialogClickAction), told by a toast whether it went. Kind 3, the attachment
 * panel's (ChatViewFactory), is not built.
 */
class ChatFragmentCallback(private val kind: Int, private val fragment: ChatFragment) : (Boolean) -> Unit {
    override fun invoke(sent: Boolean) {
        val context = fragment.context?.applicationContext ?: return
        when (kind) {
            6 -> Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, if (sent) R.string.zohochat_transcript_email_success else R.string.zohochat_transcript_email_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
