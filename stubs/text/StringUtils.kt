// Stands in for the live-chat SDK's (Mobilisten) string helpers.
package text

object StringUtils {
    /** True when the text is neither null nor blank. */
    @JvmStatic
    fun hasValue(text: String?): Boolean = !text.isNullOrBlank()
}
