/*
 * Declares the notice operations: counting unread messages, querying by a numeric type, marking
 * messages read and deleting all messages, each wrapped in an ApiResponse.
 */
package com.talleren.data.repository

import com.talleren.data.model.request.ReadRequest
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.QueryData

/**
 * 通知数据仓库接口
 */
interface NoticeRepository {
    /**
     * Every call here needs a non-null customerId and loginName.
     */
    suspend fun getUnreadMessage(customerId: String, loginName: String):ApiResponse<Int>
    suspend fun query(type: Int,customerId: String, loginName: String): ApiResponse<QueryData>
    /**
     * Unlike the other calls, this one takes a ReadRequest instead of separate customerId and
     * loginName parameters.
     */
    suspend fun readMessage(  readRequest: ReadRequest): ApiResponse<Boolean>
    suspend fun deleteAll          (customerId: String, loginName: String): ApiResponse<Boolean>
}
