/*
 * Opens a secure WebSocket, speaks STOMP over it to subscribe to a per-login rewards topic, and
 * hands each text frame to the caller's callback. subscribeDepositRewards suspends in a loop that
 * reconnects after failures, while unsubscribeDepositRewards closes the live session through the
 * shared activeSession field. The isSubscribed and mLoginName fields carry state between calls.
 */
package com.talleren.network.websocket.depositactivity

import com.talleren.network.AppWsEnvi
import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.ClientWebSocketSession
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import io.ktor.websocket.send
import kotlinx.coroutines.delay

class WebSocketSourceImpl(
    private val httpClient: HttpClient,
) : WebSocketSource {

    /**
     * True while a session is open; a repeated subscribe with the same login returns at once while
     * it is set.
     */
    private var isSubscribed = false
    private var mLoginName = ""
    private var activeSession: ClientWebSocketSession? = null

    private val host = AppWsEnvi.getBaseWebSocketURL()
    private val path = "/ws/websocket"

    private fun configureRequest(request: HttpRequestBuilder) {
        request.url.protocol =
            URLProtocol.WSS
    }

    // STOMP CONNECT frame, terminated by a NUL byte
    private suspend fun connect(session: ClientWebSocketSession) {
        session.send("CONNECT\naccept-version:1.2,1.1,1.0\nheart-beat:10000,10000\n\n\u0000")
    }

    private suspend fun subscribeToRewards(session: ClientWebSocketSession, token: String, id: Int, pageDestination: String) {
        session.send("SUBSCRIBE\nX-Auth-Token:$token\nid:sub-$id\ndestination:$pageDestination")
    }

    override suspend fun subscribeDepositRewards(loginName: String, receiveMessage: suspend (String, String) -> Unit) {
        // The trailing blank line and NUL byte end the SUBSCRIBE frame, since subscribeToRewards
        // sends the header lines without a terminator.
        val destination = "/user/$loginName/topic/gp_activity_prize_distribute\n\n\u0000"
        // A different login clears the flag so the loop below opens a fresh connection.
        if (mLoginName != loginName) {
            isSubscribed = false
        }
        while (!isSubscribed) {
            try {
                httpClient.webSocket(
                    method = HttpMethod.Get,
                    host = host,
                    port = AppWsEnvi.port,
                    path = path,
                    request = { configureRequest(this) }
                ) {
                    activeSession = this
                    isSubscribed = true
                    mLoginName = loginName
                    // CONNECT has to go out before SUBSCRIBE on the same session.
                    connect(session = this@webSocket)
                    subscribeToRewards(session = this@webSocket, token = loginName, id = 1, pageDestination = destination)
                    if (isSubscribed) {
                        try {
                            // 也添加对读取函数的异常处理
                            while (true) {
                                // receive suspends until the next frame arrives; non-text frames
                                // are skipped.
                                when (val frame = this.incoming.receive()) {
                                    is Frame.Text -> {
                                        receiveMessage(frame.readText(), mLoginName)
                                    }
                                    else -> {}
                                }
                                if (!isSubscribed) break
                            }
                        } catch (e: Exception) {
                            // 捕获实际读取函数中的异常
                            println("Error receiving message: ${e.message}")
                        }
                    }
                    // Once the session block ends, the cleared flag makes the outer while loop
                    // connect again.
                    isSubscribed = false
                }
            } catch (e: Exception) {
                isSubscribed = false
                println("Connection lost: ${e.message}. Retrying...")
                // Any failure to connect or run the session waits 3000 ms and retries, with no
                // retry limit.
                delay(3000)
            }
        }
    }

    override suspend fun unsubscribeDepositRewards() {
        // 设置标志来停止重连
        isSubscribed = false
        // Closing the session makes the pending receive fail, which ends the read loop.
        activeSession?.close()
        activeSession = null
        println("WebSocket unsubscribed successfully.")
    }
}
