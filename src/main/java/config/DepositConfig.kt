package config

/**
 * The rewards one deposit amount earns, as calculateDepositBonus adds them up: [first] bonus
 * credits (prize type 2, subtype 1), [second] wager rewards (type 2, subtype 2), [third] free
 * spins (type 4) and [fourth] jackpot tickets (type 3). All four are 0 when nothing is earned.
 */
data class DepositConfig(
    val first: Long = 0L,
    val second: Long = 0L,
    val third: Long = 0L,
    val fourth: Long = 0L,
)
