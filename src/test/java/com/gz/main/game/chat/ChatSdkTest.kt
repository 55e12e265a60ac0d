/*
 * Checks the chat SDK's state after the application's start and after visitor login, using the
 * test chat server from ChatSdkRule. The first test counts POST requests to show that the device's
 * visitor registered exactly once, then authenticates with a JWT and checks the stored auth. The
 * others cover a token the server refuses and a re-initialisation with a different app key, which
 * drops the stored refresh token.
 */
package com.gz.main.game.chat

import com.talleren.feature.support.ZohoManager
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.utils.L_2
import com.zoho.salesiqembed.ZohoSalesIQ
import jwt.auth.session.AuthManager
import models.AuthType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.gz.main.game.support.SoLoaderTestMode

/** M1 (the chat SDK starts with the program) and M8 (the player becomes the chat visitor); opening the chat from the start is ChatStartTest. */
@RunWith(RobolectricTestRunner::class)
class ChatSdkTest : SoLoaderTestMode() {
    @get:Rule
    val chat = ChatSdkRule()
    private val server get() = chat.server

    @Test
    fun sdkStartsWithTheProgramAndTheVisitorRegistersWithTheChatServer() {
        val app = chat.start()
        assertEquals(app.getString(com.talleren.feature.support.R.string.zoho_app_key), L_2.b())
        assertTrue(ZohoManager.getInstance().isZohoEnabled())
        // The start registered the device's visitor with the chat service, once.
        assertEquals(listOf("/visitor/v2/${L_2.b()}/visitors"), server.received.filter { it.method == "POST" }.map { it.path })
        // The server holds one visitor record, matching that single POST.
        assertEquals(1, server.visitors.size)

        val result = AuthManager.loginBlocking(SalesIQJWTAuth("player-42-jwt"), AuthType.Initialisation)
        assertTrue(result.isSuccess)
        // Login sends its own request after the registration, so it is the last one received, with
        // the JWT under the token parameter.
        assertEquals("/visitor/v2/jwt/authenticate", server.received.last().path)
        assertEquals("player-42-jwt", server.received.last().params["token"])
        assertTrue(AuthManager.hasValidAccessToken())
        assertTrue(AuthManager.getCurrentAuth() is SalesIQJWTAuth)
    }

    @Test
    fun visitorRefusedByTheChatServerStaysUnregistered() {
        chat.start()
        // An empty token is refused. The failure carries code 1001 from the server, and no access
        // token is kept.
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

        // This re-initialises on the same Application with a different app key but the app's own
        // access key. The change lands asynchronously, so the test waits until L_2.b() reports the
        // new key before asserting.
        ZohoSalesIQ.init(app, "otherappkey", app.getString(com.talleren.feature.support.R.string.zoho_access_key), null, null)
        chat.waitFor { L_2.b() == "otherappkey" }
        assertEquals("otherappkey", L_2.b())
        assertFalse(AuthManager.hasRefreshToken())
    }
}
