/*
 * Registers, in Koin, one shared CIO HttpClient with the WebSockets plugin and a request timeout,
 * and one WebSocketSourceImpl bound as WebSocketSource.
 */
package com.talleren.network.websocket.notice

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.websocket.WebSockets
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val websocketNoticeModule = module {

    single<HttpClient> {
        HttpClient(CIO) {
            install(HttpTimeout) {
                requestTimeoutMillis = 5000
            }
            // httpClient.webSocket needs the plugin; this client replaces websocketModule's (loaded later).
            install(WebSockets)
        }
    }

    // singleOf fills the constructor's HttpClient from the single above, so the source and other
    // users share one client.
    singleOf(::WebSocketSourceImpl) { bind<WebSocketSource>() }
}
