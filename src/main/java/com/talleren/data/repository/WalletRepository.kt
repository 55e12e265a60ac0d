/*
 * Declares the suspend calls the wallet layer offers for balance, withdrawals, deposits, bank
 * accounts, identity checks and the spin and deposit reward activities. Most calls take either a
 * customerId and loginName pair or a single request object, and return an ApiResponse wrapping a
 * typed body. saveDataById and getSavedById are the exceptions: they store and read an IdData
 * directly, with no ApiResponse. Deposit reward updates reach the caller through a callback
 * registered by subscribeDepositRewards, and unsubscribeDepositRewards is its counterpart.
 */
package com.talleren.data.repository

import com.talleren.data.model.request.BankRequest
import com.talleren.data.model.request.CreateBankAccountRequest
import com.talleren.data.model.request.CreateWithdrawRequest
import com.talleren.data.model.request.DeleteBankAccountRequest
import com.talleren.data.model.request.DepositProgressRequest
import com.talleren.data.model.request.DepositRequest
import com.talleren.data.model.request.H5FaceCaptureRequest
import com.talleren.data.model.request.SendVerificationCodeRequest
import com.talleren.data.model.request.SpinRequest
import com.talleren.data.model.request.ValidatePasswordRequest
import com.talleren.data.model.response.AccountQueryData
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.BalanceV2Data
import com.talleren.data.model.response.BankData
import com.talleren.data.model.response.DepositData
import com.talleren.data.model.response.H5FaceCaptureData
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.QueryPayWayData
import com.talleren.data.model.response.RefreshBalanceData
import com.talleren.data.model.response.WithdrawSwitchData
import com.talleren.data.model.response.data.DepositActivityData
import com.talleren.data.model.response.data.DepositProgresResp
import com.talleren.data.model.response.data.SpinActivityData
import com.talleren.data.model.response.data.SpinProgressData
import com.talleren.data.model.response.data.SpinWheelData
import com.talleren.data.model.response.data.TaskPrize

interface WalletRepository {

    suspend fun getBalanceV2(customerId: String, loginName: String): ApiResponse<BalanceV2Data>

    suspend fun refreshBalance(customerId: String, loginName: String): ApiResponse<RefreshBalanceData>

    suspend fun withdrawSwitchV2(customerId: String, loginName: String): ApiResponse<WithdrawSwitchData>

    suspend fun createOnlineOrder(request: DepositRequest): ApiResponse<DepositData>

    suspend fun queryPayWays(customerId: String, loginName: String): ApiResponse<QueryPayWayData>

    /**
     * Unlike its neighbours, this takes an extra Int type alongside the identity pair, and the
     * values it accepts are not defined here.
     */
    suspend fun accountQuery(type: Int, customerId: String, loginName: String): ApiResponse<AccountQueryData>

    suspend fun bank(request: BankRequest): ApiResponse<BankData>

    suspend fun h5FaceCapture(request: H5FaceCaptureRequest): ApiResponse<H5FaceCaptureData>

    /**
     * This and the next four calls return only a Boolean body inside ApiResponse, so callers get
     * no model object back.
     */
    suspend fun createBankAccount(request: CreateBankAccountRequest): ApiResponse<Boolean>

    suspend fun deleteBankAccount(request: DeleteBankAccountRequest): ApiResponse<Boolean>

    suspend fun validateWalletPassword(request: ValidatePasswordRequest): ApiResponse<Boolean>

    suspend fun createWithdrawRequest(request: CreateWithdrawRequest): ApiResponse<Boolean>

    suspend fun sendVerificationCode(request: SendVerificationCodeRequest): ApiResponse<Boolean>

    /**
     * This returns Unit rather than an ApiResponse, so nothing reports whether the save took
     * effect.
     */
    suspend fun saveDataById(idData: IdData)

    /**
     * The nullable return lets callers tell an absent IdData apart from a stored one.
     */
    suspend fun getSavedById(): IdData?

    suspend fun getById(customerId: String, loginName: String): ApiResponse<IdData>

    suspend fun parseText(text: String): String

    /**
     * This takes the same SpinRequest type as spinWheel below.
     */
    suspend fun spinProgressList(request: SpinRequest): ApiResponse<SpinProgressData>
    suspend fun spinWheel(request: SpinRequest): ApiResponse<SpinWheelData>

    suspend fun depositProgress(request: DepositProgressRequest): ApiResponse<DepositProgresResp>
    suspend fun getDepositActivity(customerId: String, loginName: String): ApiResponse<DepositActivityData>
    suspend fun getSpinActivity(customerId: String, loginName: String): ApiResponse<SpinActivityData>
    suspend fun claimDepositReward(customerId: String, loginName: String): ApiResponse<Boolean>
    suspend fun getUserPrizeDeposit(customerId: String, loginName: String): ApiResponse<List<TaskPrize>>
    /**
     * The subscription is keyed by loginName alone. The callback is itself a suspend function
     * taking two Strings, so it may suspend while handling each update.
     */
    suspend fun subscribeDepositRewards(loginName: String, onRewardsUpdated: suspend (String, String) -> Unit)
    /**
     * This takes no arguments, so it names no particular subscription.
     */
    suspend fun unsubscribeDepositRewards()

}
