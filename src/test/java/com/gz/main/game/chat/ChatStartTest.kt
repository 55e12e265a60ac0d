package com.gz.main.game.chat

import android.content.ContentValues
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.livechat.init.ConversationSyncer
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.gz.main.game.MainActivity
import com.gz.main.game.MainApplication
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.SoLoaderTestMode
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.L_2
import jwt.auth.session.AuthManager
import models.AuthType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * M1 and M10 from the program's start: MainActivity's start has the chat SDK running with the app's key,
 * and the header's support icon opens the chat window, which lists the visitor's conversations kept on the
 * chat service (not other visitors') with the device's unsynced ones (the player is made the chat visitor
 * through AuthManager, M8: the app itself never does).
 */
@RunWith(RobolectricTestRunner::class)
class ChatStartTest : SoLoaderTestMode() {
    private val chat = ChatSdkRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(chat).around(compose)

    @Test
    fun supportIconOpensTheChatWindowListingTheVisitorsConversation() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        chat.start()
        assertEquals(app.getString(com.talleren.feature.support.R.string.zoho_app_key), L_2.b())
        assertTrue(AuthManager.loginBlocking(SalesIQJWTAuth("player-42-jwt"), AuthType.Initialisation).isSuccess)
        val mine = chat.server.addConversation("player-42-jwt", "Where is my deposit?", chid = "chat-1")
        chat.server.agentReply(mine.id, "Let me check.")
        chat.server.addConversation("player-7-jwt", "Someone else's chat")
        // A chat kept on the device only (not yet synced).
        ConversationSyncer.database()!!.insert("SIQ_CONVERSATIONS", null, ContentValues().apply {
            put("CHATID", "offline-chat")
            put("STATUS", 1)
        })

        val started = chat.openSupport(compose)
        assertEquals(ChatActivity::class.java.name, started?.component?.className)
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
}
