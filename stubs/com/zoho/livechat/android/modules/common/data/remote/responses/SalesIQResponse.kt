// Stands in for the live-chat SDK's (Mobilisten) SalesIQResponse: the outcome of a chat-server call.
package com.zoho.livechat.android.modules.common.data.remote.responses

class SalesIQResponse<T> private constructor(
    val data: T?,
    val code: Int?,
    moreDataAvailable: Boolean?,
    val headers: Map<String, String>?,
    val error: Error?,
) {
    /** Whether the server holds more of what was asked than it sent. */
    val moreDataAvailable: Boolean = moreDataAvailable ?: false

    fun isSuccess(): Boolean = error == null

    /** The same answer carrying [data] instead. */
    fun <R> copy(data: R): SalesIQResponse<R> = SalesIQResponse(data, code, moreDataAvailable, headers, error)

    sealed class Error {
        /** The error's code (null when the call failed before an answer). */
        val d: Int?
            get() = (this as? ErrorResponse)?.error?.code

        /** An error the server answered with. */
        class ErrorResponse(val error: Error?) : SalesIQResponse.Error() {
            class Error(val code: Int?, val message: String?)
        }

        /** A call that failed before an answer came. */
        class Failure(val throwable: Throwable) : SalesIQResponse.Error()
    }

    companion object {
        /** The server answered [code] with [error]. */
        @JvmStatic
        fun <T> a(error: Error, code: Int): SalesIQResponse<T> = SalesIQResponse(null, code, null, null, error)

        /** The call failed with [throwable]. */
        @JvmStatic
        fun <T> b(throwable: Throwable): SalesIQResponse<T> = SalesIQResponse(null, null, null, null, Error.Failure(throwable))

        /** The server answered [code] with [data]. */
        @JvmStatic
        fun <T> c(data: T, code: Int, moreDataAvailable: Boolean?, headers: Map<String, String>): SalesIQResponse<T> =
            SalesIQResponse(data, code, moreDataAvailable, headers, null)

        /** The server answered [code] without data. */
        @JvmStatic
        fun <T> d(code: Int): SalesIQResponse<T> = SalesIQResponse(null, code, null, null, null)
    }
}
