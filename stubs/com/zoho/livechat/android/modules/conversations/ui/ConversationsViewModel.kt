// Stands in for the live-chat SDK's (Mobilisten) conversation-list view model, which the first commit
// does not hold: only the members app.chat.tasks' LoadConversationsJob and RefreshConversationsJob
// use. The visitor's conversations come from the chat server (ZohoSalesIQ.serverUrl) under the
// visitor's JWT access token.
package com.zoho.livechat.android.modules.conversations.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.GsonHolder
import com.google.gson.JsonObject
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import jwt.auth.session.accessTokenProvider
import preferences.PreferenceKey
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import util.KeyNames

class ConversationsViewModel : ViewModel() {
    /** The chat server's conversation API. */
    interface ConversationsService {
        @GET("visitor/v2/{screen}/conversations")
        suspend fun conversations(@Path("screen") screen: String, @Header("Authorization") authorization: String?): Response<JsonObject>
    }

    /** The SDK's conversations repository: the visitor's conversations as the chat server keeps them. */
    class MessagesRepository {
        suspend fun fetchConversations(): Result<List<SalesIQChat>> = runCatching {
            val token = accessTokenProvider.value.authenticationRepository.preferences
                .getString(KeyNames.getKey(PreferenceKey.JwtAccessToken)).data
            val response = GsonHolder.retrofit.create(ConversationsService::class.java)
                .conversations(LiveChatUtil.getScreenName(), token?.let { "Bearer $it" })
            val body = response.body() ?: throw IllegalStateException("conversations: HTTP ${response.code()}")
            body.getAsJsonArray("data").map { it.asJsonObject }.map { c ->
                val id = c.get("id").asString
                // The server's states: waiting (1), open (2), ended (4), as SalesIQChat counts them.
                val status = when (c.get("status")?.asString) { "open" -> 2; "ended" -> 4; else -> 1 }
                SalesIQChat(c.get("chid")?.takeUnless { it.isJsonNull }?.asString ?: id, id, status).apply {
                    question = c.get("question")?.takeUnless { it.isJsonNull }?.asString
                }
            }
        }
    }

    /** The SDK's use case holder the jobs reach the repository through. */
    class ConversationsUseCase(val messagesRepository: MessagesRepository)

    val messagesRepositoryLazy: Lazy<ConversationsUseCase> = lazy { ConversationsUseCase(MessagesRepository()) }

    /** The conversation list the screen shows. */
    val conversationsLive = MutableLiveData<List<SalesIQChat>>()

    /** The server's conversations, then the device's that the server does not know yet (not synced). */
    fun mergeConversations(remote: List<SalesIQChat>, local: List<SalesIQChat>): List<SalesIQChat> {
        val known = remote.flatMap { listOf(it.chid, it.visitorid) }.filterNotNull().toSet()
        return remote + local.filter { it.chid !in known && it.visitorid !in known }
    }
}
