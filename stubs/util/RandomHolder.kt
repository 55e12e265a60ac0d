// Stands in for the live-chat SDK's (Mobilisten) random source.
package util

import java.security.SecureRandom

object RandomHolder {
    @JvmStatic
    var random: SecureRandom? = null
        private set

    /** Creates the random source the SDK draws ids from. */
    @JvmStatic
    fun init() {
        random = SecureRandom()
    }
}
