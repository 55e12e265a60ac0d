package com.gz.main.game.chat

import android.content.ContentValues
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import app.chat.tasks.refreshConversations
import app.livechat.init.ConversationSyncer
import com.gz.main.game.MainApplication
import com.talleren.feature.support.ZohoManager
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.ui.activities.ChatActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** M10: the chat window lists the visitor's conversations kept on the chat service with the device's unsynced ones. */
@RunWith(RobolectricTestRunner::class)
class ConversationsTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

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
    fun chatWindowListsTheVisitorsConversationsFromTheChatServiceAndTheDevice() {
        val app = startWithLocalChat()
        val mine = chat.server.addConversation("player-42-jwt", "Where is my deposit?", chid = "chat-1")
        chat.server.agentReply(mine.id, "Let me check.")
        chat.server.addConversation("player-7-jwt", "Someone else's chat")

        ZohoManager.getInstance().showZohoChat()
        val started = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(ChatActivity::class.java, started).setup().use { controller ->
            val list = controller.get().conversationsView!!
            chat.waitFor { list.childCount > 0 }
            assertEquals(listOf("Where is my deposit?", "offline-chat"), list.children.map { (it as TextView).text.toString() }.toList())
            // The answered chat is open (2) and known by its server id; the device's one still waits (1).
            val listed = ViewModelProvider(controller.get())[ConversationsViewModel::class.java].conversationsLive.value!!
            assertEquals(listOf("chat-1" to 2, "offline-chat" to 1), listed.map { it.chid to it.status })
            assertEquals(mine.id, listed[0].visitorid)
        }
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
