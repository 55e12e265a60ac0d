/*
 * Adds headers to each upload request by reading the request body out as UTF-8 text. It passes
 * that text, the current token and both constructor keys to processHeader, then sends on the
 * request that call returns.
 */
package com.talleren.data.api

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okhttp3.internal.http.RealInterceptorChain

class UploadHeaderInterceptor( private val secretKey: String, private val key: String) : Interceptor {

    private var token: Token = Token()
    /**
     * Replaces the token used for requests intercepted after this call.
     */
    fun setToken(token: Token) {
        this.token = token
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val mChain = chain as RealInterceptorChain

        val request = mChain.request()
        val buffer = Buffer()
        val requestBody = request.body
        requestBody?.writeTo(buffer)
        val bodyParam = buffer.readUtf8()
        return mChain.proceed(processHeader(token, request, bodyParam, secretKey, key))
    }


}
