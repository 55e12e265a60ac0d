/*
 * Decides which actions apply to the fragment's current message and chat, then passes the list to
 * MessageOperationsUpdater on the main thread. load first computes three flags shared by the
 * actions, then walks MessageAction.entries, so the list follows the enum order. Each action adds
 * a copy of its template bound to the message only when that action's own checks pass. Delete and
 * Retry also swap in a different title when the message chains more than one ID.
 */
package chat.messageactions

import actions.MessageAction
import androidx.fragment.app.FragmentManager
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.e_2
import com.zoho.livechat.android.utils.LiveChatUtil
import extensions.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MessageOperationsLoader(
    private val chatFragment: ChatFragment,
    private val canReply: Boolean,
    private val canEdit: Boolean,
    private val canDelete: Boolean,
    private val fragmentManager: FragmentManager,
) {
    suspend fun load() {
        val chatFragment = chatFragment
        // Stops early if the fragment is already added, or if the chat or message is missing. The
        // later !! accesses rely on message being non-null past this point.
        if (chatFragment.isAdded || chatFragment.chat == null || chatFragment.message == null) {
            return
        }
        val messageOperationData = arrayListOf<MessageOperationData>()
        // True when the chat is not attended by a bot.
        val booleanValue = JsonParser.orFalse(chatFragment.chat?.let { !it.isBotAttender })

        val chat = chatFragment.chat
        // A null last-initiated time becomes 0, so any message with a positive server time counts
        // as newer.
        val epochTime = JsonParser.longOrZero(chat?.chatLastInitiatedTime)
        val message = chatFragment.message!!

        val epochTime2 = message.serverTime

        // True for the visitor's own message sent after the chat was last initiated.
        var booleanValue2 = false

        // Ties count as not newer. For example, a last-initiated time of 1000 and a server time of
        // 1000 give false even for the visitor's own message, while a server time of 1001 with the
        // sender equal to the anonymous ID gives true.
        if (epochTime >= epochTime2) {
            booleanValue2 = false
        } else if (chatFragment.message?.sender != null &&
            chatFragment.message?.sender == LiveChatUtil.getAnnonID()
        ) {
            booleanValue2 = true
        }

        val chat2 = chatFragment.chat
        var booleanValue3 = false

        // booleanValue3 requires chat status 2, a non-empty uniqueID and no bot attender. Delete,
        // Edit and Reply all depend on it.
        if (chat2 != null && chat2.status == 2) {
            val message2 = chatFragment.message!!
            val z = JsonParser.isNotNullAndNotEmpty(message2.uniqueID)
            if (z && booleanValue) {
                booleanValue3 = true
            }
        }
        for (messageAction in MessageAction.entries) {
            when (messageAction) {
                MessageAction.Copy -> {
                    val message3 = chatFragment.message!!

                    val contentCheck = JsonParser.isNotNullAndNotEmpty(message3.content)
                    // Copy ignores every flag and is offered whenever the message has content or a
                    // comment.
                    if (contentCheck || chatFragment.message!!.hasComment) {
                        messageOperationData.add(MessageOperationData.copyData.value.copy(message = chatFragment.message))
                    }
                }

                MessageAction.Delete -> {
                    val message4 = chatFragment.message!!

                    var messageCheck = false
                    // A message with Failure status always gets Delete. Otherwise, all three
                    // flags, canDelete, a deletable type and not already deleted must hold, or
                    // continue skips to the next action.
                    val z3 = message4.status == Message.MessageStatus.Failure
                    if (!z3) {
                        messageCheck = if (booleanValue3 && canDelete && booleanValue2) {
                            val isDeletable = message4.messageType.isDeletable
                            val isDeleted = message4.isDeleted == true
                            isDeletable && !isDeleted
                        } else {
                            false
                        }
                        if (!messageCheck) {
                            continue
                        }
                    }
                    val messageOperationData2 = MessageOperationData.deleteData.value

                    val message5 = chatFragment.message
                    val i =
                        if (message5 != null && message5.isChainedMessage) {
                            val size: Int?
                            val chainedMessageIds =
                                message5.extras?.chainedMessageIds
                            if (chainedMessageIds != null) {
                                size = chainedMessageIds.size
                            } else {
                                size = null
                            }
                            var isFeatureSupported = false
                            val chainedCount = JsonParser.intOrZero(size)
                            // A chained message with two or more chained IDs gets the alternative
                            // title resource. A missing ID list counts as 0, so it keeps the
                            // default delete title.
                            if (chainedCount > 1) {
                                isFeatureSupported = true
                            }
                            if (isFeatureSupported) 2131952204 else 2131951934
                        } else {
                            2131951934
                        }
                    messageOperationData.add(
                        messageOperationData2.copy(
                            messageOperationStringResourceId = i,
                            message = message5,
                        )
                    )
                }

                MessageAction.Edit -> {
                    val message6 = chatFragment.message!!

                    // Edit needs both the shared flags and the own-newer-message flag, plus
                    // canEdit, an editable type and a message that is not deleted.
                    if (booleanValue3 && canEdit && booleanValue2) {

                        val b2 = message6.messageType.isEditable
                        if (b2) {
                            val b3 = message6.isDeleted == true
                            if (!b3) {
                                val messageOperationData3 =
                                    MessageOperationData.editData.value.copy(message = chatFragment.message)

                                messageOperationData.add(messageOperationData3)
                            }
                        }
                    }
                }

                MessageAction.Reply -> {
                    val messageDeleted = chatFragment.message!!

                    // Unlike Edit and Delete, Reply does not require the message to be the
                    // visitor's own newer message.
                    if (booleanValue3 && canReply && messageDeleted.isDeleted != true) {
                        val messageOperationData4 = MessageOperationData.replyData.value.copy(
                            message = chatFragment.message
                        )
                        messageOperationData.add(messageOperationData4)
                    }
                }

                MessageAction.Retry -> {
                    val message7 = chatFragment.message
                    val status = message7?.status

                    // Retry depends only on e_2.a returning true for the status and on the chat
                    // status being neither 4 nor 3. A null chat passes both status checks.
                    if (status != null && e_2.a(status)) {
                        val chat4 = chatFragment.chat
                        if (chat4?.status != 4) {
                            val chat5 = chatFragment.chat
                            if (chat5?.status != 3) {
                                val messageOperationData5 = MessageOperationData.retryData.value

                                val message8 = chatFragment.message
                                val i2 =
                                    if (message8 != null && message8.isChainedMessage) {
                                        val size2: Int?
                                        val chainedMessageIds =
                                            message8.extras?.chainedMessageIds
                                        if (chainedMessageIds != null) {
                                            size2 = chainedMessageIds.size
                                        } else {
                                            size2 = null
                                        }
                                        val boolean = JsonParser.intOrZero(size2) > 1
                                        if (boolean) 2131952206 else 2131951935
                                    } else {
                                        2131951935
                                    }
                                val messageOperationData6 = messageOperationData5.copy(
                                    messageOperationStringResourceId = i2,
                                    message = message8
                                )
                                messageOperationData.add(messageOperationData6)
                            }
                        }
                    }
                }
            }
        }
        // The list is built on whatever dispatcher calls load. The adapter and fragment are
        // touched only on Dispatchers.Main.
        withContext(Dispatchers.Main) {
            MessageOperationsUpdater(chatFragment, messageOperationData, this@MessageOperationsLoader.fragmentManager).update()
        }
    }
}
