/*
 * Calls the SDK's trigger client directly, without Robolectric or the app's start, against a test
 * chat server whose URL is put into ZohoSalesIQ.serverUrl as the class is constructed. It covers
 * an accepted trigger, a trigger with an empty name refused with 400 and code 1002, and a closed
 * server, which comes back as a Failure value rather than an exception.
 */
package com.gz.main.game.chat

import app.trigger.TriggerClient
import chatserver.ChatServer
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** M3, triggered chats: the SDK's trigger client asks the chat service to start a trigger. */
class ChatTriggerTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own server and URL.
     */
    private val server = ChatServer().also { ZohoSalesIQ.serverUrl = it.url }

    @After
    fun tearDown() = server.close()

    @Test
    fun triggerReachesTheChatService() {
        val response = runBlocking { TriggerClient().sendTrigger("welcome_bot", "en") }
        assertTrue(response.isSuccess())
        assertEquals(200, response.code)
        assertEquals(listOf("welcome_bot" to "en"), server.triggers)
        assertEquals("/visitor/v2/triggers", server.received.single().path)
    }

    @Test
    fun refusedTriggerComesBackAsTheServiceError() {
        val response = runBlocking { TriggerClient().sendTrigger("", "en") }
        assertFalse(response.isSuccess())
        assertEquals(400, response.code)
        val error = response.error as SalesIQResponse.Error.ErrorResponse
        assertEquals(1002, error.error?.code)
        // A refused trigger is not recorded among the server's triggers.
        assertTrue(server.triggers.isEmpty())
    }

    @Test
    fun unreachableChatServiceIsAFailureNotACrash() {
        // Closing before the call makes the connection fail, which is reported as Failure, not as
        // ErrorResponse.
        server.close()
        val response = runBlocking { TriggerClient().sendTrigger("welcome_bot", "en") }
        assertTrue(response.error is SalesIQResponse.Error.Failure)
    }
}
