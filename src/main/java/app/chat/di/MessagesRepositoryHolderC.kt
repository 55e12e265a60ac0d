/*
 * Wraps one MessageRepository, supplied at construction and exposed as read-only.
 */
package app.chat.di

import app.messages.MessageRepository

class MessagesRepositoryHolderC(
    val messagesRepository: MessageRepository
)
