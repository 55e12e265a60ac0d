/*
 * Keeps the app's session state on the device: web and U2 tokens, a login flag, JSON-serialized
 * login and ID data and a registration ID share one preferences DataStore, while transactions are
 * passed to a DAO taken from the database. Writes go through DataStore edit blocks, and most reads
 * take only the first snapshot of the data flow; the sign-in flow keeps emitting as the stored
 * preferences change. Gson turns the login and ID objects into strings on save and back on read.
 * The web token method calls the network service rather than storage.
 */
package com.talleren.data.source

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.talleren.data.api.API
import com.talleren.data.api.ApiService
import com.talleren.data.api.Token
import com.talleren.data.model.request.WebTokenRequest
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.LoginRegisterV4Data
import com.talleren.data.model.response.WebTokenData
import com.talleren.data.utils.StoredKeys
import com.talleren.db.GpDatabase
import com.talleren.db.TransactionsDao
import com.talleren.db.model.Transactions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class LocalDataSourceImpl(
    private val apiService: ApiService,
    context: Context,
    gpDatabase: GpDatabase
) : LocalDataSource {

    /**
     * Declared as a member extension, so each instance has its own delegate for the "secure_prefs"
     * file; DataStore throws if two stores for the same file are active in one process, so one
     * instance per process is assumed.
     */
    private val Context.dataStore by preferencesDataStore(name = "secure_prefs")

    private val dataStore: DataStore<Preferences> = context.dataStore
    private val transactionsDao: TransactionsDao = gpDatabase.transactionsDao()

    override suspend fun saveTokens(token: String, u2token: String) {
        Log.d("LocalDataSource", "Saving tokens")
        // Both tokens are written in a single edit, so they are committed together and a reader
        // never sees one from this write without the other.
        dataStore.edit {
            it[StoredKeys.WEB_TOKEN_KEY] = token
            it[StoredKeys.U2_TOKEN_KEY] = u2token
        }
    }

    override suspend fun getTokens(): Token? {
        Log.d("LocalDataSource", "Getting tokens")
        val preferences = dataStore.data.first()
        val webToken = preferences[StoredKeys.WEB_TOKEN_KEY]
        val u2Token = preferences[StoredKeys.U2_TOKEN_KEY]

        // A Token is built only when both keys are present; if either is missing the result is
        // null, even if the other is stored.
        return if (webToken != null && u2Token != null) {
            Log.d("LocalDataSource", "Retrieved tokens")
            Token(webToken, u2Token)
        } else {
            null
        }
    }

    override suspend fun clearTokens() {
        Log.d("LocalDataSource", "Clearing tokens")
        dataStore.edit {
            it.remove(StoredKeys.WEB_TOKEN_KEY)
            it.remove(StoredKeys.U2_TOKEN_KEY)
        }
    }

    override suspend fun fetchWebToken(productId: String, deviceFingerprintToken: String?): ApiResponse<WebTokenData> {
        // A null full path raises IllegalArgumentException before any request is built.
        val url = API.WEB_TOKEN.fullPath
            ?: throw IllegalArgumentException("Invalid URL")
        Log.d("LocalDataSource", "Fetching web token from URL: $url")
        val requestBody = WebTokenRequest(productId, deviceFingerprintToken)
        return apiService.getWebToken(url, requestBody)
    }

    override suspend fun getSignInStateFlow(): Flow<Boolean> {
        // Emits again on each change to the preferences, not only to this key, so the same value
        // can repeat; an absent flag reads as false.
        return dataStore.data.map { preferences ->
            preferences[StoredKeys.LOGIN_STATE_KEY] ?: false
        }
    }

    override suspend fun saveLoginState(isLogin: Boolean) {
        dataStore.edit { preferences ->
            preferences[StoredKeys.LOGIN_STATE_KEY] = isLogin
        }
    }

    override suspend fun saveLoginData(data: LoginRegisterV4Data) {
        val dataString = Gson().toJson(data)
        Log.d("LocalDataSource", "Saving login data")
        dataStore.edit { preferences ->
            preferences[StoredKeys.LOGIN_DATA_KEY] = dataString
        }
    }

    /**
     * One-shot read of the same flag that getSignInStateFlow streams, also defaulting to false.
     */
    override suspend fun isLoggedIn(): Boolean {
        val preferences = dataStore.data.first()
        return preferences[StoredKeys.LOGIN_STATE_KEY] ?: false
    }

    override suspend fun retrieveLoginData(): LoginRegisterV4Data? {
        val preferences = dataStore.data.first()
        val serializedData = preferences[StoredKeys.LOGIN_DATA_KEY]
        Log.d("LocalDataSource", "Retrieving login data")
        return if (serializedData != null) {
            // Gson throws JsonSyntaxException if the stored string is not valid JSON.
            Gson().fromJson(serializedData, LoginRegisterV4Data::class.java)
        } else {
            null
        }
    }

    override suspend fun clearLoginData() {
        dataStore.edit { preferences ->
            preferences.remove(StoredKeys.LOGIN_DATA_KEY)
        }
    }

    override suspend fun saveRegistrationId(registrationId: String) {
        dataStore.edit { preferences ->
            preferences[StoredKeys.REGISTRATION_ID_KEY] = registrationId
        }
    }

    /**
     * An absent ID comes back as an empty string, so callers cannot tell it from a stored empty
     * value.
     */
    override suspend fun getRegistrationId(): String {
        val preferences = dataStore.data.first()
        return preferences[StoredKeys.REGISTRATION_ID_KEY] ?: ""
    }

    override suspend fun insertTransaction(transaction: Transactions) {
        transactionsDao.insertTransaction(transaction)
    }

    override suspend fun getTransactionByBusinessId(businessId: String): Transactions? {
        return transactionsDao.getTransactionByBusinessId(businessId)
    }

    override suspend fun deleteTransactions() {
        transactionsDao.deleteTransactions()
    }

    override suspend fun saveGetByIdData(data: IdData) {
        val dataString = Gson().toJson(data)
        dataStore.edit { preferences ->
            preferences[StoredKeys.GET_BY_ID_DATA_KEY] = dataString
        }
    }

    override suspend fun fetchGetByIdData(): IdData? {
        val preferences = dataStore.data.first()
        val serializedData = preferences[StoredKeys.GET_BY_ID_DATA_KEY]
        return if (serializedData != null) {
            Gson().fromJson(serializedData, IdData::class.java)
        } else {
            null
        }
    }

    /**
     * Removes only the GET_BY_ID entry; tokens, login data and the login flag stay stored.
     */
    override suspend fun clearUserInfo() {
        dataStore.edit { preferences ->
            preferences.remove(StoredKeys.GET_BY_ID_DATA_KEY)
        }
    }


}
