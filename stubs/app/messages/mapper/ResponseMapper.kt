// Stands in for the live-chat SDK's (Mobilisten) mapper of a page of synced messages to rows.
package app.messages.mapper

import android.app.Application
import app.mappers.MessageMapper
import app.source.MessageOrigin
import com.google.gson.Gson
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse

object ResponseMapper {
    @JvmStatic
    fun map(
        response: List<MessageResponse>, application: Application, chat: SalesIQChat?, visitorId: String, wmsId: String,
        conversationId: String, sessionId: String?, currentUserId: String?, gson: Gson,
    ): List<MessageEntity> =
        MessageMapper.toMessageEntities(response, application, chat, visitorId, wmsId, conversationId, sessionId, currentUserId, MessageOrigin.Server)
}
