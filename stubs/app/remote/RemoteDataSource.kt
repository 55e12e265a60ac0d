// Stands in for the live-chat SDK's (Mobilisten) messages API client: the chat server's message
// paths (ZohoSalesIQ.serverUrl, through GsonHolder.retrofit) under the visitor's JWT access token.
package app.remote

import app.common.GsonHolder
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.c_2
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import jwt.auth.session.accessTokenProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import preferences.PreferenceKey
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import util.KeyNames
import java.io.File

class RemoteDataSource {
    interface MessagesService {
        @FormUrlEncoded
        @POST("visitor/v2/{screen}/conversations/{id}/messages")
        suspend fun send(
            @Path("screen") screen: String, @Path("id") conversationId: String, @Header("Authorization") auth: String?,
            @Field("text") text: String?, @Field("client_message_id") clientMessageId: String?, @Field("sid") sid: String?,
            @Field("unique_id") uniqueId: String?, @Field("responded_message") respondedMessage: String?,
            @Field("edit") edit: Boolean, @Field("reply") reply: Boolean, @Field("auto_retry") autoRetry: Boolean?,
        ): Response<JsonObject>

        @Multipart
        @POST("visitor/v2/{screen}/conversations/{id}/messages")
        suspend fun upload(
            @Path("screen") screen: String, @Path("id") conversationId: String, @Header("Authorization") auth: String?,
            @Part parts: List<MultipartBody.Part>,
        ): Response<JsonObject>

        @GET("visitor/v2/{screen}/conversations/{id}/messages")
        suspend fun messages(
            @Path("screen") screen: String, @Path("id") conversationId: String, @Header("Authorization") auth: String?,
            @Query("limit") limit: Int?, @Query("from_time") fromTime: Long?, @Query("to_time") toTime: Long?,
            @Query("direction") direction: String?, @Query("message_id") messageId: String?,
        ): Response<JsonObject>

        @GET("visitor/v2/{screen}/messages")
        suspend fun allMessages(@Path("screen") screen: String, @Header("Authorization") auth: String?, @Query("zldt") zldt: String): Response<JsonObject>

        @POST("visitor/v2/{screen}/conversations/{id}/messages/{messageId}/read")
        suspend fun read(@Path("screen") screen: String, @Path("id") chatId: String, @Path("messageId") messageId: String, @Header("Authorization") auth: String?): Response<JsonObject>

        /** The file sent in a message, buffered whole. */
        @GET("visitor/v2/{screen}/conversations/{id}/download")
        suspend fun download(
            @Path("screen") screen: String, @Path("id") conversationId: String, @Header("Authorization") auth: String?, @Query("message_id") messageId: String,
        ): Response<okhttp3.ResponseBody>

        @DELETE("visitor/v2/{screen}/conversations/{id}/messages/{messageId}")
        suspend fun delete(@Path("screen") screen: String, @Path("id") chatId: String, @Path("messageId") messageId: String, @Header("Authorization") auth: String?): Response<JsonObject>
    }

    private val service: MessagesService
        get() = GsonHolder.retrofit.create(MessagesService::class.java)

    private fun auth(): String? = accessTokenProvider.value.authenticationRepository.preferences
        .getString(KeyNames.getKey(PreferenceKey.JwtAccessToken)).data?.let { "Bearer $it" }

