/*
 * Sends notice requests to RemoteSource: delete all, unread count, inbox or query list, and mark
 * read. Each request is wrapped in handleApiCall, and the result of that call is returned. Every
 * block first reads the stored token from LocalDataSource and passes it to the shared
 * UploadHeaderInterceptor, then makes the remote call, so the token step must stay ahead of the
 * request inside each block. Every request body carries the fixed code "C66".
 */
package com.talleren.data.repository

import android.util.Log

import R.DebugLogger

import com.talleren.data.api.Token
import com.talleren.data.api.UploadHeaderInterceptor
import com.talleren.data.api.handleApiCall
import com.talleren.data.model.request.DeleteAllRequest
import com.talleren.data.model.request.QueryRequest
import com.talleren.data.model.request.ReadRequest
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.QueryData
import com.talleren.data.source.LocalDataSource
import com.talleren.data.source.RemoteSource

/**
 * Implementation of the [NoticeRepository] interface.
 * This class sends notice requests through [RemoteSource]
 * and reads the stored token from [LocalDataSource].
 */
class NoticeRepositoryImpl(
    private val remoteSource: RemoteSource,
    private val uploadHeaderInterceptor: UploadHeaderInterceptor,
    private val localDataSource: LocalDataSource
) : NoticeRepository {
    /**
     * Falls back to a default Token() when no tokens are stored, so setToken never receives null.
     */
    private suspend fun getToken() = localDataSource.getTokens() ?: Token()
    override suspend fun deleteAll(customerId: String, loginName: String): ApiResponse<Boolean> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            remoteSource.deleteAll(DeleteAllRequest(customerId, loginName, "C66"))
        }
    }

    override suspend fun getUnreadMessage(
        customerId: String,
        loginName: String
    ): ApiResponse<Int> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            // Reuses DeleteAllRequest as the body, carrying the same customerId, loginName and
            // "C66" values as deleteAll.
            val result = remoteSource.getUnreadMessage(
                DeleteAllRequest(
                    customerId,
                    loginName,
                    "C66"
                )
            )
            DebugLogger.log("getUnreadMessage: ", result, "NoticeRepositoryImp")
            result
        }
    }

    override suspend fun query(
        type: Int,
        customerId: String,
        loginName: String
    ): ApiResponse<QueryData> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            // Only type 1 goes to the inbox endpoint; any other value, such as 0 or 2, goes to
            // query. Both branches send an identical QueryRequest with the fixed arguments 1 and
            // 20.
            if(type == 1){
                val result = remoteSource.getInbox(QueryRequest(customerId, loginName, 1, 20, "C66"))
                DebugLogger.log("result: ", result, "DEBUGGING!")
                result
            } else{
                remoteSource.query(QueryRequest(customerId, loginName, 1, 20, "C66"))
            }
        }
    }

    override suspend fun readMessage(readRequest: ReadRequest): ApiResponse<Boolean> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            // Copies only customerId, id and loginName from the caller's request into a new
            // ReadRequest before sending it.
            val requestBody = ReadRequest(readRequest.customerId, readRequest.id ,  readRequest.loginName)
            val readMessage = remoteSource.readMessage(requestBody)
            Log.d("NoticeRepositoryImp", "requestBody: $requestBody \nreadMessage: $readMessage")
            readMessage
        }
    }


}
