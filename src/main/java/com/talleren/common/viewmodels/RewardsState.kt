/*
 * Defines the results a rewards screen can observe. Each successful request has a case that
 * carries its payload, and Error carries a message plus whether the user must sign in again. The
 * payload-free objects cover loading, a claimed carnival reward and the idle state.
 */
package com.talleren.common.viewmodels

import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.data.model.response.data.CarnivalListData
import com.talleren.data.model.response.data.StatisticDetailsData

sealed class RewardsState {
    data class RedeemVoucherCode(val data: String) : RewardsState()
    /**
     * These values are published through a StateFlow, which skips a value equal to the current
     * one, so two identical Error values in a row reach collectors only once.
     */
    data class Error(val message: String, val isReLoginRequired: Boolean = false) :
        RewardsState()

    data class CarnivalSignedIn(val code: Int) : RewardsState()
    data class GetCarnivalList(val data: CarnivalListData) : RewardsState()
    data class GetStatsDetails(val data: List<StatisticDetailsData>) : RewardsState()
    data class GetStakeBalance(val data: ListAndBalanceData) : RewardsState()

    data class GetStakeList(val data: ListAndBalanceData) : RewardsState()
    data object Loading : RewardsState() {
        override fun toString(): String {
            return "Loading"
        }
    }

    data object CarnivalReceived : RewardsState() {
        override fun toString(): String {
            return "CarnivalReceived"
        }
    }

    data object ListAndBalance :
        RewardsState() {
        override fun toString(): String {
            return "ListAndBalance"
        }
    }

    data object Default : RewardsState() {
        override fun toString(): String {
            return "Default"
        }
    }
}
