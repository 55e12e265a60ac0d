/*
 * Processes one incoming chat event under a shared mutex, so events are handled strictly one after
 * another. The key resolves to a chat id and a chat. The params become a stored message entity and
 * a mediator message for the current user and agent. The "module" parameter picks a ChatAction,
 * which is routed to a ChatManager handler or to a conversation update once the message is saved.
 * Afterwards the session flag and launcher are reset, except for missed chats, and the message is
 * acknowledged along with whether an offer was accepted.
 */
package app.chat.handler

import Hc.MessageEntityMapper
import Hc.MessageMapper
import Lb.LauncherManager
import com.zoho.livechat.android.utils.ChatSessionState
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import rb.AppDispatchers
import rb.ChatEventLock
import java.util.Hashtable

suspend fun chatEventCoroutine(
    manager: ChatManager,
    key: String?,
    params: Hashtable<String, Any?>
) {
    // Chat events are handled one at a time
    ChatEventLock.mutex.withLock {
        // A null key returns from inside withLock, so the lock is released and nothing is saved,
        // handled or acknowledged.
        if(key == null) return

        val chatId = LiveChatUtil.getChatid(key)
        val chat = LiveChatUtil.getChat(chatId)

        val message = MessageEntityMapper.toEntity(params, key)
        val mediatorMessage = MessageMapper.toMessage(
            message,
            ChatManager.currentUserId(),
            manager.currentAgentId()
        )

        // The module value is compared as a string with each entry's value. A missing or unknown
        // module leaves action null; the message is then still saved, falls into the empty else
        // branch, resets the session and is acknowledged.
        val action = ChatAction.entries.find { it.value == params["module"]?.toString() }

        if (action == ChatAction.ReOpen) {
            // Only ReOpen events store the message on the manager.
            manager.message = message

            // The save waits 2 seconds while the lock is still held, so it lands before the
            // handlers and the acknowledgement below, and it saves this event's own message.
            delay(2000)
            manager.messageRepository.saveMessage(message, false)
        } else {
            manager.messageRepository.saveMessage(message, false)
        }

        // Accepting a transfer and accepting a forward both count as an accepted offer; this flag
        // drives the chat time update below and the final acknowledgement.
        val isOfferAccepted = action == ChatAction.AcceptTransfer || action == ChatAction.AcceptForward
        if (isOfferAccepted && chatId != null)
            // With a null chat id the time update is skipped, but the attendee handler below still
            // runs.
            manager.messageRepository.updateChatTime(chatId, message.time.serverTime, true)

        when (action) {

            ChatAction.AcceptTransfer, ChatAction.AcceptForward -> {
                ChatManager.handleAttendee(
                    chat,
                    mediatorMessage,
                    manager,
                    params["attenderemail"]?.toString()
                )
            }

            ChatAction.Message -> {
                chatId?.let { id ->
                    val newUnread = chat?.let { it.unreadCount + 1 }
                    manager.conversationsLocalDataSource().updateConversation(
                        chatId = id,
                        lastMessageTime = mediatorMessage.serverTime,
                        unreadCount = newUnread
                    )
                }
            }

            ChatAction.TransferToAgent -> {
                ChatManager.handleTransfer(
                    manager,
                    chatId,
                    params,
                    mediatorMessage
                )
            }

            ChatAction.OfferOrConversation,
            ChatAction.ReOpen -> {

                ChatManager.handleConversation(
                    chat,
                    mediatorMessage,
                    manager,
                    chatId
                )
            }

            ChatAction.ForwardToAgent -> {
                ChatManager.handleForward(manager, chatId, mediatorMessage, chat)
            }

            ChatAction.EndChat -> {

                ChatManager.handleClose(
                    chat,
                    mediatorMessage,
                    manager,
                    chatId
                )
            }

            ChatAction.Autoclose -> {
                // Just update the timestamp of the conversation
                chatId?.let {
                    manager.conversationsLocalDataSource().updateConversation(it, mediatorMessage.serverTime)
                }
            }

            ChatAction.Missed -> {
                ChatManager.handleMissed(manager, chat, mediatorMessage, message)
            }

            ChatAction.Free -> {
                // Just update the timestamp of the conversation
                chatId?.let {
                    manager.conversationsLocalDataSource().updateConversation(it, mediatorMessage.serverTime)
                }
            }
            else -> {}
        }

        // Reset the session flag and refresh the launcher unless the chat was missed
        if (action != ChatAction.Missed) {
            ChatSessionState.current.isActive = false
            LauncherManager.updateLauncher(false)
        }

        // The acknowledgement uses the message's own chatId rather than the resolved one, and it
        // runs for every non-null key whatever the action.
        manager.acknowledgeMessage(
            message.chatId,
            message.acknowledgementKey,
            message,
            isOfferAccepted
        )
    }
}
