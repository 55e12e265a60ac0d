/*
 * Coroutine body that wraps itemId and text as a SelectionResult and reports it through
 * TriggerChatUtil.notifyResult under the fragment's conversation id.
 */
package chat.ui

import app.chat.selection.SelectedItem
import app.chat.selection.SelectionResult
import app.chat.tasks.TriggerChatUtil
import kotlinx.coroutines.CoroutineScope

class ConversationSendContinuation(
    private val fragment: ChatFragment,
    private val itemId: Int,
    private val text: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repositoryLazy = TriggerChatUtil.repositoryLazy
        // If salesIQChat or its convID is null, !! throws NullPointerException and nothing is
        // reported.
        val id = fragment.salesIQChat?.convID!!
        val msg = SelectedItem(itemId, text)
        val result = SelectionResult.from(msg)
        TriggerChatUtil.notifyResult(id, result)
    }
}
