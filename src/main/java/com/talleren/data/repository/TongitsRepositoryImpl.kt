/*
 * Serves Tongits match, ranking, tag, sign-up and balance calls by forwarding each request to the
 * remote source, logging the response and returning it unchanged. Match-list change subscriptions
 * go to the websocket source instead. The match-list, tag-list and list-and-balance calls first
 * read the saved token and set it on the shared upload header interceptor, so the remote call that
 * follows runs with that token in place. The other calls leave whatever token the interceptor
 * already holds. Only list-and-balance is wrapped in handleApiCall.
 */
package com.talleren.data.repository

import android.util.Log
import com.talleren.data.api.Token
import com.talleren.data.api.UploadHeaderInterceptor
import com.talleren.data.api.handleApiCall
import com.talleren.data.model.request.ListAndBalanceRequest
import com.talleren.data.model.request.TongitsMatchListRequest
import com.talleren.data.model.request.TongitsMyRankRequest
import com.talleren.data.model.request.TongitsRankingConfigRequest
import com.talleren.data.model.request.TongitsRankingListRequest
import com.talleren.data.model.request.TongitsSignCancelRequest
import com.talleren.data.model.request.TongitsSignListRequest
import com.talleren.data.model.request.TongitsSignUpRequest
import com.talleren.data.model.request.TongitsTagListRequest
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.data.model.response.MyRankBean
import com.talleren.data.model.response.RankingConfigBean
import com.talleren.data.model.response.RankingListBean
import com.talleren.data.model.response.SignListBean
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.data.model.response.TongitsTypeTag
import com.talleren.data.source.LocalDataSource
import com.talleren.data.source.RemoteSource
import com.talleren.network.websocket.notice.WebSocketSource

/**
 * Keeps no state of its own; the injected interceptor is the only shared state its calls change.
 */
class TongitsRepositoryImpl(
    private val remoteSource: RemoteSource,
    private val uploadHeaderInterceptor: UploadHeaderInterceptor,
    private val localDataSource: LocalDataSource,
    private val webSocketSource: WebSocketSource
) : TongitsRepository {

    // Stored token, or an empty one when none is saved
    private suspend fun getToken(): Token {
        // Reads local storage on each call rather than caching, so a token saved after this object
        // was built is still picked up.
        return localDataSource.getTokens() ?: Token()
    }

    override suspend fun getTongitsMatchList(
        customerId: String?,
        loginName: String?
    ): ApiResponse<List<TongitsMatchBean>> {
        val token = getToken()
        // Set before the remote call so the header carries the current token, even an empty one,
        // when the request is sent.
        uploadHeaderInterceptor.setToken(token)
        // The first argument is a fixed code, the same one the tag-list request uses; customer id
        // and login name pass through as given, null included.
        val request = TongitsMatchListRequest("C66", customerId, loginName)
        val response = remoteSource.getTongitsMatchList(request)
        Log.d("TongitsRepositoryImpl", "getTongitsMatchList: $response")
        return response

    }

    /**
     * No token is loaded here, so the request goes out with whatever token an earlier call set on
     * the interceptor.
     */
    override suspend fun getTongitsMyRank(request: TongitsMyRankRequest): ApiResponse<MyRankBean> {
        val response = remoteSource.getTongitsMyRank(request)
        Log.d("GameRepositoryImpl", "getTongitsMyRank: $response")
        return response
    }

    override suspend fun getTongitsRankingConfig(request: TongitsRankingConfigRequest): ApiResponse<List<RankingConfigBean>> {
        val response = remoteSource.getTongitsRankingConfig(request)
        Log.d("GameRepositoryImpl", "getTongitsRankingConfig: $response")
        return response
    }

    override suspend fun getTongitsRankingList(request: TongitsRankingListRequest): ApiResponse<List<RankingListBean>> {
        val response = remoteSource.getTongitsRankingList(request)
        Log.d("GameRepositoryImpl", "getTongitsRankingConfig: $response")
        return response
    }

    /**
     * Same token-then-call order as the match list, but the request carries only the fixed code.
     */
    override suspend fun getTongitsTagList(): ApiResponse<List<TongitsTypeTag>> {
        val token = getToken()
        uploadHeaderInterceptor.setToken(token)
        val request = TongitsTagListRequest("C66")
        val response = remoteSource.getTongitsTagList(request)
        Log.d("TongitsRepositoryImpl", "getTongitsTagList: $response")
        return response
    }

    override suspend fun listAndBalance(request: ListAndBalanceRequest): ApiResponse<ListAndBalanceData> {
        // Unlike the other calls, both the token step and the remote call run inside
        // handleApiCall, so whatever it does around its block also covers the token read.
        return handleApiCall {
            // 更新token
            val token = getToken()
            uploadHeaderInterceptor.setToken(token)
            val response = remoteSource.listAndBalance(request)
            Log.d("RewardsRepositoryImpl", "Response: $response")
            response
        }
    }

    override suspend fun subscribeMatchListChange(loginName: String, block: suspend (data: String) -> Unit) {
        // Passes the login name and callback straight through; the callback takes a raw String,
        // and nothing here parses it or sets a token.
        webSocketSource.subscribeNoticeListChange(loginName, block)
    }

    /**
     * Cancel and sign-up return ApiResponse<Any>, so callers get no typed payload. Like the
     * ranking calls, neither sets a token first.
     */
    override suspend fun tongitsSignCancel(request: TongitsSignCancelRequest): ApiResponse<Any> {
        val response = remoteSource.tongitsSignCancel(request)
        Log.d("GameRepositoryImpl", "tongitsSignCancel: $response")
        return response
    }

    override suspend fun tongitsSignList(request: TongitsSignListRequest): ApiResponse<SignListBean> {
        val response = remoteSource.tongitsSignList(request)
        Log.d("GameRepositoryImpl", "tongitsSignList: $response")
        return response
    }

    override suspend fun tongitsSignUp(request: TongitsSignUpRequest): ApiResponse<Any> {
        val response = remoteSource.tongitsSignUp(request)
        Log.d("GameRepositoryImpl", "tongitsSignUp: $response")
        return response
    }
}
