/*
 * Exposes the wallet operations (deposits, withdrawals, bank accounts, balances, activities, spins
 * and verification) as suspend calls that return ApiResponse wrappers built by handleApiCall. Most
 * remote calls follow one path: read the stored token from localDataSource, hand it to
 * uploadHeaderInterceptor, then call the matching remoteSource method. The interceptor is shared
 * state across all these calls, so the token must be set before each request is sent. A few
 * members skip this path: local IdData caching goes to localDataSource, parseText goes to
 * ktorApiSource, and deposit-reward subscriptions go to webSocketSource.
 */
package com.talleren.data.repository

import android.util.Log
import R.DebugLogger
import com.talleren.data.api.Token
import com.talleren.data.api.UploadHeaderInterceptor
import com.talleren.data.api.handleApiCall
import com.talleren.data.model.request.AccountQueryRequest
import com.talleren.data.model.request.ActivityRequest
import com.talleren.data.model.request.BalanceV2Request
import com.talleren.data.model.request.BankRequest
import com.talleren.data.model.request.CreateBankAccountRequest
import com.talleren.data.model.request.CreateWithdrawRequest
import com.talleren.data.model.request.DeleteBankAccountRequest
import com.talleren.data.model.request.DepositProgressRequest
import com.talleren.data.model.request.DepositRequest
import com.talleren.data.model.request.GetByIdRequest
import com.talleren.data.model.request.H5FaceCaptureRequest
import com.talleren.data.model.request.QueryPayRequest
import com.talleren.data.model.request.SendVerificationCodeRequest
import com.talleren.data.model.request.SpinRequest
import com.talleren.data.model.request.ValidatePasswordRequest
import com.talleren.data.model.request.WithdrawRequest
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
import com.talleren.data.source.LocalDataSource
import com.talleren.data.source.RemoteSource
import com.talleren.network.KtorApiSource
import com.talleren.network.websocket.depositactivity.WebSocketSource

/**
 * Adds no logic of its own beyond building some requests from a customer id and login name with
 * the fixed product id "C66".
 */
