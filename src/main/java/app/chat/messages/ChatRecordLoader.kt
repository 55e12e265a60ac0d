/*
 * Looks up a chat's temp chat id, returning the data untyped.
 */
package app.chat.messages

suspend fun chatRecordLoader(chatId: String): Any? {
    return getTempChatIdUseCase.messageRepository.getTempChatId(chatId).data
}
