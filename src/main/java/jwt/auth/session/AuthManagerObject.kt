/*
 * Every member forwards to the same-named top-level function or property in jwt.auth.session and
 * adds no state or logic. Results, errors and threading are therefore those of the top-level code.
 */
package jwt.auth.session

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import models.AuthType
import models.SalesIQAuth

/** The visitor-auth functions of AuthManager.kt, as the object its callers name. */
object AuthManager {
    suspend fun fetchAuth(auth: SalesIQAuth, type: AuthType): SalesIQResult<Unit> = jwt.auth.session.fetchAuth(auth, type)

    /**
     * A plain function that returns the result directly, so the calling thread waits until it is
     * ready.
     */
    fun loginBlocking(auth: SalesIQAuth, type: AuthType): SalesIQResult<Unit> = jwt.auth.session.loginBlocking(auth, type)

    fun getCurrentAuth(): SalesIQAuth? = jwt.auth.session.getCurrentAuth()

    /**
     * Accepts null, which passes straight through to the top-level setter.
     */
    fun setCurrentAuth(auth: SalesIQAuth?) = jwt.auth.session.setCurrentAuth(auth)

    fun hasRefreshToken(): Boolean = jwt.auth.session.hasRefreshToken()

    fun hasValidAccessToken(): Boolean = jwt.auth.session.hasValidAccessToken()

    /**
     * The getter reads the top-level property again on each access rather than keeping its own
     * copy.
     */
    val visitorStateProvider
        get() = jwt.auth.session.visitorStateProvider

    suspend fun clearVisitorDataAsync(keepPushToken: Boolean, auth: SalesIQAuth?): SalesIQResult<Boolean> =
        jwt.auth.session.clearVisitorDataAsync(keepPushToken, auth)
}
