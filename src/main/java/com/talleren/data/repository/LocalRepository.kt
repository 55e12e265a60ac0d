/*
 * Site info, request parameters and the web token each depend on a product id and an optional
 * device fingerprint token. The stored session is saved as a token and u2token pair, and it can be
 * read back or cleared.
 */
package com.talleren.data.repository

import com.talleren.data.api.Token
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.ApiResponseWithResult
import com.talleren.data.model.response.SiteInfoData
import com.talleren.data.model.response.WebTokenData

/** Session data: the anonymous web token, the stored tokens and the site info. */
interface LocalRepository {
    suspend fun getSiteInfo(productId: String, deviceFingerprintToken: String?): ApiResponseWithResult<SiteInfoData>
    fun getParams(productId: String, deviceFingerprintToken: String?): Map<String, Any>
    suspend fun fetchWebToken(productId: String, deviceFingerprintToken: String?): ApiResponse<WebTokenData>
    suspend fun saveTokens(token: String, u2token: String)
    suspend fun getTokens(): Token
    suspend fun clearTokens()
}
