/*
 * Lists the requests the rewards code can receive, each carrying only the identifiers or code it
 * needs.
 */
package com.talleren.common.viewmodels

/**
 * Being sealed, every subclass is declared here, so a when over RewardsIntent can be exhaustive
 * without an else branch.
 */
sealed class RewardsIntent {
    data class FetchStakeList(val customerName: String) : RewardsIntent()
    data class FetchStakeBalance(val customerName: String) : RewardsIntent()
    data class Receive(val sceneId: String, val voucherId: String) : RewardsIntent()
    data class RedeemVoucherCode(val code: String) : RewardsIntent()
    /**
     * Intents without a payload are data objects: one shared instance each, with a readable
     * toString.
     */
    data object LogoutIntent : RewardsIntent()
    data object Default : RewardsIntent()
    data object ListAndBalance : RewardsIntent()
    data object FetchStatistics : RewardsIntent()
    data object FetchStatsDetails : RewardsIntent()
    data object FetchCarnivalList : RewardsIntent()
    data class SignInCarnival(val taskId: String) : RewardsIntent()
    data class ReceiveCarnival(val taskId: String) : RewardsIntent()
    data object GetLockedDepositRewards: RewardsIntent()
}
