package app.wallet

/**
 * Intent of the deposit gift: claim the deposit reward.
 */
sealed class GiftClaimIntent {
    object Claim : GiftClaimIntent()
}
