// Stands in for the live-chat SDK's (Mobilisten) conversion of a Kotlin Result into its own result.
package util

import app.result.Result
import app.result.ResultError

/** The value as a success, or the exception kept as the error. */
fun <T> kotlin.Result<T>.toResult(): Result<T> = fold({ Result(it) }, { Result(null, ResultError(it)) })
