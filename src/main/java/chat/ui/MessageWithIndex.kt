/*
 * Pairs a chat message with an integer index in read-only fields.
 */
package chat.ui

import com.zoho.livechat.android.modules.messages.domain.entities.Message

class MessageWithIndex(
    @JvmField val message: Message,
    @JvmField val index: Int,
)