    /** The server's answer as a response: its `data`, or the error it carries. */
    private suspend fun <T> call(read: (JsonObject) -> T, request: suspend () -> Response<JsonObject>): SalesIQResponse<T> = try {
        val response = request()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            SalesIQResponse.c(read(body), response.code(), body.get("more_data_available")?.asBoolean ?: false,
                response.headers().toMap())
        } else {
            SalesIQResponse.a(c_2.a(response, GsonHolder.gson) ?: SalesIQResponse.Error.ErrorResponse(null), response.code())
        }
    } catch (e: Exception) {
        SalesIQResponse.b(e)
    }

    private fun messagesOf(body: JsonObject): List<MessageResponse> =
        body.getAsJsonArray("data").map { GsonHolder.gson.fromJson(it, MessageResponse::class.java) }

    /** Sends a text message (in the slot the callers pass it: parentDraftId) to the conversation. */
    suspend fun sendMessage(
        screenName: String, chatId: String?, messageId: String?, sid: String?, token: String?, draftId: String?,
        parentDraftId: String?, respondedMessage: String?, selectedAttachments: List<File>?, filename: String?,
        uploadFileType: Any?, attachmenttype: String?, onUploadProgress: (String?, Int?) -> Unit,
        isMessageEdit: Boolean, isMessageReply: Boolean, isAutoRetry: Boolean?,
    ): SalesIQResponse<Unit> {
        val files = selectedAttachments.orEmpty()
        if (files.isNotEmpty()) {
            return sendMessage(screenName, chatId, files.map { messageId.orEmpty() }, sid, token, files, files.map { filename.orEmpty() },
                files.map { attachmenttype.orEmpty() }) { id, progress -> onUploadProgress(id, progress) }
        }
        return call({ }) {
            service.send(screenName, chatId.orEmpty(), auth(), parentDraftId, messageId, sid, draftId, respondedMessage,
                isMessageEdit, isMessageReply, isAutoRetry)
        }
    }

    /** Uploads the messages' files to the conversation, one part a file; progress is told when each is sent. */
    suspend fun sendMessage(
        screenName: String, conversationId: String?, messageIds: List<String>, sid: String?, utsSid: String?,
        files: List<File?>, fileNames: List<String>, fileTypes: List<String>, onProgress: (String, Int) -> Unit,
    ): SalesIQResponse<Unit> {
        val parts = files.mapIndexedNotNull { i, file ->
            file?.let {
                MultipartBody.Part.createFormData("file", fileNames.getOrNull(i)?.ifEmpty { null } ?: it.name,
                    it.asRequestBody(fileTypes.getOrNull(i)?.toMediaTypeOrNull()))
            }
        } + messageIds.map { MultipartBody.Part.createFormData("client_message_id", it) } +
            listOfNotNull(sid?.let { MultipartBody.Part.createFormData("sid", it) })
        val response = call({ }) { service.upload(screenName, conversationId.orEmpty(), auth(), parts) }
        if (response.isSuccess()) messageIds.forEach { onProgress(it, 100) }
        return response
    }

    suspend fun getMessages(screenName: String, conversationId: String, limit: Int, fromTime: Long?, toTime: Long?, direction: String?, messageId: String?) =
        call(::messagesOf) { service.messages(screenName, conversationId, auth(), limit, fromTime, toTime, direction, messageId) }

    suspend fun getMessagesWithZldt(screenName: String, zldt: String) = call(::messagesOf) { service.allMessages(screenName, auth(), zldt) }

    /** The messages of the visitor's conversation [wmsId] sent after [afterTime]. */
    suspend fun fetchMessages(
        accountId: String, wmsId: String, limit: Int, beforeId: String?, afterId: String?, aroundId: String?, searchId: String?, afterTime: Long?,
    ) = call(::messagesOf) { service.messages(accountId, wmsId, auth(), limit, afterTime, null, "bottom", aroundId ?: searchId) }

    suspend fun readMessage(sessionId: String, chatId: String, messageId: String) =
        call({ }) { service.read(sessionId, chatId, messageId, auth()) }

    /** The bytes of the file sent in the conversation's message [messageId], or null when the server has none. */
    suspend fun downloadFile(screenName: String, conversationId: String, messageId: String): ByteArray? =
        runCatching { service.download(screenName, conversationId, auth(), messageId).takeIf { it.isSuccessful }?.body()?.bytes() }.getOrNull()

    suspend fun deleteMessage(screenName: String, chatId: String, messageId: String) =
        call({ }) { service.delete(screenName, chatId, messageId, auth()) }
}
