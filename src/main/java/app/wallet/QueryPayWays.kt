/*
 * Wallet state carrying the QueryPayWayData result as its payload.
 */
package app.wallet

import com.talleren.data.model.response.QueryPayWayData

data class QueryPayWays(val data: QueryPayWayData) : WalletState()
