package logging

/**
 * Takes the result of an android.util.Log call (the number of bytes written) and returns it.
 */
object Logger2 {
    fun log(result: Int): Int = result

    fun track(result: Int): Int = result
}
