// Stands in for the live-chat SDK's (Mobilisten) message helper: what the SDK keeps about a message
// the visitor is editing.
package helpers

import com.zoho.livechat.android.modules.messages.domain.entities.Message

object MessageHelper {
    /** Forgets the edit of [message] (the SDK's draft of its new text). The stand-ins keep no edit drafts, so there is nothing to forget. */
    @JvmStatic
    fun clear(message: Message?) = Unit
}
