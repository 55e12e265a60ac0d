package interceptors

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each request and its response; level is the ordinal of HttpLoggingInterceptor.Level
 * (0 NONE, 1 BASIC, 2 HEADERS, 3 BODY).
 */
class ClientInterceptor(level: Int) : Interceptor by HttpLoggingInterceptor().apply({
    this.level = HttpLoggingInterceptor.Level.values()[level]
})
