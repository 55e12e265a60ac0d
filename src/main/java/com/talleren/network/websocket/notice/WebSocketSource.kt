/*
 * Declares starting and stopping a per-login notice subscription, passing each received message
 * text to a suspending callback.
 */
package com.talleren.network.websocket.notice

interface WebSocketSource {
    suspend fun subscribeNoticeListChange(loginName: String, receiveMessage: suspend (String) -> Unit)
    suspend fun unsubscribeNoticeListChange()
}
