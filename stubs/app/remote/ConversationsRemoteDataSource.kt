// Stands in for the live-chat SDK's (Mobilisten) conversations API client: the chat server's
// conversation paths (ZohoSalesIQ.serverUrl, through GsonHolder.retrofit) under the visitor's JWT
// access token. Only what the chat window (chat.ui.ChatFragment) calls: end a conversation, rate it.
package app.remote

import app.common.GsonHolder
import com.google.gson.JsonObject
import jwt.auth.session.accessTokenProvider
import preferences.PreferenceKey
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import util.KeyNames

class ConversationsRemoteDataSource {
    interface ConversationsService {
        @POST("visitor/v2/{screen}/conversations/{id}/end")
        suspend fun end(@Path("screen") screen: String, @Path("id") conversationId: String, @Header("Authorization") auth: String?): Response<JsonObject>

        @FormUrlEncoded
        @POST("visitor/v2/{screen}/conversations/{id}/rating")
        suspend fun rate(
            @Path("screen") screen: String, @Path("id") conversationId: String, @Header("Authorization") auth: String?,
            @Field("rating") rating: String,
        ): Response<JsonObject>
    }

    private val service: ConversationsService
        get() = GsonHolder.retrofit.create(ConversationsService::class.java)

    private fun auth(): String? = accessTokenProvider.value.authenticationRepository.preferences
        .getString(KeyNames.getKey(PreferenceKey.JwtAccessToken)).data?.let { "Bearer $it" }

    /** Ends the conversation; whether the server took it. */
    suspend fun endConversation(screenName: String, conversationId: String): Boolean =
        runCatching { service.end(screenName, conversationId, auth()).isSuccessful }.getOrDefault(false)

    /** Rates the ended conversation; whether the server took it. */
    suspend fun rateConversation(screenName: String, conversationId: String, rating: String): Boolean =
        runCatching { service.rate(screenName, conversationId, auth(), rating).isSuccessful }.getOrDefault(false)
}
