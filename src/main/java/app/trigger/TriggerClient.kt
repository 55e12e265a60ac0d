/*
 * Sends a trigger request through a lazily created Retrofit service and folds every outcome into a
 * SalesIQResponse. A successful body with data goes to c. A success with null data or no body goes
 * to d. A parsable error payload goes to a. Any other failure, including a thrown exception, goes
 * to b.
 */
package app.trigger

import app.common.GsonHolder
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.c_2

class TriggerClient {
  /**
   * The service is created on the first sendTrigger call, not when the client is constructed.
   */
  private val trigger: Lazy<TriggerService> = lazy(initializer = TriggerServiceLambda)

  suspend fun sendTrigger(name: String, language: String): SalesIQResponse<Unit> {
        return try {
            val remoteResponse = this@TriggerClient.trigger.value.initiateTrigger(
                name = name,
                language = language,
            )
            // The status code is read once and passed to every response variant built below.
            val code = remoteResponse.code()
            if (remoteResponse.isSuccessful) {
                val body = remoteResponse.body()
                if (body != null) {
                    // If reading the body fails, an error payload is parsed from the raw response;
                    // failing that, the body's text is wrapped in an exception.
                    try {
                        val data = body.data
                        if (data != null) {
                            SalesIQResponse.c(
                                data,
                                code,
                                body.moreDataAvailable,
                                remoteResponse.headers().toMap(),
                            )
                        } else {
                            SalesIQResponse.d(code)
                        }
                    } catch (e: Throwable) {
                        c_2.a(remoteResponse, GsonHolder.gson)
                            ?.let { SalesIQResponse.a(it, code) }
                            ?: SalesIQResponse.b(Exception(body.toString()))
                    }
                } else {
                    SalesIQResponse.d(code)
                }
            } else {
                // An unsuccessful response with no error body yields b with an empty exception.
                remoteResponse.errorBody()?.let {
                    c_2.a(remoteResponse, GsonHolder.gson)
                        ?.let { error -> SalesIQResponse.a(error, code) }
                        ?: SalesIQResponse.b(Exception(it.toString()))
                } ?: SalesIQResponse.b(Exception())
            }
        } catch (e: Throwable) {
            // Any throwable from the request or the mapping, such as an I/O failure, is returned
            // as b instead of propagating.
            SalesIQResponse.b(e)
        }
  }
}
