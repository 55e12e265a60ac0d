/*
 * Deletes downloaded files for the given zuid and chid pair.
 */
package app.chat.messages

suspend fun chatStatusSender(zuid: String, chid: String) {
    deleteMessagesUseCase.messageRepository.deleteDownloadedFiles(zuid, chid)
}
