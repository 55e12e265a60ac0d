/*
 * Declares the suspend operations of the rewards data layer: voucher redemption, statistics,
 * receiving, list and balance, carnival tasks, stake data and the locked deposit reward. Some take
 * request objects and others take raw customerId and loginName strings.
 */
package com.talleren.data.repository

import com.talleren.data.model.request.ListAndBalanceRequest
import com.talleren.data.model.request.ReceiveRequest
import com.talleren.data.model.request.StatisticsRequest
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.BodyCode
import com.talleren.data.model.response.Head
import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.data.model.response.StakeBalanceData
import com.talleren.data.model.response.StatisticsData
import com.talleren.data.model.response.data.CarnivalListData
import com.talleren.data.model.response.data.LockedDepositReward
import com.talleren.data.model.response.data.StakeListData
import com.talleren.data.model.response.data.StatisticDetailsData

interface RewardsRepository {
    suspend fun redeemVoucherCode(voucherCode: String, customerId: String, loginName: String): ApiResponse<Int>

    suspend fun statistics(statisticsRequest: StatisticsRequest): ApiResponse<StatisticsData>

    suspend fun receive(receiveRequest: ReceiveRequest): ApiResponse<Boolean>

    suspend fun listAndBalance(listAndBalanceRequest: ListAndBalanceRequest): ApiResponse<ListAndBalanceData>

    suspend fun fetchStatsDetails(customerId: String, loginName: String): ApiResponse<List<StatisticDetailsData>>

    /**
     * signInCarnival and receiveCarnival both identify the task by taskId alongside customerId and
     * loginName.
     */
    suspend fun signInCarnival(customerId: String, loginName: String, taskId: String): ApiResponse<BodyCode>

    /**
     * This is the only member here that returns a bare Head instead of an ApiResponse, so callers
     * read the result without the usual wrapper.
     */
    suspend fun receiveCarnival(customerId: String, loginName: String, taskId: String): Head

    suspend fun fetchCarnivalList(customerId: String, loginName: String): ApiResponse<CarnivalListData>

    /**
     * Both stake calls need customerName in addition to customerId and loginName.
     */
    suspend fun fetchStakeList(customerId: String, customerName: String, loginName: String): ApiResponse<StakeListData>

    suspend fun fetchStakeBalance(customerId: String, customerName: String, loginName: String): ApiResponse<StakeBalanceData>

    suspend fun getLockedDepositReward(customerId: String, loginName: String): ApiResponse<LockedDepositReward>
}
