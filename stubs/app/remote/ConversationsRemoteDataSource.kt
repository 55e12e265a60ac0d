// Stands in for the live-chat SDK's (Mobilisten) conversations API client: the chat server's
// conversation paths (ZohoSalesIQ.serverUrl, through GsonHolder.retrofit) under the visitor's JWT
// access token. Only what the chat window (chat.ui.ChatFragment) and its tasks call: start a
// conversation, end it, rate it, mail its transcript, answer the translation consent.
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
        @FormUrlEncoded
        @POST("visitor/v2/{screen}/conversations")
        suspend fun open(
            @Path("screen") screen: String, @Header("Authorization") auth: String?,
            @Field("question") question: String, @Field("acknowledgement_key") acknowledgementKey: String?,
        ): Response<JsonObject>

        @POST("visitor/v2/{screen}/conversations/{id}/end")
        suspend fun end(@Path("screen") screen: String, @Path("id") conversationId: String, @Header("Authorization") auth: String?): Response<JsonObject>

        @FormUrlEncoded
        @POST("visitor/v2/{screen}/conversations/{id}/rating")
        suspend fun rate(
            @Path("screen") screen: String, @Path("id") conversationId: String, @Header("Authorization") auth: String?,
            @Field("rating") rating: String,
        ): Response<JsonObject>

        @FormUrlEncoded
        @POST("visitor/v2/{screen}/conversations/{id}/transcript")
        suspend fun transcript(
            @Path("screen") screen: String, @Path("id") conversationId: String, @Header("Authorization") auth: String?,
            @Field("emails") emails: String, @Field("chat_id") chatId: String?, @Field("note") note: String?,
        ): Response<JsonObject>

        @FormUrlEncoded
        @POST("visitor/v2/{screen}/conversations/{id}/translation")
        suspend fun translation(
            @Path("screen") screen: String, @Path("id") conversationId: String, @Header("Authorization") auth: String?,
            @Field("language") language: String, @Field("consent") consent: Boolean,
        ): Response<JsonObject>
    }

    private val service: ConversationsService
        get() = GsonHolder.retrofit.create(ConversationsService::class.java)

    private fun auth(): String? = accessTokenProvider.value.authenticationRepository.preferences
        .getString(KeyNames.getKey(PreferenceKey.JwtAccessToken)).data?.let { "Bearer $it" }

    /** Starts a conversation with the visitor's [question] ([acknowledgementKey]: the chat's id on the device); its id on the server, or null. */
    suspend fun openConversation(screenName: String, question: String, acknowledgementKey: String?): String? =
        runCatching { service.open(screenName, auth(), question, acknowledgementKey).body()?.getAsJsonObject("data")?.get("id")?.asString }.getOrNull()

    /** Ends the conversation; whether the server took it. */
    suspend fun endConversation(screenName: String, conversationId: String): Boolean =
        runCatching { service.end(screenName, conversationId, auth()).isSuccessful }.getOrDefault(false)

    /** Rates the ended conversation; whether the server took it. */
    suspend fun rateConversation(screenName: String, conversationId: String, rating: String): Boolean =
        runCatching { service.rate(screenName, conversationId, auth(), rating).isSuccessful }.getOrDefault(false)

    /** Asks the server to mail the conversation's transcript to [emails] (comma-separated); whether it took it. */
    suspend fun emailTranscript(screenName: String, conversationId: String, chatId: String?, emails: List<String>, note: String?): Boolean =
        runCatching { service.transcript(screenName, conversationId, auth(), emails.joinToString(","), chatId, note).isSuccessful }.getOrDefault(false)

    /** Tells the server whether the visitor agreed to have the conversation translated into [language]. */
    suspend fun sendTranslationConsent(screenName: String, conversationId: String, language: String, granted: Boolean): Boolean =
        runCatching { service.translation(screenName, conversationId, auth(), language, granted).isSuccessful }.getOrDefault(false)
}
