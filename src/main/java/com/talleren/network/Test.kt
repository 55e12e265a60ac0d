/*
 * Runs a standalone client that opens a secure websocket to the UAT host, speaks STOMP over it,
 * and prints every text frame it receives. Any exception, including a dropped connection, is
 * printed. The outer loop then reconnects at once, with no delay and no limit.
 */
package com.talleren.network

import io.ktor.http.URLProtocol
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.http.HttpMethod
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import io.ktor.websocket.send

suspend fun main() {
    val client = HttpClient(CIO) {
        install(HttpTimeout) { requestTimeoutMillis = 5000 }
        install(WebSockets)
    }
    val id = 0
    val loginName = "testuser01"
    // Carries the blank line and NUL that end the SUBSCRIBE frame. The frame built below appends
    // nothing after the destination header.
    val destination = "/user/testuser01/topic/gp_activity_prize_distribute\n\n\u0000"
    while (true) {
        try {
            client.webSocket(
                method = HttpMethod.Get,
                host = "ws-uat.app.example",
                path = "/ws/websocket",
                request = { url.protocol = URLProtocol.WSS }
            ) {
                println("connected")
                send("CONNECT\naccept-version:1.2,1.1,1.0\nheart-beat:10000,10000\n\n\u0000")
                send("SUBSCRIBE\nX-Auth-Token:$loginName\nid:sub-$id\ndestination:$destination")
                while (true) {
                    // A non-text frame fails this cast. The failure ends the session through the
                    // catch below, which leads to a reconnect.
                    val frame = incoming.receive() as Frame.Text
                    println(frame.readText() + "1")
                }
            }
        } catch (e: Exception) {
            println("Connection lost: ${e.message}. Reconnecting...")
        }
    }
}
