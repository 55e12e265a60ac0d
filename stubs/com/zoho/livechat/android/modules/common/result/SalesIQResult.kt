// Stands in for the live-chat SDK's (Mobilisten) SalesIQResult: a value or the error that kept it.
package com.zoho.livechat.android.modules.common.result

class SalesIQResult<T> private constructor(val data: T?, val error: Error?) {
    /** A success holding [data]. */
    constructor(data: T) : this(data, null)

    /** The value (null after an error). */
    fun value(): T? = data

    /** The same outcome holding [value] instead; an error is passed on. */
    fun <R> map(value: R): SalesIQResult<R> = if (error == null) SalesIQResult(value, null) else SalesIQResult(null, error)

    val isSuccess: Boolean
        get() = error == null

    @JvmName("succeeded")
    fun isSuccess(): Boolean = error == null

    fun error(): Error? = error

    /** The same outcome with the value transformed; an error is passed on. */
    fun <R> map(transform: (T?) -> R): SalesIQResult<R> =
        if (error == null) SalesIQResult(transform(data), null) else SalesIQResult(null, error)

    class Error(val code: Int, val message: String?)

    companion object {
        @JvmStatic
        fun <T> success(data: T): SalesIQResult<T> = SalesIQResult(data, null)

        @JvmStatic
        fun <T> failure(error: Error): SalesIQResult<T> = SalesIQResult(null, error)

        /** A failure carrying [throwable]'s message. */
        @JvmStatic
        fun <T> fromThrowable(throwable: Throwable): SalesIQResult<T> = SalesIQResult(null, Error(-1, throwable.message))
    }
}
