// Stands in for the live-chat SDK's (Mobilisten) null-safe value helpers.
package utils

object JsonParser {
    /** True only for a set true; null counts as false. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true
}
