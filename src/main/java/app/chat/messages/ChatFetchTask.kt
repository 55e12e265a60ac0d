/*
 * Fetches one chat's messages locally and drops the returned result.
 */
package app.chat.messages

suspend fun chatFetchTask(chatId: String) {
    getMessagesUseCase.messageRepository.localDataSource.getMessages(chatId)
}
