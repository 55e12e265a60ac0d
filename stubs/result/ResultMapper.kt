// Stands in for the live-chat SDK's (Mobilisten) conversion of a Kotlin Result into a SalesIQResult.
package result

import com.zoho.livechat.android.modules.common.result.SalesIQResult

object ResultMapper {
    /** The value as a success, or the exception as an error with code -1. */
    @JvmStatic
    fun <T> fromResult(result: Result<T>): SalesIQResult<T> = result.fold(
        { SalesIQResult.success(it) },
        { SalesIQResult.failure(SalesIQResult.Error(-1, it.message)) }
    )
}