class WalletRepositoryImpl(
    private val remoteSource: RemoteSource,
    private val localDataSource: LocalDataSource,
    private val uploadHeaderInterceptor: UploadHeaderInterceptor,
    private val webSocketSource: WebSocketSource,
    private val ktorApiSource: KtorApiSource,
) : WalletRepository {
    /**
     * Forwards the caller-built request unchanged, after putting the current token on the
     * interceptor.
     */
    override suspend fun h5FaceCapture(request: H5FaceCaptureRequest): ApiResponse<H5FaceCaptureData> {
        return handleApiCall {
            // The interceptor is shared by all calls, so it is reset here, inside the
            // handleApiCall block and before the remote call, so this request carries the token
            // stored at this moment rather than one left by an earlier call.
            uploadHeaderInterceptor.setToken(getToken())
            remoteSource.h5FaceCapture(request)
        }
    }
    /**
     * The caller supplies only the account type and identity; the remaining request fields are
     * filled here.
     */
    override suspend fun accountQuery(
        accountType: Int,
        customerId: String,
        loginName: String
    ): ApiResponse<AccountQueryData> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            // The arguments are positional: an empty string in the third slot and "C66" last, so
            // their order must match the AccountQueryRequest constructor.
            val request = AccountQueryRequest(accountType, customerId, "", loginName, "C66")
            remoteSource.accountQuery(request)
        }
    }

    /**
     * Logs the outgoing request and the response with DebugLogger, then returns the response
     * unchanged so handleApiCall can wrap it.
     */
    override suspend fun bank(request: BankRequest): ApiResponse<BankData> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            Log.d("WalletRepositoryImpl", "bank request: $request")
            val response = remoteSource.bank(request)
            DebugLogger.log("bank Response: ", response, "WalletRepositoryImpl")
            response
        }
    }

    /**
     * Builds the same ActivityRequest shape that getDepositActivity, getSpinActivity and
     * getUserPrizeDeposit use, with product id "C66".
     */
    override suspend fun claimDepositReward(
        customerId: String,
        loginName: String
    ): ApiResponse<Boolean> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            val request = ActivityRequest(
                customerId = customerId,
                loginName = loginName,
                productId = "C66"
            )
            remoteSource.claimDepositReward(request)
        }
    }

    /**
     * Follows the same log, call and return pattern as bank.
     */
    override suspend fun createBankAccount(request: CreateBankAccountRequest): ApiResponse<Boolean> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            Log.d("WalletRepositoryImpl", "createBankAccount request: $request")
            val response = remoteSource.createBankAccount(request)
            DebugLogger.log("createBankAccount Response: ", response, "WalletRepositoryImpl")
            response
        }
    }

    override suspend fun createOnlineOrder(request: DepositRequest): ApiResponse<DepositData> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            remoteSource.createOnlineOrder(request)
        }
    }

    /**
     * Logs the withdrawal request before sending it and the response after, returning the response
     * untouched.
     */
    override suspend fun createWithdrawRequest(request: CreateWithdrawRequest): ApiResponse<Boolean> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            Log.d("WalletRepositoryImpl", "createWithdrawRequest request: $request")
            val response = remoteSource.createWithdrawRequest(request)
            DebugLogger.log("createWithdrawRequest Response: ", response, "WalletRepositoryImpl")
            response
        }
    }

    override suspend fun deleteBankAccount(request: DeleteBankAccountRequest): ApiResponse<Boolean> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            remoteSource.deleteBankAccount(request)
        }
    }

    /**
     * This is the only remoteSource call here that does not set the token first, so it is sent
     * with whatever token the interceptor already holds.
     */
    override suspend fun depositProgress(request: DepositProgressRequest): ApiResponse<DepositProgresResp> {
        return handleApiCall {
            remoteSource.depositProgress(request)
        }
    }

    /**
     * Builds the balance request from the identity alone, with every other field fixed, and logs
     * the response before returning it.
     */
    override suspend fun getBalanceV2(
        customerId: String,
        loginName: String
    ): ApiResponse<BalanceV2Data> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            // The leading 1 and 0 are positional constructor arguments. refreshBalance builds the
            // same request type but leaves those two fields at their defaults.
            val request = BalanceV2Request(1, 0, "C66", "", customerId, loginName)
            val response = remoteSource.getBalanceV2(request)
            DebugLogger.log("getBalanceV2 Response: ", response, "WalletRepositoryImpl")
            response
        }
    }

    /**
     * Fetches IdData remotely. Storing it locally is a separate step, done through saveDataById.
     */
    override suspend fun getById(customerId: String, loginName: String): ApiResponse<IdData> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            // The constructor order here is product id, customer id, login name, an empty string,
            // then 0.
            val request = GetByIdRequest("C66", customerId, loginName, "", 0)
            remoteSource.getById(request)
        }
    }

    override suspend fun getDepositActivity(
        customerId: String,
        loginName: String
    ): ApiResponse<DepositActivityData> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            val request = ActivityRequest(
                customerId = customerId,
                loginName = loginName,
                productId = "C66"
            )
            remoteSource.getDepositActivity(request)
        }
    }

    /**
     * Reads the locally stored IdData, logs it, and returns the result of a second fetch. No
     * network call is made, and the nullable return means callers must handle a missing value.
     */
    override suspend fun getSavedById(): IdData? {
        val saved = localDataSource.fetchGetByIdData()
        Log.d("WalletRepositoryImpl","getSavedById called: $saved")
        return localDataSource.fetchGetByIdData()
    }

    /**
     * Uses the shared ActivityRequest built from customer id, login name and "C66".
     */
    override suspend fun getSpinActivity(
        customerId: String,
        loginName: String
    ): ApiResponse<SpinActivityData> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            val request = ActivityRequest(
                customerId = customerId,
                loginName = loginName,
                productId = "C66"
            )
            remoteSource.getSpinActivity(request)
        }
    }

    /**
     * Returns the prize list for the deposit task, using the same request shape as the other
     * activity calls.
     */
    override suspend fun getUserPrizeDeposit(
        customerId: String,
        loginName: String
    ): ApiResponse<List<TaskPrize>> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            val request = ActivityRequest(
                customerId = customerId,
                loginName = loginName,
                productId = "C66"
            )
            remoteSource.getUserPrizeDeposit(request)
        }
    }

    /**
     * Calls ktorApiSource directly, without handleApiCall or a token, so the plain String result
     * is not wrapped in an ApiResponse.
     */
    override suspend fun parseText(text: String): String {
        return ktorApiSource.fetchSubtitle(text)
    }

    /**
     * Sends "MOB" as the last field and "C66" as the product id, with an empty fourth-from-last
     * slot, then logs the response.
     */
    override suspend fun queryPayWays(
        customerId: String,
        loginName: String
    ): ApiResponse<QueryPayWayData> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            val request = QueryPayRequest("C66", "", customerId, loginName, "MOB")
            val response = remoteSource.queryPayWays(request)
            DebugLogger.log("queryPayWays Response: ", response, "WalletRepositoryImpl")
            response
        }
    }

    /**
     * Named arguments let the fields set positionally in getBalanceV2 fall back to their defaults.
     * The device fingerprint token is passed as an empty string.
     */
    override suspend fun refreshBalance(
        customerId: String,
        loginName: String
    ): ApiResponse<RefreshBalanceData> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            val request = BalanceV2Request(
                productId = "C66",
                deviceFingerprintToken = "",
                customerId = customerId,
                loginName = loginName
            )
            remoteSource.refreshBalance(request)
        }
    }

    /**
     * Writes IdData to local storage. This is the counterpart of getSavedById, and it logs the
     * data before saving.
     */
    override suspend fun saveDataById(data: IdData) {
        Log.d("WalletRepositoryImpl", "saveDataById called: $data")
        localDataSource.saveGetByIdData(data)
    }

    /**
     * Follows the same log, call and return pattern as bank and createWithdrawRequest.
     */
    override suspend fun sendVerificationCode(request: SendVerificationCodeRequest): ApiResponse<Boolean> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            Log.d("WalletRepositoryImpl", "sendVerificationCode request: $request")
            val response = remoteSource.sendVerificationCode(request)
            DebugLogger.log("sendVerificationCode Response: ", response, "WalletRepositoryImpl")
            response
        }
    }

    /**
     * Forwards the caller's SpinRequest unchanged; spinWheel accepts the same request type.
     */
    override suspend fun spinProgressList(request: SpinRequest): ApiResponse<SpinProgressData> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            remoteSource.spinProgressList(request)
        }
    }

    override suspend fun spinWheel(request: SpinRequest): ApiResponse<SpinWheelData> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            remoteSource.spinWheel(request)
        }
    }

    /**
     * Passes the login name and callback straight to the websocket source. The callback receives
     * two strings per event and is invoked by that source, not by this class.
     */
    override suspend fun subscribeDepositRewards(loginName: String, callback: suspend (String, String) -> Unit) {
        webSocketSource.subscribeDepositRewards(loginName, callback)
    }

    /**
     * Ends the subscription started by subscribeDepositRewards, again with no token handling.
     */
    override suspend fun unsubscribeDepositRewards() {
        webSocketSource.unsubscribeDepositRewards()
    }

    /**
     * Forwards the caller-built password request after refreshing the interceptor token.
     */
    override suspend fun validateWalletPassword(request: ValidatePasswordRequest): ApiResponse<Boolean> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            remoteSource.validateWalletPassword(request)
        }
    }

    /**
     * Builds a WithdrawRequest with product id "C66" and an empty second field, then queries the
     * withdraw switch.
     */
    override suspend fun withdrawSwitchV2(
        customerId: String,
        loginName: String
    ): ApiResponse<WithdrawSwitchData> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            val request = WithdrawRequest("C66", "", customerId, loginName)
            remoteSource.withdrawSwitchV2(request)
        }
    }

    /** Helper to get the current token, or an empty one if none is stored */
    private suspend fun getToken(): Token = localDataSource.getTokens() ?: Token()

}
