/*
 * Loads a chat's messages from the repository at the bottom position, passing the app-launch flag
 * through.
 */
package app.chat.messages

import app.chat.di.FetchPosition

internal class LoadConversation(
    private val isAppLaunch: Boolean,
    private val chid: String,
    private val visitorId: String,
    private val attenderId: String,
    private val attenderName: String
) {
    suspend fun run() {
        // The null arguments and the two trailing booleans are fixed for every call.
        MessageUtils.messageRepository.value.messagesRepository.loadMessages(
            chid, visitorId, attenderId, attenderName, null, null, null, isAppLaunch, FetchPosition.Bottom, true, false
        )
    }
}
