/*
 * Resyncs a chat's messages after reconnecting. When a bot attends a triggered chat, it first
 * pauses for a fixed time and then for a server-supplied wait. It then calls syncMessages with the
 * Reconnection fetch position.
 */
package app.repository

import app.chat.di.FetchPosition
import app.util.toLongValue
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ReconnectCoroutine(
  private val chat: SalesIQChat,
  private val repository: ChatRepository,
  private val sessionId: String,
  private val response: ConversationResponse,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (chat.isBotAttender) {
      if (chat.isTriggeredChat) {
        // A fixed three-second pause comes before the server is asked for the reconnect wait.
        delay(timeMillis = 3_000)

        // Example: a result of 2 gives a 2,000 ms delay. A null or non-numeric result throws
        // before the sync below runs.
        repository.conversationService
          .getReconnectDelay(sessionId, response.chatId)
          .also { result ->
            // The returned delay is in seconds
            delay(timeMillis = toLongValue(result.data as Number) * 1_000)
          }
      }
    }

    // Runs for every chat, only after any bot waits above have finished suspending this coroutine.
    repository.messageRepository.value.syncMessages(
      sessionId,
      response.id,
      response.chatId,
      response.wmsChatId,
      null,
      null,
      null,
      false,
      FetchPosition.Reconnection,
      true,
      false,
    )
  }
}
