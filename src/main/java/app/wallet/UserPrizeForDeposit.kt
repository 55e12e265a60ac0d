/*
 * Wallet state carrying task prizes, whose list entries may be null.
 */
package app.wallet

import com.talleren.data.model.response.data.TaskPrize

data class UserPrizeForDeposit(val taskPrizeList: List<TaskPrize?>) :
    WalletState()
