/*
 * Contract for starting and stopping the deposit-rewards message stream.
 */
package com.talleren.network.websocket.depositactivity

interface WebSocketSource {
    suspend fun subscribeDepositRewards(loginName: String, receiveMessage: suspend (String, String) -> Unit)
    suspend fun unsubscribeDepositRewards()
}
