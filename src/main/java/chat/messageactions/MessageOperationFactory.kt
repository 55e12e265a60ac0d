/*
 * Each instance is a Function0, so it can be passed straight to lazy() in MessageOperationData's
 * companion, which builds that action's template on first access. Every template has a null
 * message. Index 4, and any index outside 0 to 3, falls through to Retry.
 */
package chat.messageactions

import actions.MessageAction

// Builds the default operation data for each message action, selected by index.
internal class MessageOperationFactory(private val index: Int) :
    Function0<MessageOperationData> {
    override fun invoke(): MessageOperationData =
        when (index) {
            0 -> MessageOperationData(MessageAction.Copy, 2131231255, 2131951933, null)
            1 -> MessageOperationData(MessageAction.Delete, 2131231256, 2131951934, null)
            2 -> MessageOperationData(MessageAction.Edit, 2131231259, 2131952212, null)
            3 -> MessageOperationData(MessageAction.Reply, 2131231266, 2131952213, null)
            else -> MessageOperationData(MessageAction.Retry, 2131231515, 2131951935, null)
        }

    companion object {
        /**
         * These constants fix the index for each action. They must stay in step with the mapping
         * in invoke, or the lazy templates would build the wrong action.
         */
        val COPY_FACTORY: MessageOperationFactory = MessageOperationFactory(0)
        val DELETE_FACTORY: MessageOperationFactory = MessageOperationFactory(1)
        val EDIT_FACTORY: MessageOperationFactory = MessageOperationFactory(2)
        val REPLY_FACTORY: MessageOperationFactory = MessageOperationFactory(3)
        val RETRY_FACTORY: MessageOperationFactory = MessageOperationFactory(4)
    }
}
