package com.gz.main.game.chatui

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.SemanticsMatcher
import androidx.core.view.children
import chat.ui.ChatFragment
import com.facebook.soloader.SoLoader
import com.gz.main.game.MainActivity
import com.gz.main.game.chat.ChatSdkRule
import com.gz.main.game.support.BackendRule
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.ui.activities.ChatActivity
import jwt.auth.session.AuthManager
import models.AuthType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** M3 from the program's start: support in the header opens the chat, a typed message reaches the chat service and the agent's reply shows. */
@RunWith(RobolectricTestRunner::class)
class ChatWindowStartTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

    private val chat = ChatSdkRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(chat).around(compose)

    /** Runs the main looper until [done] holds; fails after 20 s. */
    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun supportOpensTheChatWhereATypedMessageReachesTheAgentAndTheReplyShows() {
        val app = chat.start()
        assertTrue(AuthManager.loginBlocking(SalesIQJWTAuth("player-42-jwt"), AuthType.Initialisation).isSuccess)
        val conversation = chat.server.addConversation("player-42-jwt", "Where is my deposit?", chid = "m3-chat")

        // The signed-out header: Sign In, Sign Up, search and, rightmost, support.
        compose.waitUntil(timeoutMillis = 20_000) { compose.onAllNodesWithText("Sign Up").fetchSemanticsNodes().isNotEmpty() }
        val support = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .let { all -> all.filter { it.boundsInRoot.top <= all.minOf { n -> n.boundsInRoot.top } + 4f } }.maxBy { it.boundsInRoot.right }
        compose.onNode(SemanticsMatcher("support") { it.id == support.id }).performClick()
        var started: Intent? = null
        until("the chat window to be started") {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ChatActivity::class.java.name }
                ?.let { started = it }
            started != null
        }

        Robolectric.buildActivity(ChatActivity::class.java, started).setup().use { controller ->
            val activity = controller.get()
            val conversations = activity.conversationsView!!
            until("the player's chats to be listed") { conversations.childCount > 0 }
            conversations.getChildAt(0).performClick()
            until("the chat window to open") { activity.supportFragmentManager.findFragmentById(R.id.siq_chat_container)?.view != null }
            val window = activity.supportFragmentManager.findFragmentById(R.id.siq_chat_container) as ChatFragment
            val shown = { window.chatViewHolder.messagesView.children.map { (it as TextView).text.toString() }.toList() }
            until("the chat's first message") { shown() == listOf("Where is my deposit?") }

            window.chatViewHolder.msgEditText.setText("It was 500 pesos")
            window.chatViewHolder.sendButton.performClick()
            until("the chat service to get the message") { conversation.messages.any { it.text == "It was 500 pesos" } }
            chat.server.agentReply(conversation.id, "Let me check.")
            until("the agent's reply") { "Let me check." in shown() }

            assertEquals(listOf("Where is my deposit?", "It was 500 pesos", "Let me check."), shown())
            assertEquals("", window.chatViewHolder.msgEditText.text.toString())
        }
    }
}
