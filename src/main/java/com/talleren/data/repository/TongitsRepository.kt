/*
 * Declares the suspend operations for Tongits matches: match and tag lists, rankings, sign-up
 * lists, sign-up and cancel, match list change subscription, and list and balance. Most results
 * wrap nullable data, and list results may also hold null elements, so callers must check both
 * levels.
 */
package com.talleren.data.repository

import com.talleren.data.model.request.ListAndBalanceRequest
import com.talleren.data.model.request.TongitsMyRankRequest
import com.talleren.data.model.request.TongitsRankingConfigRequest
import com.talleren.data.model.request.TongitsRankingListRequest
import com.talleren.data.model.request.TongitsSignCancelRequest
import com.talleren.data.model.request.TongitsSignListRequest
import com.talleren.data.model.request.TongitsSignUpRequest
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.data.model.response.MyRankBean
import com.talleren.data.model.response.RankingConfigBean
import com.talleren.data.model.response.RankingListBean
import com.talleren.data.model.response.SignListBean
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.data.model.response.TongitsTypeTag

/**
 * Repository interface interacting with Tongits match functionalities.
 */
interface TongitsRepository {

    /**
     * Unlike the request-based members, customerId and loginName are nullable here.
     */
    suspend fun getTongitsMatchList(customerId: String?, loginName: String?): ApiResponse<List<TongitsMatchBean?>?>
    /**
     * Takes no user identifiers, unlike every other member of this interface.
     */
    suspend fun getTongitsTagList(): ApiResponse<List<TongitsTypeTag?>?>
    suspend fun getTongitsMyRank(tongitsMyRankRequest: TongitsMyRankRequest): ApiResponse<MyRankBean?>
    suspend fun getTongitsRankingConfig(tongitsRankingConfigRequest: TongitsRankingConfigRequest): ApiResponse<List<RankingConfigBean?>?>
    suspend fun getTongitsRankingList(tongitsRankingListRequest: TongitsRankingListRequest): ApiResponse<List<RankingListBean?>?>
    suspend fun tongitsSignList(tongitsSignListRequest: TongitsSignListRequest): ApiResponse<SignListBean?>
    /**
     * Sign-up and cancel return ApiResponse<Any?>, so callers get no typed payload from either.
     */
    suspend fun tongitsSignUp(tongitsSignUpRequest: TongitsSignUpRequest): ApiResponse<Any?>
    suspend fun tongitsSignCancel(tongitsSignCancelRequest: TongitsSignCancelRequest): ApiResponse<Any?>
    /**
     * Returns Unit rather than ApiResponse, so changes for loginName reach the caller only as
     * strings passed to onUpdate.
     */
    suspend fun subscribeMatchListChange(loginName: String, onUpdate: suspend (String) -> Unit)
    /**
     * Uses the same request and response types as RewardsRepository.listAndBalance.
     */
    suspend fun listAndBalance(listAndBalanceRequest: ListAndBalanceRequest): ApiResponse<ListAndBalanceData>

}
