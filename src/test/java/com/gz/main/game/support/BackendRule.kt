package com.gz.main.game.support

import com.talleren.data.api.AppBizEnvi
import org.junit.rules.ExternalResource
import server.Backend
import server.BackendServer

/**
 * Starts the backend stand-in (stubs/server) on a free port before each test, with fresh state, and
 * points the app's base URL at it (after MainApplication has read its setting); stops it after.
 * Use: `@get:Rule val backend = BackendRule()`, then backend.state / backend.received in the test.
 */
class BackendRule : ExternalResource() {
    val state get() = Backend.state
    val received get() = Backend.received

    /** Paths of the requests received so far, in order. */
    fun paths(): List<String> = Backend.received.map { it.path }

    override fun before() {
        BackendServer.start(port = 0)
        AppBizEnvi.baseURL = BackendServer.baseUrl
    }

    override fun after() = BackendServer.stop()
}
