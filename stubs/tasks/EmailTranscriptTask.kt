// Stands in for the live-chat SDK's (Mobilisten) transcript-mail task: asks the chat service to mail
// the conversation's transcript (with the visitor's note) to the given addresses, then tells the
// callback whether the service took the request.
package tasks

import app.remote.ConversationsRemoteDataSource
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.runBlocking

class EmailTranscriptTask : Thread() {
    var note: String? = null
    var chatId: String? = null

    /** The conversation's id on the chat service. */
    var visitorId: String? = null
    var emails: ArrayList<String>? = null
    var callback: ((Boolean) -> Unit)? = null

    override fun run() {
        val conversationId = visitorId
        val sent = conversationId != null && runBlocking {
            ConversationsRemoteDataSource().emailTranscript(LiveChatUtil.getScreenName(), conversationId, chatId, emails.orEmpty(), note)
        }
        callback?.invoke(sent)
    }
}
