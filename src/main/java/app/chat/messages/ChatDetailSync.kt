/*
 * Updates a chat's inline form metadata via the message repository.
 */
package app.chat.messages

suspend fun chatDetailSync(chatId: String) {
    updateInlineFormMetaUseCase.messageRepository.updateInlineFormMeta(chatId)
}
