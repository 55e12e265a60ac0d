/*
 * Returns the single shared ChatRepository, creating it on the first call.
 */
package app.repository

import android.app.Application

object RepositoryProvider {
  fun getInstance(application: Application): ChatRepository {
    // The check and the assignment share one lock, so concurrent first calls here cannot both
    // create a repository.
    synchronized(lock = ChatRepository.lock) {
      var value = ChatRepository.instance
      if (value == null) {
        value = ChatRepository(application = application)

        ChatRepository.instance = value
      }
      return value
    }
  }
}
