/*
 * Builds paged and one-shot queries for bet history, transactions, bill details and platforms from
 * the stored login and a remote source. Each public method reads the customer id and login name
 * from local storage, using empty strings when they are missing. It then hands the stored token to
 * the upload header interceptor before any remote work. The two paged methods wrap a paging source
 * in a Pager of 20-item pages and cast its flow to PagingData of Any. The two direct calls log any
 * failure and rethrow it. Every method sets the token on the same interceptor.
 */
package com.talleren.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import android.util.Log
import com.talleren.data.api.Token
import com.talleren.data.api.UploadHeaderInterceptor
import com.talleren.data.model.request.BillDetailRequest
import com.talleren.data.model.request.PlatformsRequest
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.BillDetail
import com.talleren.data.model.response.Platforms
import com.talleren.data.source.BetHistoryPagingSource
import com.talleren.data.source.LocalDataSource
import com.talleren.data.source.RemoteSource
import com.talleren.data.source.TransactionPagingSource
import kotlinx.coroutines.flow.Flow

/**
 * Holds the three collaborators used by every query. The companion reads remoteSource from an
 * instance, so it must stay a property rather than a bare constructor parameter.
 */
class HistoryRepositoryImpl(
    private val remoteSource: RemoteSource,
    private val uploadHeaderInterceptor: UploadHeaderInterceptor,
    private val localSource: LocalDataSource
) : HistoryRepository {

    override suspend fun getBetHistoryPaged(
        beginDate: String,
        endDate: String,
        platformCodes: List<String>
    ): Flow<PagingData<Any>> {
        // Login data is read once per field. With no stored login, both values become empty
        // strings and are still passed to the paging source.
        val customerId =
            localSource.retrieveLoginData()?.customerId ?: ""
        val loginName =
            localSource.retrieveLoginData()?.loginName ?: ""
        // The token is set once, when the flow is built, not when each page loads. Pages fetched
        // later rely on the interceptor still holding it.
        uploadHeaderInterceptor.setToken(getToken())
        // Each load asks for 20 items. The cast widens the typed flow to PagingData of Any to
        // match the declared return type.
        return Pager(
            PagingConfig(pageSize = 20)
        ) {
            // Paging calls this factory again after each invalidation. Every new source reuses the
            // id and name captured above, so a refresh keeps the login read at call time.
            BetHistoryPagingSource(
                remoteSource = remoteSource,
                customerId = customerId,
                loginName = loginName,
                beginDate = beginDate,
                endDate = endDate,
                platformCodes = platformCodes,
            )
        }.flow as Flow<PagingData<Any>>
    }

    override suspend fun getTransactionsPaged(
        beginDate: String,
        billTypes: List<String>,
        endDate: String,
        statuses: List<String>,
    ): Flow<PagingData<Any>> {
        val customerId =
            localSource.retrieveLoginData()?.customerId ?: ""
        val loginName =
            localSource.retrieveLoginData()?.loginName ?: ""
        // As in the bet-history method, the token is set before the pager exists. The factory
        // below captures the filter lists, so refreshed sources keep the same filters.
        uploadHeaderInterceptor.setToken(getToken())
        return Pager(
            PagingConfig(pageSize = 20)
        ){
            TransactionPagingSource(
                remoteSource = remoteSource,
                customerId = customerId,
                loginName = loginName,
                billTypes = billTypes,
                statuses = statuses,
                beginDate = beginDate,
                endDate = endDate,
            )
        }.flow  as Flow<PagingData<Any>>
    }

    override suspend fun getBillDetail(
        billType: String,
        businessId: String
    ): ApiResponse<BillDetail> {

        val customerId =
            localSource.retrieveLoginData()?.customerId ?: ""
        val loginName =
            localSource.retrieveLoginData()?.loginName ?: ""

        uploadHeaderInterceptor.setToken(getToken())

        // Logs the customer id, login name, bill type and business id at debug level on every
        // call.
        Log.d("HistoryRepository", " getBillDetail -- $customerId $loginName $billType $businessId")

        try {
            return remoteSource.getBillDetail(
                BillDetailRequest(
                    billType = billType,
                    businessId = businessId,
                    customerId = customerId,
                    loginName = loginName,
                )
            )
        } catch (e: Exception) {
            // Only the message is logged. Rethrowing gives the caller the same exception, not a
            // wrapped or replaced one.
            Log.d("HistoryRepository", " getBillDetail -- Response : ${e.message}")
            throw e
        }
    }

    override suspend fun getPlatforms(): ApiResponse<List<Platforms>> {
        val customerId =
            localSource.retrieveLoginData()?.customerId ?: ""
        val loginName =
            localSource.retrieveLoginData()?.loginName ?: ""
        uploadHeaderInterceptor.setToken(getToken())
        // Follows the same log-and-rethrow pattern as getBillDetail, but the request carries only
        // the customer id and login name.
        try {
            return remoteSource.getPlatforms(
                PlatformsRequest(
                    customerId = customerId,
                    loginName = loginName,
                )
            )
        } catch (e: Exception) {
            Log.d("HistoryRepository", " getPlaforms -- Response : ${e.message}")
            throw e
        }
    }

    // Falls back to an empty token when none is stored locally.
    private suspend fun getToken(): Token {
        return localSource.getTokens() ?: Token()
    }

    /**
     * Takes platformCodes as a list of any element type and converts each entry with toString, so
     * a list holding 7 and "AB" becomes ["7", "AB"]. The other arguments pass through unchanged.
     * From the repository it uses only its remote source, and JvmStatic lets Java call it without
     * an instance.
     */
    companion object {
        // The bet-history pager's page source, built for the deferred action from the same values.
        @JvmStatic
        fun createBetHistoryPagingSource(
            repository: HistoryRepositoryImpl,
            customerId: String,
            loginName: String,
            beginDate: String,
            endDate: String,
            platformCodes: List<*>,
        ) = BetHistoryPagingSource(
            remoteSource = repository.remoteSource,
            customerId = customerId,
            loginName = loginName,
            beginDate = beginDate,
            endDate = endDate,
            platformCodes = platformCodes.map { it.toString() },
        )
    }
}
