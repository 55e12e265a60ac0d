// Stands in for the live-chat SDK's (Mobilisten) internal result: a value, or the error that kept it.
package app.result

class Result<T>(val data: T?, val error: ResultError? = null) {
    val isSuccess: Boolean
        get() = error == null

    /** The value under the name some callers read. */
    val value: T?
        get() = data

    /** The same outcome with the value transformed; an error is passed on. */
    @Suppress("UNCHECKED_CAST")
    fun <R> map(transform: (T) -> R): Result<R> = if (error == null) Result(transform(data as T)) else Result(null, error)
}
