/*
 * Builds the Koin module that supplies one CIO-backed Ktor HttpClient with WebSockets installed.
 * The WebSocket source and the Ktor API source are bound to that client, and since each bean is a
 * single, both share the same client instance.
 */
package com.talleren.network.websocket.depositactivity

import com.talleren.network.KtorApiSource
import com.talleren.network.KtorApiSourceImpl
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.websocket.WebSockets
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val websocketModule = module {
    declareWebSocketBeans()
}

private fun configureHttpClient(config: HttpClientConfig<*>) {
    config.install(WebSockets) {
        configureWebSocketPlugin(this)
    }
}

private fun configureWebSocketPlugin(config: WebSockets.Config) {
    // Ktor sends a WebSocket ping every 5000 ms to keep the socket open.
    config.pingIntervalMillis = 5_000L
}

private fun Module.declareWebSocketBeans() {
    single { 
        HttpClient(CIO) { configureHttpClient(this) }
    }

    single {
        WebSocketSourceImpl(
            httpClient = get<HttpClient>()
        )
    } bind WebSocketSource::class
    
    single {
        KtorApiSourceImpl(
            get<HttpClient>()
        )
    } bind KtorApiSource::class
}
