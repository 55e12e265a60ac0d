/*
 * Declares the home-screen data operations: a notice-reminder subscription, balance listing,
 * banners, the game catalogue, block config, providers, user data, unread count and a deposit
 * check. Some results come wrapped in ApiResponse, and for listAndBalance and checkDepositTrans
 * the wrapped data is nullable, while others return plain model values.
 */
package com.talleren.data.repository

import com.talleren.data.model.request.CheckDepositTransRequest
import com.talleren.data.model.request.ListAndBalanceRequest
import com.talleren.data.model.response.AllGamesData
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.CheckDepositBean
import com.talleren.data.model.response.GPBannerData
import com.talleren.data.model.response.GameBlockData
import com.talleren.data.model.response.GameProvider
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.ListAndBalanceData

interface HomeRepository {

    /**
     * onChange is itself a suspending callback that receives a String for this loginName.
     */
    suspend fun subscribeNoticeReminderChange(loginName: String, onChange: suspend (String) -> Unit)

    /**
     * Callers must handle a null payload inside the ApiResponse.
     */
    suspend fun listAndBalance(request: ListAndBalanceRequest): ApiResponse<ListAndBalanceData?>
    suspend fun getGPBanner(): List<GPBannerData>
    suspend fun getGameBaseAll(): AllGamesData
    suspend fun getGameBlockConfig(): List<GameBlockData>
    suspend fun getGameProviders(): ApiResponse<List<GameProvider>>
    suspend fun getUserData(): IdData
    suspend fun getUnreadMessage(customerId: String, loginName: String): ApiResponse<Int>
    /**
     * The wrapped CheckDepositBean may be null, as with listAndBalance.
     */
    suspend fun checkDepositTrans(request: CheckDepositTransRequest): ApiResponse<CheckDepositBean?>

}
