// Stands in for the live-chat SDK's (Mobilisten) type helpers (only the members the project's code calls).
package app.utils

object TypeUtils {
    /** The whole number the text holds, or 0. */
    @JvmStatic
    fun toInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun hasValue(value: Long?): Boolean = value != null
}
