package com.talleren.data.repository

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.BillDetail
import com.talleren.data.model.response.Platforms

interface HistoryRepository {
    /**
     * Transactions are filtered by both the transTypes and statuses lists.
     */
    suspend fun getTransactionsPaged(
        customerId: String,
        transTypes: List<String>,
        loginName: String,
        statuses: List<String>): Flow<PagingData<Any>>
    suspend fun getPlatforms(): ApiResponse<List<Platforms>>
    suspend fun getBetHistoryPaged(
        customerId: String,
        loginName: String,
        types: List<String>
    ): Flow<PagingData<Any>>

    /**
     * Looks up one bill by billId for the given customer.
     */
    suspend fun getBillDetail(customerId: String, billId: String): ApiResponse<BillDetail>
}
