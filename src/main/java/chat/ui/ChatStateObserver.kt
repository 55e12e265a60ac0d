/*
 * Observer callback that applies one kind of state change to ChatFragment, chosen by mode, with
 * the value arriving as Any? and cast per branch. The branches cover reopen-bar visibility,
 * clearing the input, the connecting indicator, quoting a message and the file-too-large prompt.
 * The fallback branch cleans up once a waiting chat ends, resetting the fragment to a placeholder
 * when no chat exists.
 */
package chat.ui

import android.view.View
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ToastUtil
import operation.MessageOperationData
import waiting.WaitingChatDetailsCache

class ChatStateObserver(
    private val mode: Int,
    private val chatFragment: ChatFragment
) : Function1<Any?, Unit> {

    override fun invoke(data: Any?) {
        with(chatFragment) {
            when (mode) {
                0 -> {
                    val isContinuousChatEnabled = data as Boolean
                    // The reopen bar shows only when reopen is enabled globally, continuous chat
                    // is off and the fragment allows reopening. Its button gets a
                    // ChatViewClickListener in mode 3.
                    if (LiveChatUtil.isReopenEnabled() &&
                        !isContinuousChatEnabled &&
                        isReopenAllowed
                    ) {
                        chatViewHolder.reopenConversation.visibility = View.VISIBLE
                        reopenConversation()
                        chatViewHolder.reopenConversationBtn.setOnClickListener(ChatViewClickListener(3, chatFragment,))
                    } else {
                        chatViewHolder.reopenConversation.visibility = View.GONE
                    }
                }

                1 -> {
                    val shouldResetInput = data as Boolean
                    if (shouldResetInput) {
                        chatViewHolder.chatMessage.setText("")
                    }
                }

                2 -> {
                    val isConnecting = data as Boolean
                    // The helper attaches to the list only while connecting and while the chat
                    // status is 2; in any other case it is attached to null.
                    if (isConnecting && salesIQChat?.status == 2) {
                        connectionStatusHelper().attachTo(chatViewHolder.recyclerView)
                    } else {
                        connectionStatusHelper().attachTo(null)
                    }
                }

                3 -> {
                    val quotedMessage = data as Message?
                    quotedMessage?.let {
                        chatViewModel.let { viewModel ->
                            viewModel.replyMessageUId.value = it.uniqueID
                            // Starts from MessageOperationData.initial, so any earlier operation
                            // state is replaced and only the new quote is kept.
                            val messageOperationDataValue = MessageOperationData.initial
                            updateMessageOperation(
                                messageOperationDataValue.copy(quotedMessage = it)
                            )
                        }
                    }
                }

                4 -> {
                    val shouldDeleteEZ = data as Boolean
                    if (shouldDeleteEZ) {
                        // Passes false and no removal action, unlike the upload path in
                        // ChatFragmentListener.
                        showFileTooLarge(false, null)
                    }
                }

                else -> {
                    val error = data as Throwable?
                    if (error == null && WaitingChatDetailsCache.get(waitingChatId)?.botId != null) {
                        ToastUtil.showToast(R.string.livechat_checking_availability_agents)
                    }
                    WaitingChatDetailsCache.remove(waitingChatId)
                    // With no chat, the fragment resets to the placeholder chid "temp_chid" and
                    // shows an empty message list.
                    if (salesIQChat == null) {
                        currentChid = "temp_chid"
                        waitingChatId = null
                        updateMessages(emptyList())
                    }
                }
            }
        }
    }
}
