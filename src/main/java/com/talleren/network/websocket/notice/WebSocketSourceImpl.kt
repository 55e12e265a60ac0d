package com.talleren.network.websocket.notice

import com.talleren.network.AppWsEnvi
import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.ClientWebSocketSession
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import io.ktor.websocket.send
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

class WebSocketSourceImpl(private val httpClient: HttpClient) : WebSocketSource {

    private val host = AppWsEnvi.getBaseWebSocketURL()
    val path = "/ws/websocket"

    private var activeSession: ClientWebSocketSession? = null

    private var isSubscribed = false

    /** Each caller's running subscription (keyed by its receiver), so that a repeated one replaces it. */
    private val subscribers = HashMap<Class<*>, Job>()

    override suspend fun subscribeNoticeListChange(loginName: String, receiveMessage: suspend (String) -> Unit) {
        isSubscribed = true
        // The same caller subscribing again (the lobby shown again, a new sign-in) ends its earlier
        // websocket, so each notice reaches it once.
        currentCoroutineContext()[Job]?.let { subscribers.put(receiveMessage.javaClass, it)?.cancel() }
        // A STOMP frame ends with a blank line and a NUL. Destination is the last SUBSCRIBE
        // header, so this suffix closes that frame.
        val destination = "/user/$loginName/topic/notice_reminder\n\n\u0000"

        // Any failure reconnects straight away until unsubscribeNoticeListChange clears
        // isSubscribed, or the caller's coroutine is cancelled.
        while (isSubscribed && currentCoroutineContext().isActive) {
            try {
                httpClient.webSocket(
                    method = HttpMethod.Get,
                    host = host,
                    port = AppWsEnvi.port,
                    path = path,
                    request = { url.protocol = URLProtocol.WSS }
                ) {
                    // Keep the session so that unsubscribing can close it
                    activeSession = this
                    // STOMP CONNECT has to come before SUBSCRIBE on every new connection.
                    connect(this)
                    subscribeToNotice(this, loginName, 3, destination)

                    // Receive messages
                    try {
                        while (isSubscribed) {
                            val frame = incoming.receive()
                            if (frame is Frame.Text) {
                                val message = frame.readText()
                                receiveMessage.invoke(message)
                            }
                        }
                    } catch (e: Exception) {
                        println("Error receiving message: ${e.message}")
                    }
                }
            } catch (e: Exception) {
                // Log the error and retry
                println("Connection lost: ${e.message}. Reconnecting...")
            }
        }

        // Close the websocket session when done (unsubscribed; a replaced subscription leaves the
        // session to the one that replaced it). The shared client stays open for other users.
        if (!isSubscribed) activeSession?.close()
    }

    private suspend fun connect(session: ClientWebSocketSession) {
        // Heart-beat values are in milliseconds: one is sent and expected every 10 s.
        session.send("CONNECT\naccept-version:1.2,1.1,1.0\nheart-beat:10000,10000\n\n\u0000")
    }

    private suspend fun subscribeToNotice(session: ClientWebSocketSession, token: String, id: Int, destination: String) {
        session.send(
            "SUBSCRIBE\n" +
                    "X-Auth-Token:" + token + "\n" +
                    "id:sub-" + id +
                    "\ndestination:" + destination
        )
    }

    override suspend fun unsubscribeNoticeListChange() {
        isSubscribed = false  // Stop the subscription loop
        // Closing makes incoming.receive throw, so the loops recheck isSubscribed and the
        // subscribe call returns.
        activeSession?.close()  // Close the active WebSocket session if it exists
        activeSession = null  // Clear the session reference

        println("WebSocket unsubscribed successfully.")
    }
}
