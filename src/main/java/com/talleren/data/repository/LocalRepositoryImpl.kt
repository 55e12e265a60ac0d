/*
 * Fetches site info through the remote source and web tokens through the local data source, and
 * keeps the session tokens in local storage. A successful token fetch, marked by error code
 * "0000", carries its tokens as Base64 text of a UTF-8 JSON object. That text is decoded, its
 * token and u2token fields are read, and both are saved through the local data source. getTokens
 * later reads them back, with a default Token when nothing is stored.
 */
package com.talleren.data.repository

import android.util.Base64
import android.util.Log
import com.talleren.data.api.Token
import com.talleren.data.api.handleApiCall
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.ApiResponseWithResult
import com.talleren.data.model.response.SiteInfoData
import com.talleren.data.model.response.WebTokenData
import com.talleren.data.source.LocalDataSource
import com.talleren.data.source.RemoteSource
import org.json.JSONObject

/**
 * @param remoteSource 远程
 * @param localDataSource 本地
 */
class LocalRepositoryImpl(
    private val remoteSource: RemoteSource,
    private val localDataSource: LocalDataSource,
): LocalRepository {
    /**
     * 通过 RemoteSource 接口调用 API 获取数据
     */
    override suspend fun getSiteInfo(productId:String, deviceFingerprintToken:String?): ApiResponseWithResult<SiteInfoData> = handleApiCall {
        // The response is logged and then returned unchanged, because also passes its receiver
        // through.
        remoteSource.getSiteInfo(productId, deviceFingerprintToken).also {
            Log.d("LocalRepositoryImpl", "getSiteInfo: $it")
        }
    }

    /**
     * 用于构建 API 请求的参数
     */
    override fun getParams(productId:String, deviceFingerprintToken:String?): Map<String, Any> {
        return mapOf(
            "productId" to productId,
            "deviceFingerprintToken" to (deviceFingerprintToken ?:"")
        )
    }

    override suspend fun fetchWebToken(
        productId: String,
        deviceFingerprintToken: String?
    ): ApiResponse<WebTokenData> {
        return handleApiCall {
            val response = localDataSource.fetchWebToken(productId, deviceFingerprintToken)
            // Tokens are decoded and saved only on this success code, so any other response leaves
            // the stored tokens as they were.
            if (response.head.errCode == "0000") {
                decodeAndSaveTokens(response.body.info)
            }
            response
        }
    }

    /**
     * 解码并保存 Token
     */
    private suspend fun decodeAndSaveTokens(info: String) {
        try {
            val decodedBytes = Base64.decode(info, Base64.NO_WRAP)
            val decodedString = String(decodedBytes, Charsets.UTF_8)
            val jsonObject = JSONObject(decodedString)
            // A missing key yields an empty string instead of an exception, so saveTokens may
            // store empty values.
            val token = jsonObject.optString("token", "")
            val u2token = jsonObject.optString("u2token", "")
            Log.d("LocalRepositoryImpl", "Decoded Tokens")

            saveTokens(token, u2token)
        } catch (e: Exception) {
            Log.e("LocalRepositoryImpl", "Error decoding tokens: ${e.message}")
            // The exception is rethrown after logging, so a bad payload fails the surrounding
            // handleApiCall block and is not ignored.
            throw e
        }
    }

    override suspend fun saveTokens(token: String, u2token: String) {
        localDataSource.saveTokens(
            token, u2token
        )
    }

    override suspend fun getTokens(): Token {
        Log.d("LocalRepositoryImpl", "getTokens: ${localDataSource.getTokens()}")
        // Storage is read twice, once for the log line and once here, and a null result becomes a
        // default Token.
        return localDataSource.getTokens() ?: Token()
    }

    override suspend fun clearTokens() {
        localDataSource.clearTokens()
    }

}
