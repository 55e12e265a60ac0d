/*
 * Runs the local data source's unsent-message retry once per call.
 */
package app.chat.messages

suspend fun syncLoopTask() {
    retryUnsentMessagesUseCase.messageRepository.localDataSource.retryUnsentMessages()
}
