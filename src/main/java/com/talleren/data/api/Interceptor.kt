@file:JvmName("InterceptorKt")

package com.talleren.data.api

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.security.MessageDigest
import kotlin.random.Random

/** Sits closest to the network: sees each response first and logs the ones that failed. */
val errorInterceptor: Interceptor = ApiInterceptor()

/** Proceeds with the request and logs an unsuccessful HTTP status with its URL. */
fun interceptErrors(chain: RealInterceptorChain): Response {
    val response = chain.proceed(chain.request())
    if (!response.isSuccessful) {
        Log.e("ApiInterceptor", "HTTP ${response.code} ${response.message} for ${response.request.url}")
    }
    return response
}

/** One random decimal digit, 0 to 9; the argument is the position and is not used. */
fun randomDigit(index: Int): Char = '0' + Random.nextInt(10)

/**
 * Signs a request: adds the session tokens, a timestamp, a six-digit nonce and, under the header
 * named [key], the MD5 hex of body + timestamp + nonce + secretKey.
 */
fun processHeader(token: Token, request: Request, bodyParam: String, secretKey: String, key: String): Request {
    val timestamp = System.currentTimeMillis().toString()
    val nonce = String(CharArray(6) { randomDigit(it) })
    val digest = MessageDigest.getInstance("MD5").digest((bodyParam + timestamp + nonce + secretKey).toByteArray())
    val sign = digest.joinToString("") { "%02x".format(it) }
    return request.newBuilder()
        .header("token", token.token ?: "")
        .header("u2token", token.u2token ?: "")
        .header("timestamp", timestamp)
        .header("nonce", nonce)
        .header(key, sign)
        .build()
}
