/*
 * Builds request bodies for the stake, carnival, statistics, voucher, receive and deposit-reward
 * calls and forwards them to the remote source. Every method except getLockedDepositReward first
 * loads the stored token into the shared upload header interceptor. It then calls the remote
 * source inside handleApiCall, logs the response and returns it. The token must be set before the
 * remote call because the interceptor is shared state that the outgoing request depends on.
 * getLockedDepositReward sets no token and skips handleApiCall, returning the remote result
 * directly.
 */
package com.talleren.data.repository

import android.util.Log

import R.DebugLogger

import com.talleren.data.api.Token
import com.talleren.data.api.UploadHeaderInterceptor
import com.talleren.data.api.handleApiCall
import com.talleren.data.model.request.CarnivalReceivedRequest
import com.talleren.data.model.request.CommonLoggedInRequest
import com.talleren.data.model.request.CommonLoginCustomerNameRequest
import com.talleren.data.model.request.CommonLoginNameRequest
import com.talleren.data.model.request.ListAndBalanceRequest
import com.talleren.data.model.request.ReceiveRequest
import com.talleren.data.model.request.RedeemVoucherRequest
import com.talleren.data.model.request.StatisticsRequest
import com.talleren.data.model.request.StatsDetailsRequest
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
import com.talleren.data.source.LocalDataSource
import com.talleren.data.source.RemoteSource

