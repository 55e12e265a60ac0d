package com.gz.main.game.chat

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.config.ConfigStore
import app.livechat.init.ConversationSyncer
import app.local.MessageLocalSource
import app.messages.MessageRepository
import chatserver.ChatServer
import com.gz.main.game.MainApplication
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.L_2
import com.zoho.salesiqembed.ZohoSalesIQ
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The chat tests' shared set-up (its class extends SoLoaderTestMode): a fresh chat-service stand-in for each test, which the SDK
 * (started by MainApplication) is pointed at before its start runs; [start] waits for that start. After the
 * test the stand-in stops, Koin stops and the SDK's statics (which outlive each test's Application:
 * its init provider, message repository and local stores) are reset.
 */
class ChatSdkRule : ExternalResource() {
    lateinit var server: ChatServer

    override fun before() {
        server = ChatServer()
        // A fresh process: the SDK knows this test's Application, not one an earlier test (with or
        // without this rule) left in its statics, and it has no repository or stored rows yet.
        MobilistenInitProvider.a = ApplicationProvider.getApplicationContext()
        resetStores()
        // The SDK's start, posted to the main looper by MainApplication, registers the visitor with this stand-in.
        ZohoSalesIQ.serverUrl = server.url
    }

    private fun resetStores() {
        MessageRepository.instance = null
        MessageLocalSource.instance = null
        ConversationsLocalDataSource.instance = null
        // The local conversations database (an earlier test's chats) is the earlier Application's.
        ConversationSyncer::class.java.getDeclaredField("helper").apply { isAccessible = true }.set(null, null)
    }

    override fun after() {
        server.close()
        stopKoin()
        MobilistenInitProvider.a = null
        MobilistenInitProvider.d = null
        resetStores()
    }

    /** Starts the program and waits for the chat SDK's start (the app's key stored, the visitor registered, the chat settings stored). */
    fun start(): MainApplication {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        waitFor { L_2.b() != null && ConfigStore.config != null }
        return app
    }

    /**
     * Runs the main looper, advancing its clock (so animations run), until [done] holds or 20 s pass:
     * the SDK's work hops between the main thread and IO.
     */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Taps support in the program's header (signed out: its last tap target beside Sign Up, after
     * search) and returns the chat window's intent that it started.
     */
    fun openSupport(compose: ComposeTestRule): Intent {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val support = hasClickAction() and hasAnySibling(hasText("Sign Up"))
        compose.waitUntil(timeoutMillis = 20_000) { compose.onAllNodes(support).fetchSemanticsNodes().size >= 2 }
        compose.onAllNodes(support).onLast().performClick()
        var started: Intent? = null
        waitFor {
            started = started ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ChatActivity::class.java.name }
            started != null
        }
        return checkNotNull(started) { "support started no chat window" }
    }
}
