package com.gz.main.game.chat

import androidx.lifecycle.Lifecycle
import com.talleren.feature.support.ZohoManager
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.L_2
import com.zoho.salesiqembed.ZohoSalesIQ
import jwt.auth.session.AuthManager
import models.AuthType
import com.facebook.soloader.SoLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** M1 (the chat SDK starts with the program), M2 (support opens the chat) and M8 (the player becomes the chat visitor). */
@RunWith(RobolectricTestRunner::class)
class ChatSdkTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

    @get:Rule
    val chat = ChatSdkRule()
    private val server get() = chat.server

    @Test
    fun sdkStartsWithTheProgramAndTheVisitorRegistersWithTheChatServer() {
        val app = chat.start()
        assertEquals(app.getString(com.talleren.feature.support.R.string.zoho_app_key), L_2.b())
        assertTrue(ZohoManager.getInstance().isZohoEnabled())

        val result = AuthManager.loginBlocking(SalesIQJWTAuth("player-42-jwt"), AuthType.Initialisation)
        assertTrue(result.isSuccess)
        assertEquals("/visitor/v2/jwt/authenticate", server.received.single().path)
        assertEquals("player-42-jwt", server.received.single().params["token"])
        assertTrue(AuthManager.hasValidAccessToken())
        assertTrue(AuthManager.getCurrentAuth() is SalesIQJWTAuth)
    }

    @Test
    fun supportOpensTheChatWindow() {
        val app = chat.start()
        ZohoManager.getInstance().showZohoChat()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, started.component?.className)
        Robolectric.buildActivity(ChatActivity::class.java, started).setup().use {
            assertTrue(it.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        }
    }

    @Test
    fun visitorRefusedByTheChatServerStaysUnregistered() {
        chat.start()
        val result = AuthManager.loginBlocking(SalesIQJWTAuth(""), AuthType.Initialisation)
        assertFalse(result.isSuccess)
        assertEquals(1001, result.error()?.code)
        assertFalse(AuthManager.hasValidAccessToken())
    }

    @Test
    fun anotherAppKeyClearsTheRegisteredVisitor() {
        val app = chat.start()
        assertTrue(AuthManager.loginBlocking(SalesIQJWTAuth("player-7-jwt"), AuthType.Initialisation).isSuccess)
        assertTrue(AuthManager.hasRefreshToken())

        ZohoSalesIQ.init(app, "otherappkey", app.getString(com.talleren.feature.support.R.string.zoho_access_key), null, null)
        chat.waitFor { L_2.b() == "otherappkey" }
        assertEquals("otherappkey", L_2.b())
        assertFalse(AuthManager.hasRefreshToken())
    }
}
