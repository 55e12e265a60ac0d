package com.talleren.data.repository

import com.talleren.data.model.request.ReadRequest
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.QueryData

/**
 * 通知数据仓库接口
 */
interface NoticeRepository {
    /**
     * Every call here needs a non-null deviceFingerprintToken, unlike the LocalRepository methods,
     * which accept null.
     */
    suspend fun getUnreadMessage(productId: String, deviceFingerprintToken: String):ApiResponse<Int>
    suspend fun query(type: Int,productId: String, deviceFingerprintToken: String): ApiResponse<QueryData>
    suspend fun readMessage(  readRequest: ReadRequest): ApiResponse<Boolean>
    suspend fun deleteAll          (productId: String, deviceFingerprintToken: String): ApiResponse<Boolean>
}
