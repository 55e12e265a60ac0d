// Stands in for the live-chat SDK's (Mobilisten) obfuscated number helpers (md.b).
package md

object b_2 {
    /** The value, or 0 when it is null. */
    @JvmStatic
    fun i(value: Long?): Long = value ?: 0L
}
