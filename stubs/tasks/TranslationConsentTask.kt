// Stands in for the live-chat SDK's (Mobilisten) translation-consent task: tells the chat service
// whether the visitor agreed to have the conversation translated into the given language.
package tasks

import app.remote.ConversationsRemoteDataSource
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.runBlocking

class TranslationConsentTask(private val visitorId: String?, private val language: String, private val granted: Boolean) : Thread() {
    override fun run() {
        val conversationId = visitorId ?: return
        runBlocking { ConversationsRemoteDataSource().sendTranslationConsent(LiveChatUtil.getScreenName(), conversationId, language, granted) }
    }
}
