package com.talleren.common.utils

import android.util.Base64
import com.google.gson.Gson
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Encoding for the slider captcha: the point is sent as JSON, AES-encrypted (ECB, PKCS5 padding)
 * with the secretKey the server returned with the puzzle, in Base64.
 */
object ESConfig {
    fun jsonEncode(value: Any): String = Gson().toJson(value)

    fun aesEncryptNew(text: String, key: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
