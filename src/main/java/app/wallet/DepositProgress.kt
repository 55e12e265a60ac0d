/*
 * Wallet state carrying deposit progress and whether the deposit dialog is shown.
 */
package app.wallet

import com.talleren.data.model.response.data.DepositProgresResp

data class DepositProgress(
    val depositProgress: DepositProgresResp, val showDepositDialog: Boolean
) : WalletState()
