/*
 * Wallet action carrying a chosen account and its channel name.
 */
package app.wallet

import com.talleren.data.model.response.Accounts

data class SelectedAccount(val account: Accounts,val channelName:String): WalletAction()
