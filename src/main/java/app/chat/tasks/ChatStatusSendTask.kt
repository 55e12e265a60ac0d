/*
 * Reports the given error, which may be null, for chid through TriggerChatUtil.notifyResult.
 */
package app.chat.tasks

import results.StartChatError
import results.StartChatResult

private suspend fun ChatStatusSendTask(chid: String?, error: StartChatError?) {
    val result = StartChatResult.fromError(error)
    TriggerChatUtil.notifyResult(chid, result)
}
