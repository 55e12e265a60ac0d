/*
 * Passes id to the local message source's chat-details update, with the other arguments null.
 */
package app.chat.messages

suspend fun updateChatDetails(chatId: String, id: String) {
    MessageUtils.formRepository.value.messagesRepository.getMessageLocalSource().updateChatDetails(chatId, null, null, id, null)
}
