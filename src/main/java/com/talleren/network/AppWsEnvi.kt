package com.talleren.network

object AppWsEnvi {

    private const val WS_UAT = "ws-uat.app.example"

    private const val WS_PROD = "ws.app.example"

    /** The websocket host, a setting read at start; the production host until then. */
    var host: String = WS_PROD

    /** The websocket port, a setting; null means the default port of wss (443). */
    var port: Int? = null

    /**
     * Returns a bare host, with no scheme or path.
     */
    fun getBaseWebSocketURL(): String = host
}
