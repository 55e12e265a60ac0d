package prize

/** Kinds of prize the spin wheel's server codes 1 to 4 name; UNKNOWN for any other code. */
enum class PrizeType { ENTITY, FAVORABLE, TICKET, TURNTABLE, UNKNOWN }

/** What a favourable prize pays in: bonus credit (1), wager reward (2), or neither. */
enum class PrizeSubType { BONUS, REWARDS, NONE }

/** A spin prize as the success dialog reads it. */
data class Prize(val priceType: PrizeType, val priceSubType: PrizeSubType, val value: Long)