class RewardsRepositoryImpl(
    private val remoteSource: RemoteSource,
    private val uploadHeaderInterceptor: UploadHeaderInterceptor,
    private val localSource: LocalDataSource,

    ): RewardsRepository {
    /**
     * Falls back to a default Token() when local storage returns null, so setToken always receives
     * a non-null value. It is re-read on every call, so a token changed in storage is picked up by
     * the next request.
     */
    private suspend fun getToken() = localSource.getTokens() ?: Token()

    override suspend fun fetchStatsDetails(
        customerId: String,
        loginName: String,
    ): ApiResponse<List<StatisticDetailsData>> = handleApiCall {
        // Runs inside the handleApiCall block, before the request is sent, so the interceptor
        // holds the current token when the remote call goes out.
        uploadHeaderInterceptor.setToken(getToken())
        // Pairs the caller's ids with the fixed productId "C66" and tenant "GP"; the caller cannot
        // change these two values.
        val reqBody =
            StatsDetailsRequest(customerId = customerId, loginName = loginName, productId = "C66", tenant = "GP")
        val res = remoteSource.fetchStatsDetails(reqBody)
        DebugLogger.log("Response: ", res, "RewardsRepositoryImpl")
        res
    }

    /**
     * Uses the same request shape and fixed product as fetchStakeBalance; only the remote endpoint
     * differs.
     */
    override suspend fun fetchStakeList(
        customerId: String,
        customerName: String,
        loginName: String
    ): ApiResponse<StakeListData> = handleApiCall {
        uploadHeaderInterceptor.setToken(getToken())
        val reqBody = CommonLoginCustomerNameRequest(
            productId = "C66",
            loginName= loginName,
            customerId = customerId,
            customerName= customerName
            )
        val res = remoteSource.fetchStakeList(reqBody)
        DebugLogger.log("Response: ", res, "RewardsRepositoryImpl")
        res
    }

    override suspend fun fetchStakeBalance(
        customerId: String,
        customerName: String,
        loginName: String
    ): ApiResponse<StakeBalanceData> = handleApiCall {
        uploadHeaderInterceptor.setToken(getToken())
        val reqBody = CommonLoginCustomerNameRequest(
            productId = "C66",
            loginName= loginName,
            customerId = customerId,
            customerName= customerName
        )
        val res = remoteSource.fetchStakeBalance(reqBody)
        DebugLogger.log("Response: ", res, "RewardsRepositoryImpl")
        res
    }

    /**
     * Sends a CommonLoginNameRequest with the fixed product "C66" and returns the result of the
     * remote source's fetchListRequest.
     */
    override suspend fun fetchCarnivalList(
        customerId: String,
        loginName: String
    ): ApiResponse<CarnivalListData> = handleApiCall {
        uploadHeaderInterceptor.setToken(getToken())
        val reqBody =
            CommonLoginNameRequest(productId = "C66",
                loginName= loginName,
                customerId= customerId)
        val res = remoteSource.fetchListRequest(reqBody)
        DebugLogger.log("Response: ", res, "RewardsRepositoryImpl")
        res
    }

    override suspend fun signInCarnival(
        customerId: String,
        loginName: String,
        taskId: String
    ): ApiResponse<BodyCode> = handleApiCall {
        uploadHeaderInterceptor.setToken(getToken())
        // Arguments are positional, so their order must match the CarnivalReceivedRequest
        // constructor; the second slot is always an empty string.
        val reqBody =
            CarnivalReceivedRequest(customerId, "", loginName, "C66", taskId)
        val res = remoteSource.carnivalSignIn(reqBody)
        DebugLogger.log("Response: ", res, "RewardsRepositoryImpl")
        res
    }

    /**
     * Returns a Head rather than an ApiResponse and logs through Log.d instead of DebugLogger,
     * unlike the other methods here. It builds the same request as signInCarnival.
     */
    override suspend fun receiveCarnival(
        customerId: String,
        loginName: String,
        taskId: String
    ): Head = handleApiCall {
        uploadHeaderInterceptor.setToken(getToken())
        val reqBody =
            CarnivalReceivedRequest(customerId, "", loginName, "C66", taskId)
        val res = remoteSource.carnivalReceive(reqBody)
        Log.d("RewardsRepositoryImpl","Response: $res")
        res
    }

    /**
     * Sets no token on the interceptor and is not wrapped in handleApiCall, so any exception from
     * the remote source reaches the caller.
     */
    override suspend fun getLockedDepositReward(
        customerId: String,
        loginName: String
    ): ApiResponse<LockedDepositReward> {
        val reqBody =
            CommonLoggedInRequest(customerId = customerId, loginName = loginName)
        val res = remoteSource.getLockedDepositReward(reqBody)
        // Logs under the tag "RewardsRepositoryImpls" and includes the request body, unlike the
        // other methods.
        Log.d("RewardsRepositoryImpls", "ReqBody: $reqBody\nResponse: $res")
        return res
    }

    /**
     * Forwards the caller-built request unchanged; no product or tenant values are added here.
     */
    override suspend fun receive(request: ReceiveRequest): ApiResponse<Boolean> = handleApiCall {
        uploadHeaderInterceptor.setToken(getToken())
        val res = remoteSource.receive(request)
        DebugLogger.log("receive Response: ", res, "RewardsRepositoryImpl")
        res
    }

    override suspend fun redeemVoucherCode(
        voucherCode: String,
        customerId: String,
        loginName: String,
    ): ApiResponse<Int> = handleApiCall {
        uploadHeaderInterceptor.setToken(getToken())
        // Positional order is customerId, loginName, voucherCode, then the fixed product "C66" and
        // tenant "GP".
        val reqBody = RedeemVoucherRequest(customerId, loginName, voucherCode, "C66", "GP")
        val res = remoteSource.redeemVoucherCode(reqBody)
        DebugLogger.log("Response: ", res, "RewardsRepositoryImpl")
        res
    }

    /**
     * Like receive, passes the caller's StatisticsRequest through as-is after setting the token.
     */
    override suspend fun statistics(request: StatisticsRequest): ApiResponse<StatisticsData> =
        handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            val res = remoteSource.statistics(request)
            DebugLogger.log("Response: ", res, "RewardsRepositoryImpl")
            res
        }

    /**
     * Passes the caller-built ListAndBalanceRequest through unchanged, in the same token-then-call
     * order as statistics.
     */
    override suspend fun listAndBalance(request: ListAndBalanceRequest): ApiResponse<ListAndBalanceData> = handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            val res = remoteSource.listAndBalance(request)
            DebugLogger.log("Response: ", res, "RewardsRepositoryImpl")
            res
        }
}
