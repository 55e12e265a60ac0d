/*
 * Builds the trigger API service from the shared Retrofit instance when the lazy value is first
 * read.
 */
package app.trigger

import app.common.GsonHolder

object TriggerServiceLambda : () -> TriggerService {
  override fun invoke(): TriggerService {
    return GsonHolder.retrofit.create(TriggerService::class.java)
  }
}
