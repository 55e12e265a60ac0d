/*
 * Calls MessageRepository directly against the test chat server of ChatSdkRule and checks both
 * what the server recorded and what the local message store holds. The two messaging tests start
 * the SDK, log the player in as the chat visitor, seed a conversation on the server, send through
 * the repository, then call syncMessages so that server-side messages appear as local rows. The
 * third test only changes a server setting before the start and reads the action permissions
 * derived from it.
 */
package com.gz.main.game.chat

import actions.MessageAction
import app.chat.di.FetchPosition
import app.chat.di.MessageActionPermissions
import app.messages.MessageRepository
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.L_2
import jwt.auth.session.AuthManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import models.AuthType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.gz.main.game.support.SoLoaderTestMode

/** M3: the visitor's message reaches the chat service, and the agent's answer is synced into the chat. */
@RunWith(RobolectricTestRunner::class)
class ChatMessagesTest : SoLoaderTestMode() {
    @get:Rule
    val chat = ChatSdkRule()

    @Test
    fun sentMessageReachesTheChatServiceAndTheAgentsReplyIsSynced() {
        val app = chat.start()
        // The same token string is passed to addConversation below, which ties the seeded
        // conversation to this visitor.
        assertTrue(AuthManager.loginBlocking(SalesIQJWTAuth("player-42-jwt"), AuthType.Initialisation).isSuccess)
        val conversation = chat.server.addConversation("player-42-jwt", "Where is my deposit?", chid = "m3-chat")
        val repository = MessageRepository.getInstance(app)

        val sent = runBlocking {
            // The chat id and conversation id match the seeded conversation, and "It was 500
            // pesos" is the body. The trailing nulls are passed for the remaining parameters.
            repository.sendMessage(
                L_2.b(), "m3-chat", conversation.id, "1700000000001", null, "It was 500 pesos",
                Message.MessageType.Text, null, null, null, null, null,
            )
        }
        assertTrue(sent.isSuccess())
        // The most recent request the server received carries the body under its text parameter.
        assertEquals("It was 500 pesos", chat.server.received.last().params["text"])
        assertEquals(listOf("Where is my deposit?", "It was 500 pesos"), conversation.messages.map { it.text })

        chat.server.agentReply(conversation.id, "Let me check.")
        // The sync pulls the server's messages into the local store. The agent's reply exists only
        // on the server until this runs.
        runBlocking { repository.syncMessages(L_2.b()!!, conversation.id, "m3-chat", null, null, null, null, false, FetchPosition.Bottom, true, false) }

        // loadMessages yields a flow of lists, and first() takes the current one, ordered
        // question, visitor message, agent reply.
        val stored = runBlocking { repository.messageLocalSource.loadMessages("m3-chat", null).data!!.first() }
        assertEquals(listOf("Where is my deposit?", "It was 500 pesos", "Let me check."), stored.map { it.content })
        // The visitor's message is now known to the server (sent), and the answer is the agent's.
        assertEquals(Message.MessageStatus.Sent, stored[1].status)
        // The sender field of the synced reply is the string "agent".
        assertEquals("agent", stored[2].sender)
    }

    /** M5: the visitor deletes its own message (named by its time) from the chat service; the agent's stays. */
    @Test
    fun visitorDeletesItsOwnMessageButNotTheAgents() {
        val app = chat.start()
        assertTrue(AuthManager.loginBlocking(SalesIQJWTAuth("player-42-jwt"), AuthType.Initialisation).isSuccess)
        val conversation = chat.server.addConversation("player-42-jwt", "Hello", chid = "m5-chat")
        chat.server.agentReply(conversation.id, "Hi, how can I help?")
        val repository = MessageRepository.getInstance(app)
        runBlocking {
            repository.sendMessage(L_2.b(), "m5-chat", conversation.id, "1700000000002", null, "Sorry, wrong chat",
                Message.MessageType.Text, null, null, null, null, null)
            repository.syncMessages(L_2.b()!!, conversation.id, "m5-chat", null, null, null, null, false, FetchPosition.Bottom, true, false)
        }
        val stored = runBlocking { repository.messageLocalSource.loadMessages("m5-chat", null).data!!.first() }

        // After the sync the stored order is Hello, then the agent's reply (seeded before the
        // send), then the visitor's message. So index 2 is the visitor's own message and index 1
        // is the agent's. deleteMessage names a message by its server time as a string.
        val deleted = runBlocking { repository.deleteMessage(conversation.id, stored[2].time.serverTime.toString()) }
        val refused = runBlocking { repository.deleteMessage(conversation.id, stored[1].time.serverTime.toString()) }

        assertTrue(deleted.isSuccess())
        assertFalse(refused.isSuccess())
        // On the server only the visitor's message is gone, and the refused delete removed
        // nothing.
        assertEquals(listOf("Hello", "Hi, how can I help?"), conversation.messages.map { it.text })
    }

    /** M5's rule: deleting and editing are offered as the chat service's settings (fetched at the SDK's start) allow the visitor; reply and copy need no setting. */
    @Test
    fun messageActionsFollowTheChatSettings() {
        // This is set before chat.start() because the settings are fetched during the SDK's start
        // and read from there by MessageActionPermissions.
        chat.server.visitorMessageDelete = false
        val app = chat.start()
        val permissions = MessageActionPermissions(MessageRepository.getInstance(app))

        // The expected values line up with the action list: Edit and Delete are false, Reply and
        // Copy are true.
        assertEquals(
            listOf(false, false, true, true),
            listOf(MessageAction.Edit, MessageAction.Delete, MessageAction.Reply, MessageAction.Copy).map { permissions.isActionAllowed(it).data },
        )
    }
}
