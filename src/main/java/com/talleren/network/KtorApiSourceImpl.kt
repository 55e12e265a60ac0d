/*
 * Implements the text fetch as a plain GET through the injected Ktor client.
 */
package com.talleren.network

import android.util.Log
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

class KtorApiSourceImpl(
    val httpClient: HttpClient
) : KtorApiSource {

    override suspend fun fetchSubtitle(
        urlString: String

    ): String {
        // Any exception is logged at debug level and becomes an empty string, so callers cannot
        // tell a failed request from an empty body.
        return try {
            val response = httpClient.request {
                url(urlString)
                method = HttpMethod.Get
            }
            // UTF-8 is used only when the response declares no charset of its own.
            response.bodyAsText(Charsets.UTF_8)
        } catch (e: Exception) {
            Log.d(TAG, "fetchSubtitle: $e")
            ""
        }
    }

    companion object {
        private val TAG = KtorApiSourceImpl::class.java.name
    }
}
