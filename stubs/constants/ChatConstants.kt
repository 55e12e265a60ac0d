// Stands in for the live-chat SDK's (Mobilisten) constants.
package constants

import preferences.PreferenceKey

object ChatConstants {
    /** The stored JWT refresh token's key. */
    @JvmField
    val JwtRefreshToken = PreferenceKey.JwtRefreshToken
}
