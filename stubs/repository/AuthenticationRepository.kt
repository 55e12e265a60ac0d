// Stands in for the live-chat SDK's (Mobilisten) JWT authentication repository (the first commit
// names it repository.LauncherTouchListener): the current visitor auth, the stored tokens, and the
// chat server's authenticate call.
package repository

import android.content.Context
import android.content.SharedPreferences
import app.common.GsonHolder
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.data.remote.responses.c_2
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ZohoSalesIQ
import models.AuthType
import models.SalesIQAuth
import preferences.PreferenceKey
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import util.KeyNames

class AuthenticationRepository private constructor() {
    /** The chat server's JWT authentication API. */
    interface AuthService {
        /** Trades the app's JWT for the visitor's access and refresh tokens (`data.access_token`, `data.refresh_token`). */
        @FormUrlEncoded
        @POST("visitor/v2/jwt/authenticate")
        suspend fun authenticate(@Field("token") token: String, @Field("reason") reason: String): Response<JsonObject>
    }

    class Session {
        /** The auth the visitor is known by now, or null. */
        @Volatile
        var auth: SalesIQAuth? = null
    }

    /** The SDK's stored values, read as results. */
    class Preferences {
        private fun store(): SharedPreferences? =
            MobilistenInitProvider.application()?.getSharedPreferences(ZohoSalesIQ.PREFERENCES, Context.MODE_PRIVATE)

        fun getString(key: String): SalesIQResult<String?> = SalesIQResult.success(store()?.getString(key, null))

        fun contains(key: String): SalesIQResult<Boolean> = SalesIQResult.success(store()?.contains(key) == true)

        fun edit(): SharedPreferences.Editor? = store()?.edit()
    }

    val session = Session()

    val preferences = Preferences()

    /** Authenticates the visitor with the chat server; on success the tokens are stored and [auth] becomes current. */
    suspend fun authenticate(auth: SalesIQAuth, type: AuthType): SalesIQResult<Unit> {
        if (auth !is SalesIQJWTAuth) return SalesIQResult.failure(SalesIQResult.Error(-1, "Unsupported auth"))
        return try {
            val response = GsonHolder.retrofit.create(AuthService::class.java).authenticate(auth.token, type.name)
            val data = response.body()?.getAsJsonObject("data")
            if (response.isSuccessful && data != null) {
                preferences.edit()
                    ?.putString(KeyNames.getKey(PreferenceKey.JwtAccessToken), data.get("access_token")?.asString)
                    ?.putString(KeyNames.getKey(PreferenceKey.JwtRefreshToken), data.get("refresh_token")?.asString)
                    ?.apply()
                session.auth = auth
                SalesIQResult.success(Unit)
            } else {
                val error = c_2.a(response, GsonHolder.gson)?.error
                SalesIQResult.failure(SalesIQResult.Error(error?.code ?: response.code(), error?.message ?: response.message()))
            }
        } catch (e: Exception) {
            SalesIQResult.failure(SalesIQResult.Error(-1, e.message))
        }
    }

    /** Forgets the visitor's tokens and auth on this device. */
    suspend fun unregister(): SalesIQResult<Unit> {
        preferences.edit()
            ?.remove(KeyNames.getKey(PreferenceKey.JwtAccessToken))
            ?.remove(KeyNames.getKey(PreferenceKey.JwtRefreshToken))
            ?.apply()
        session.auth = null
        return SalesIQResult.success(Unit)
    }

    companion object {
        private val shared by lazy { AuthenticationRepository() }

        @JvmStatic
        fun getInstance(): AuthenticationRepository = shared
    }
}
