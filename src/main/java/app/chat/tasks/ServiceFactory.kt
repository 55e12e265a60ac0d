/*
 * Holds one factory per dependency kind, with FACTORY_n equal to ServiceFactory(n), so each can be
 * passed wherever a `() -> Any?` is expected. Use cases are built around
 * TriggerChatUtil.repository. The outbox, task and holder objects read other TriggerChatUtil lazy
 * values, so invoking them may first build the database or message repository. Callers cast the
 * Any? result to the type they expect.
 */
package app.chat.tasks

import app.chat.di.MessagesRepositoryHolderK
import app.livechat.init.InitHelper
import app.messages.MessageRepository
import app.repository.RepositoryProvider
import database.ChatDatabase
import listeners.StartChatListener
import repositories.ChatOutboxRepository
import repositories.ChatTaskRepository
import usecases.ClearClosedConversationsUseCase
import usecases.ClearConversationsUseCase
import usecases.DeleteConversationUseCase
import usecases.JoinConversationUseCase
import usecases.LoadDraftMessageIntoConversationFromFormsUseCase
import usecases.SaveDraftUseCase
import java.util.concurrent.ConcurrentHashMap

// Builds the lazily created dependency selected by kind; any kind past 12 yields the message repository.
class ServiceFactory(val kind: Int) : () -> Any? {
    /**
     * Kinds other than 2, 3 and 9, and the default, construct a new object on each invoke. Kinds
     * 2, 3 and 9, and the default, need InitHelper's application, or the `!!` throws.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ClearConversationsUseCase(TriggerChatUtil.repository)
        1 -> ClearClosedConversationsUseCase(TriggerChatUtil.repository)
        2 -> ChatDatabase.getInstance(InitHelper.getApplication()!!)
        3 -> RepositoryProvider.getInstance(InitHelper.getApplication()!!)
        // Reading chatDatabaseLazy.value here builds the database on first use. The cast fails if
        // that holder yields anything other than ChatDatabase.
        4 -> ChatOutboxRepository(TriggerChatUtil.chatDatabaseLazy.value as ChatDatabase)
        // The same applies here: this forces messageRepositoryLazy, and the result must be a
        // MessageRepository.
        5 -> MessagesRepositoryHolderK(TriggerChatUtil.messageRepositoryLazy.value as MessageRepository)
        6 -> DeleteConversationUseCase(TriggerChatUtil.repository)
        7 -> JoinConversationUseCase(TriggerChatUtil.repository)
        8 -> LoadDraftMessageIntoConversationFromFormsUseCase(TriggerChatUtil.repository)
        9 -> MessageRepository.getInstance(InitHelper.getApplication()!!)
        10 -> ChatTaskRepository(TriggerChatUtil.chatDatabaseLazy.value as ChatDatabase)
        // Each invoke returns a new empty concurrent map from key to listener. Sharing one map
        // therefore depends on the caller keeping the first result.
        11 -> ConcurrentHashMap<String, StartChatListener>()
        12 -> SaveDraftUseCase(TriggerChatUtil.repository)
        else -> MessageRepository.getInstance(InitHelper.getApplication()!!)
    }

    companion object {
        @JvmField val FACTORY_0: () -> Any? = ServiceFactory(0)
        @JvmField val FACTORY_1: () -> Any? = ServiceFactory(1)
        @JvmField val FACTORY_2: () -> Any? = ServiceFactory(2)
        @JvmField val FACTORY_3: () -> Any? = ServiceFactory(3)
        @JvmField val FACTORY_4: () -> Any? = ServiceFactory(4)
        @JvmField val FACTORY_5: () -> Any? = ServiceFactory(5)
        @JvmField val FACTORY_6: () -> Any? = ServiceFactory(6)
        @JvmField val FACTORY_7: () -> Any? = ServiceFactory(7)
        @JvmField val FACTORY_8: () -> Any? = ServiceFactory(8)
        @JvmField val FACTORY_9: () -> Any? = ServiceFactory(9)
        @JvmField val FACTORY_10: () -> Any? = ServiceFactory(10)
        @JvmField val FACTORY_11: () -> Any? = ServiceFactory(11)
        @JvmField val FACTORY_12: () -> Any? = ServiceFactory(12)
        /**
         * FACTORY_13 falls to the default branch, so it yields the same getInstance result as
         * FACTORY_9.
         */
        @JvmField val FACTORY_13: () -> Any? = ServiceFactory(13)
    }
}
