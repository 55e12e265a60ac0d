/*
 * Waits ten seconds, then reports an IDLE start-chat error for chid.
 */
package app.chat.tasks

import waiting.WaitingChatRepository
import results.StartChatError
import results.StartChatResult
import kotlinx.coroutines.delay

private suspend fun ChatResetTask(chid: String?) {
    delay(10000L)
    val result = StartChatResult.fromError(StartChatError.IDLE)
    TriggerChatUtil.notifyResult(chid, result)
    // The shared waiting job is cleared only after the result has been delivered.
    WaitingChatRepository.waitingJob = null
}
