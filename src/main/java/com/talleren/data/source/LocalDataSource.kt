/*
 * Defines local storage for the registration id, tokens, login data and sign-in state, IdData and
 * Transactions records. Reads return nullable values when nothing matches. fetchWebToken is the
 * only call here that returns an ApiResponse.
 */
package com.talleren.data.source

import com.talleren.data.api.Token
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.LoginRegisterV4Data
import com.talleren.data.model.response.WebTokenData
import com.talleren.db.model.Transactions
import kotlinx.coroutines.flow.Flow

interface LocalDataSource {
    suspend fun saveRegistrationId(registrationId: String)
    suspend fun getRegistrationId(): String?
    suspend fun saveTokens(token: String, u2token: String)
    suspend fun getTokens(): Token?
    suspend fun clearTokens()

    suspend fun saveLoginData(data: LoginRegisterV4Data)
    /**
     * Null when no login has been saved, like getTokens and fetchGetByIdData.
     */
    suspend fun retrieveLoginData(): LoginRegisterV4Data?
    suspend fun clearLoginData()
    /**
     * This flag is stored apart from tokens and login data, and nothing in this interface ties
     * clearing those to it.
     */
    suspend fun isLoggedIn(): Boolean
    suspend fun saveLoginState(isLoggedIn: Boolean)

    /**
     * Callers collect the returned Flow to observe sign-in changes, rather than polling
     * isLoggedIn.
     */
    suspend fun getSignInStateFlow(): Flow<Boolean>
    // Extras
    suspend fun fetchWebToken(productId: String, deviceFingerprintToken: String?): ApiResponse<WebTokenData>
    suspend fun saveGetByIdData(idData: IdData)
    suspend fun fetchGetByIdData(): IdData?
    suspend fun clearUserInfo()

    /**
     * This returns null when no stored transaction has that businessId.
     */
    suspend fun getTransactionByBusinessId(businessId: String): Transactions?
    suspend fun insertTransaction(transaction: Transactions)
    /**
     * This takes no filter.
     */
    suspend fun deleteTransactions()
}
