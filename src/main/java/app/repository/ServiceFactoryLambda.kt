/*
 * Creates service objects by id. Id 0 gives a fresh LocalDatabase, id 1 a lock-guarded shared
 * SingletonService, and other ids the ConversationService instance.
 */
package app.repository

import app.conversations.ConversationService
import app.database.LocalDatabase
import app.service.SingletonService

class ServiceFactoryLambda(private val id: Int) : () -> Any? {
  override fun invoke(): Any? {
    return when (id) {
      // Unlike the other branches, this builds a new database object on every invoke.
      0 -> LocalDatabase()
      1 ->
        synchronized(lock = SingletonService.lock) {
          var value = SingletonService.instance

          if (value == null) {
            value = SingletonService()

            SingletonService.instance = value
          }
          value
        }
      else -> ConversationService.getInstance()
    }
  }

  companion object {
    val DATABASE = ServiceFactoryLambda(0)

    val SINGLETON = ServiceFactoryLambda(1)

    val SERVICE = ServiceFactoryLambda(2)
  }
}
