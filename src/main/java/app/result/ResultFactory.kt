/*
 * Builds Result values, either a success wrapping Unit or a failure from a ResultError or a
 * Throwable; both failure paths log the throwable.
 */
package app.result

import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Factory object for creating results with shorthand methods.
 */
object ResultFactory {

    @JvmStatic
    fun success(): Result<Any?> {
        return Result(Unit)
    }

    @JvmStatic
    fun failure(error: ResultError): Result<Any?> {
        val result = Result<Any?>(error)
        LiveChatUtil.log(error.throwable)
        return result
    }

    @JvmStatic
    fun fromThrowable(throwable: Throwable): Result<Any?> {
        LiveChatUtil.log(throwable)
        
        val errorMessage = throwable.message?.trim()
        // Uses code -1 with the trimmed message, which stays null when the throwable has no
        // message.
        val error = ResultError(errorMessage, -1, throwable)
        
        return Result(error)
    }
}
