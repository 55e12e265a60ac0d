/*
 * Each enum constant maps to one kind, and invoke returns the shared instance for that kind,
 * looking it up again on every call; callers receive Any and must cast it.
 */
package app.triggers

import app.chat.handler.ChatHandler
import conversation.MessageRepository
import json.GsonHolder

/**
 * Supplies one of three shared instances on demand.
 */
enum class SingletonProvider(
    private val kind: Kind
) : () -> Any {

    EMPTY(Kind.GSON),
    CONFIG(Kind.MESSAGE_REPOSITORY),
    SINGLETON(Kind.CHAT_HANDLER);

    override fun invoke(): Any = when (kind) {
        Kind.GSON -> GsonHolder.instance
        Kind.MESSAGE_REPOSITORY -> MessageRepository.getConversationService()
        Kind.CHAT_HANDLER -> ChatHandler.getInstance()
    }

    private enum class Kind { GSON, MESSAGE_REPOSITORY, CHAT_HANDLER }
}
