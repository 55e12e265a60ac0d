package com.talleren.common.utils

import com.talleren.data.utils.RSAUtils

/**
 * Encrypts a password, PIN or phone number for the server. Null is encrypted as an empty string;
 * when encryption fails the fixed text "Encryption failed" is returned, as elsewhere in the app.
 */
fun encryptDataRSA(data: String?): String = RSAUtils.encrypt(data ?: "") ?: "Encryption failed"
