/*
 * Declares the DataStore Preferences keys for login state, web and U2 tokens, login and getById
 * data kept as strings, and the device registration id. Each key's name string must stay the same,
 * or values saved earlier can no longer be read.
 */
package com.talleren.data.utils

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

//access login-state
object StoredKeys {
    val LOGIN_STATE_KEY = booleanPreferencesKey("login_state")

    //access tokens
    val WEB_TOKEN_KEY = stringPreferencesKey("web_token")
    val U2_TOKEN_KEY = stringPreferencesKey("u2_token")

    //login data
    val LOGIN_DATA_KEY = stringPreferencesKey("login_data")

    //getById data
    val GET_BY_ID_DATA_KEY = stringPreferencesKey("getById_data")

    //store device registerId.
    val REGISTRATION_ID_KEY = stringPreferencesKey("registrationId_data")
}
