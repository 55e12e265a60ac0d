/*
 * Joins the chat given by chatId through the join use case's repository. The call's result is not
 * checked.
 */
package app.chat.tasks

import usecases.JoinConversationUseCase

private suspend fun ConversationSendTask(conversationId: String?, chatId: String?) {
    val joinUseCase = TriggerChatUtil.pendingChatLazy.value as JoinConversationUseCase
    joinUseCase.repository.joinConversation(chatId)
}
