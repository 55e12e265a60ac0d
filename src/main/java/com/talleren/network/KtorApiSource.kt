/*
 * Fetches text from a URL given as a string, suspending until done.
 */
package com.talleren.network

interface KtorApiSource {
    suspend fun fetchSubtitle(urlString: String): String
}
