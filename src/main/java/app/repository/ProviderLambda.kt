/*
 * Builds one of two application-scoped stores from the repository's application, chosen by the
 * constructor id.
 */
package app.repository

import app.config.ConfigStore
import app.messages.MessageRepository

class ProviderLambda(
  private val repository: ChatRepository,
  private val id: Int,
) : () -> Any? {
  override fun invoke(): Any? {
    // Id 0 yields the config store; every other id yields the message repository.
    return when (id) {
      0 -> ConfigStore.getInstance(repository.application)
      else -> MessageRepository.getInstance(repository.application)
    }
  }
}
