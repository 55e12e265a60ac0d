package jwt.auth.session

import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import dispatchers.AppDispatchers
import listener.AuthCallback
import results.Empty
import results.Success

/**
 * Clears the visitor data for registration and delivers the outcome to [callback] on the main
 * thread.
 */
internal suspend fun registerVisitor(
    receiverFCMToken: Boolean,
    salesIQJWTAuth: SalesIQJWTAuth?,
    callback: AuthCallback,
) {
    val clearResult = clearVisitorDataAsync(
        receiverFCMToken = receiverFCMToken,
        salesIQJWTAuth = salesIQJWTAuth
    )
    // Converts the SDK result into the callback's result type
    val callbackResult = if (clearResult.isSuccess) {
        Success(clearResult.data)
    } else {
        // Any SDK failure becomes REGISTRATION_FAILED; the original error is not passed on.
        Success.error(Empty.REGISTRATION_FAILED)
    }
    // The callback runs on the main thread whichever dispatcher called this.
    AppDispatchers.runOnMain {
        callback.onResult(callbackResult)
    }
}
