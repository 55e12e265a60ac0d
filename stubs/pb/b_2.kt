// Stands in for the live-chat SDK's (Mobilisten) obfuscated clock (pb.b).
package pb

object b_2 {
    /** The current time in milliseconds. */
    @JvmStatic
    fun b(): Long = System.currentTimeMillis()
}
