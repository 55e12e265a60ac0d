/*
 * Home-screen data is fetched through two kinds of call. Banners, block config and the full game
 * list go straight to the remote source. Provider, balance, unread-count and deposit-check calls
 * are wrapped in handleApiCall, so an HTTP error reaches the caller as NotFoundException or
 * ApiException. The balance, unread-count and deposit-check calls also load the stored token into
 * the shared upload interceptor, inside the wrapped block and before the request.
 */
package com.talleren.data.repository

import com.talleren.data.api.Token
import com.talleren.data.api.UploadHeaderInterceptor
import com.talleren.data.api.handleApiCall
import com.talleren.data.model.request.CheckDepositTransRequest
import com.talleren.data.model.request.CommonRequest
import com.talleren.data.model.request.DeleteAllRequest
import com.talleren.data.model.request.ListAndBalanceRequest
import com.talleren.data.model.response.AllGamesData
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.CheckDepositBean
import com.talleren.data.model.response.GPBannerData
import com.talleren.data.model.response.GameBlockData
import com.talleren.data.model.response.GameProvider
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.data.source.LocalDataSource
import com.talleren.data.source.RemoteSource
import com.talleren.network.websocket.notice.WebSocketSource

/**
 * Home-screen data: remote calls carry the stored token through the upload interceptor, the user
 * data comes from local storage, and notice reminders come over the notice websocket.
 */
class HomeRepositoryImpl(
    private val remoteSource: RemoteSource,
    private val uploadHeaderInterceptor: UploadHeaderInterceptor,
    private val localDataSource: LocalDataSource,
    private val webSocketSource: WebSocketSource
) : HomeRepository {
    /**
     * When local storage returns null, a default Token() is used instead, so setToken always
     * receives a value.
     */
    private suspend fun getToken() = localDataSource.getTokens() ?: Token()

    override suspend fun subscribeNoticeReminderChange(loginName: String, onChange: suspend (String) -> Unit) =
        webSocketSource.subscribeNoticeListChange(loginName, onChange)

    override suspend fun listAndBalance(request: ListAndBalanceRequest): ApiResponse<ListAndBalanceData?> = handleApiCall {
        // This comes before the remote call, so the request is sent after the freshly read token
        // has been handed to the interceptor.
        uploadHeaderInterceptor.setToken(getToken())
        remoteSource.listAndBalance(request)
    }

    /**
     * These three calls are not wrapped, so an HttpException from them reaches the caller
     * unchanged.
     */
    override suspend fun getGPBanner(): List<GPBannerData> = remoteSource.getGPBanner()

    override suspend fun getGameBaseAll(): AllGamesData = remoteSource.getGameBaseAll()

    override suspend fun getGameBlockConfig(): List<GameBlockData> = remoteSource.getGameBlockConfig()

    override suspend fun getGameProviders(): ApiResponse<List<GameProvider>> = handleApiCall {
        remoteSource.getGameProviders(CommonRequest("C66"))
    }

    /**
     * When nothing is stored, an empty IdData() is returned, so callers never get null.
     */
    override suspend fun getUserData(): IdData = localDataSource.fetchGetByIdData() ?: IdData()

    override suspend fun getUnreadMessage(customerId: String, loginName: String): ApiResponse<Int> = handleApiCall {
        uploadHeaderInterceptor.setToken(getToken())
        // The request carries the customer id, the login name and the fixed code "C66".
        remoteSource.getUnreadMessage(DeleteAllRequest(customerId, loginName, "C66"))
    }

    override suspend fun checkDepositTrans(request: CheckDepositTransRequest): ApiResponse<CheckDepositBean?> = handleApiCall {
        uploadHeaderInterceptor.setToken(getToken())
        remoteSource.checkDepositTrans(request)
    }
}
