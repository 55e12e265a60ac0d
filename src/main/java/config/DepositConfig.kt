package config

/**
 * The rewards one deposit amount earns, as calculateDepositBonus adds them up: [bonusCredits]
 * (prize type 2, subtype 1), [wagerRewards] (type 2, subtype 2), [freeSpins] (type 4) and
 * [tickets], jackpot tickets (type 3). All four are 0 when nothing is earned.
 */
data class DepositConfig(
    val bonusCredits: Long = 0L,
    val wagerRewards: Long = 0L,
    val freeSpins: Long = 0L,
    val tickets: Long = 0L,
)
