package com.talleren.data.api

import retrofit2.HttpException

/**
 * Runs one API call. An HTTP error status becomes NotFoundException (404) or ApiException (any
 * other), carrying the status and its message; other failures pass through unchanged.
 */
suspend fun <T> handleApiCall(apiCall: suspend () -> T): T = try {
    apiCall()
} catch (e: HttpException) {
    if (e.code() == 404) throw NotFoundException("HTTP 404 ${e.message()}")
    throw ApiException("HTTP ${e.code()} ${e.message()}")
}
