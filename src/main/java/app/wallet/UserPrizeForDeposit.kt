package app.wallet

/**
 * Entries may be null, so readers must handle null items.
 */
data class UserPrizeForDeposit(val taskPrizeList: List<DepositBonusTaskPrizeListItem?>) :
    WalletState()
