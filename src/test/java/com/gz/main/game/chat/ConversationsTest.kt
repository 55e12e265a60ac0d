package com.gz.main.game.chat

import android.content.ContentValues
import app.chat.tasks.refreshConversations
import app.livechat.init.ConversationSyncer
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.utils.L_2
import jwt.auth.session.AuthManager
import kotlinx.coroutines.runBlocking
import models.AuthType
import com.facebook.soloader.SoLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M10: the visitor's conversations kept on the chat service are listed with the device's unsynced ones. */
@RunWith(RobolectricTestRunner::class)
class ConversationsTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

    @get:Rule
    val chat = ChatSdkRule()

    /** Starts the program, registers the player as the chat visitor and keeps a chat on the device only. */
    private fun startWithLocalChat() {
        chat.start()
        assertTrue(AuthManager.loginBlocking(SalesIQJWTAuth("player-42-jwt"), AuthType.Initialisation).isSuccess)
        ConversationSyncer.database()!!.insert("SIQ_CONVERSATIONS", null, ContentValues().apply {
            put("CHATID", "offline-chat")
            put("STATUS", 1)
        })
    }

    @Test
    fun conversationsOnTheChatServiceAreListedWithTheDevicesUnsyncedOnes() {
        startWithLocalChat()
        val mine = chat.server.addConversation("player-42-jwt", "Where is my deposit?", chid = "chat-1")
        chat.server.agentReply(mine.id, "Let me check.")
        chat.server.addConversation("player-7-jwt", "Someone else's chat")

        val viewModel = ConversationsViewModel()
        runBlocking { viewModel.refreshConversations("") }

        val listed = viewModel.conversationsLive.value!!
        assertEquals(listOf("chat-1", "offline-chat"), listed.map { it.chid })
        assertEquals(mine.id, listed[0].visitorid)
        assertEquals(2, listed[0].status) // open: an agent answered
        assertEquals("/visitor/v2/${L_2.b()}/conversations", chat.server.received.last().path)
    }

    @Test
    fun unreachableChatServiceListsNothing() {
        startWithLocalChat()
        chat.server.close()
        val viewModel = ConversationsViewModel()
        runBlocking { viewModel.refreshConversations("") }
        assertEquals(emptyList<Any>(), viewModel.conversationsLive.value)
    }
}
