/*
 * Describes one entry in the message action list: the action, its icon and title resources, and
 * the message it targets. The companion holds one lazily built template per action, each without a
 * message. Callers copy a template with the target message instead of changing the shared
 * instance.
 */
package chat.messageactions

import actions.MessageAction
import com.zoho.livechat.android.modules.messages.domain.entities.Message

data class MessageOperationData(
    val messageAction: MessageAction, val imageResourceId: Int, val messageOperationStringResourceId: Int,
    val message: Message?,
) {
    companion object {

        val copyData: Lazy<MessageOperationData> = lazy(MessageOperationFactory.COPY_FACTORY)
        val editData: Lazy<MessageOperationData> = lazy(MessageOperationFactory.EDIT_FACTORY)
        val replyData: Lazy<MessageOperationData> = lazy(MessageOperationFactory.REPLY_FACTORY)
        val deleteData: Lazy<MessageOperationData> = lazy(MessageOperationFactory.DELETE_FACTORY)
        val retryData: Lazy<MessageOperationData> =
            lazy(MessageOperationFactory.RETRY_FACTORY)
    }
}
