package com.talleren.data.repository

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.BillDetail
import com.talleren.data.model.response.Platforms

interface HistoryRepository {
    /**
     * Transactions are filtered by both the billTypes and statuses lists.
     */
    suspend fun getTransactionsPaged(
        beginDate: String,
        billTypes: List<String>,
        endDate: String,
        statuses: List<String>): Flow<PagingData<Any>>
    suspend fun getPlatforms(): ApiResponse<List<Platforms>>
    suspend fun getBetHistoryPaged(
        beginDate: String,
        endDate: String,
        platformCodes: List<String>
    ): Flow<PagingData<Any>>

    /**
     * Looks up one bill by its bill type and business id for the signed-in customer.
     */
    suspend fun getBillDetail(billType: String, businessId: String): ApiResponse<BillDetail>
}
