package com.talleren.data.utils

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Encrypts passwords, PINs and phone numbers for the server with its RSA public key
 * (RSA/ECB/PKCS1Padding, result Base64 without line wraps). The server side holds the private key.
 */
object RSAUtils {
    private const val PUBLIC_KEY =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0pAGjDcEl4p4ZUKk8vh9wXqp07dHJya15H2hmhe1UgHlOH0xOm6DO56NDTqKrWCuMjWO9rYXsdMeZFN+KXjydUmiul/BDntCOBpHxSTBRZYr0wERYgfxqQN0u3LirFehguR/B//7OWpvak/nf8oM1LEOHacI6qv41ru9M9XGNlVkNzHUx80JNuSMVKB2arP9Wkfm6PhVW9N0RKskBMm1aI/t/Z6/Z+6z/Orc3PdOqXq5X2g2PPfGem0mucPeW44/Zf3rlusHNYrPpu2D6msZZpPvlz96qFKoysfiQVYi4KZoRQ94suQsCljcrlM8PivaKmoMU+y6m5ZmPmVpgKPuswIDAQAB"

    /** Returns null when encryption fails. */
    @JvmStatic
    fun encrypt(data: String): String? = try {
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    } catch (e: Exception) {
        null
    }
}
