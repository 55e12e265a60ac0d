/*
 * Checks that refreshing conversations while the chat server is unreachable leaves the published
 * list empty, even though a conversation row exists in the device's database. The helper starts
 * the SDK through ChatSdkRule, logs the visitor in and inserts that row, so the empty result shows
 * the failed refresh does not fall back to local rows.
 */
package com.gz.main.game.chat

import android.content.ContentValues
import app.chat.tasks.refreshConversations
import app.livechat.init.ConversationSyncer
import com.gz.main.game.MainApplication
import com.gz.main.game.support.SoLoaderTestMode
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import jwt.auth.session.AuthManager
import kotlinx.coroutines.runBlocking
import models.AuthType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M10's error path (the listing itself is driven from the start in ChatStartTest). */
@RunWith(RobolectricTestRunner::class)
class ConversationsTest : SoLoaderTestMode() {
    @get:Rule
    val chat = ChatSdkRule()

    /** Starts the program, registers the player as the chat visitor and keeps a chat on the device only. */
    private fun startWithLocalChat(): MainApplication {
        val app = chat.start()
        assertTrue(AuthManager.loginBlocking(SalesIQJWTAuth("player-42-jwt"), AuthType.Initialisation).isSuccess)
        ConversationSyncer.database()!!.insert("SIQ_CONVERSATIONS", null, ContentValues().apply {
            put("CHATID", "offline-chat")
            put("STATUS", 1)
        })
        return app
    }

    @Test
    fun unreachableChatServiceListsNothing() {
        startWithLocalChat()
        // The server is closed only after login, so registration and authentication succeed and
        // only the refresh fails.
        chat.server.close()
        val viewModel = ConversationsViewModel()
        runBlocking { viewModel.refreshConversations("") }
        // The list is empty, not the offline-chat row, because a failed refresh publishes an empty
        // list.
        assertEquals(emptyList<Any>(), viewModel.conversationsLive.value)
    }
}
