package com.gz.main.game.support

import com.talleren.data.api.AppBizEnvi
import com.talleren.network.AppWsEnvi
import org.junit.rules.ExternalResource
import server.Backend
import server.BackendServer
import server.StompServer

/**
 * Starts the backend stand-in (stubs/server: REST and the STOMP websocket over TLS) on free ports
 * before each test, with fresh state, and points the app's settings at it (after MainApplication has
 * read them): AppBizEnvi.baseURL, AppWsEnvi.host/port, and the JVM's trust store (the stand-in's
 * self-signed certificate). Stops both after the test.
 * Use: `@get:Rule val backend = BackendRule()`, then backend.state / backend.received /
 * StompServer.send(...) in the test.
 */
class BackendRule : ExternalResource() {
    val state get() = Backend.state
    val received get() = Backend.received

    /** Paths of the requests received so far, in order. */
    fun paths(): List<String> = Backend.received.map { it.path }

    override fun before() {
        BackendServer.start(port = 0)
        AppBizEnvi.baseURL = BackendServer.baseUrl
        System.setProperty("javax.net.ssl.trustStore", StompServer.trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", StompServer.PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        StompServer.start(port = 0)
        AppWsEnvi.host = "127.0.0.1"
        AppWsEnvi.port = StompServer.port
    }

    override fun after() {
        StompServer.stop()
        BackendServer.stop()
    }
}
