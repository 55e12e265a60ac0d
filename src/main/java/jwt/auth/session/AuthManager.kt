/*
 * Top-level helpers that read and change JWT authentication state through the lazily built stores
 * in ServiceFactory, each backed by the same repository. Login goes through fetchAuth, optionally
 * blocking. Token checks read stored preference strings. Visitor data is cleared only after a
 * successful unregister, with the SDK callback resuming the suspended call.
 */
package jwt.auth.session

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import models.AuthType
import models.SalesIQAuth
import preferences.PreferenceKey
import app.livechat.init.InitHelper
import text.StringUtils
import util.KeyNames

suspend fun fetchAuth(auth: SalesIQAuth, authenticationType: AuthType): SalesIQResult<Unit> =
    authRepositoryProvider.value.authenticationRepository.authenticate(auth, authenticationType)

fun loginBlocking(salesIQAuth: SalesIQAuth, authenticationType: AuthType): SalesIQResult<Unit> {
    // runBlocking holds the calling thread until authentication finishes, so the result is
    // returned synchronously.
    return runBlocking { fetchAuth(salesIQAuth, authenticationType) }
}

fun getCurrentAuth(): SalesIQAuth? {
    val repository = currentAuthProvider.value.authenticationRepository
    return repository.session.auth
}

fun hasRefreshToken(): Boolean {
    val repository = refreshTokenProvider.value.authenticationRepository
    return StringUtils.hasValue(
        repository.preferences.getString(KeyNames.getKey(PreferenceKey.JwtRefreshToken)).data
    )
}

fun hasValidAccessToken(): Boolean {
    val repository = accessTokenProvider.value.authenticationRepository
    return if (repository.session.auth != null) {
        val accessTokenKey = PreferenceKey.JwtAccessToken
        // Returns true only when a session auth exists, the access token key is present and its
        // stored string has a value; a null contains result counts as false.
        repository.preferences.contains(KeyNames.getKey(accessTokenKey)).data == true &&
            StringUtils.hasValue(repository.preferences.getString(KeyNames.getKey(accessTokenKey)).data)
    } else {
        false
    }
}

/**
 * Clears the visitor data before registering, off the main thread and without cancellation.
 */
suspend fun clearVisitorDataAsync(
    receiverFCMToken: Boolean,
    salesIQJWTAuth: SalesIQAuth?
): SalesIQResult<Boolean> = withContext(NonCancellable + Dispatchers.IO) {
    // Unregistering runs first, and a failure skips clearing entirely.
    val unregisterResult = sessionStoreProvider.value.authenticationRepository.unregister()
    // Suspends until the clear callback fires, turning the callback API into a suspend result;
    // success carries receiverFCMToken back as data.
    suspendCoroutine { continuation ->
        if (unregisterResult.isSuccess) {
            val application = InitHelper.getApplication()
            ZohoLiveChat.clearDataForRegisterVisitor(
                application,
                receiverFCMToken,
                receiverFCMToken,
                salesIQJWTAuth,
                null
            ) { _, _ ->
                continuation.resume(SalesIQResult.success(receiverFCMToken))
            }
        } else {
            // map keeps the unregister error while replacing any data with false.
            continuation.resume(unregisterResult.map { false })
        }
    }
}

/**
 * Stores the given auth as the current session when it is a JWT auth.
 *
 * @param auth New auth session
 */
fun setCurrentAuth(auth: SalesIQAuth?) {
    // Null and non-JWT auths are ignored, leaving the stored session unchanged.
    if (auth is SalesIQJWTAuth) {
        val repository = jwtAuthProvider.value.authenticationRepository
        repository.session.auth = auth
    }
}
