package com.talleren.network

object AppWsEnvi {

    private const val WS_UAT = "ws-uat.app.example"

    private const val WS_PROD = "ws.app.example"

    /**
     * Returns a bare host, with no scheme or path, and always the production one.
     */
    fun getBaseWebSocketURL(): String = WS_PROD
}
