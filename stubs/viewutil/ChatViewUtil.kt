// Stands in for the live-chat SDK's (Mobilisten) chat view helpers (only the members the built cards call).
package viewutil

import com.zoho.livechat.android.modules.messages.domain.entities.Message

object ChatViewUtil {
    /** The address of the picture a bot's card shows with [message], or null. */
    @JvmStatic
    fun getImageUrl(message: Message): String? = message.meta?.displayCard?.image
}
