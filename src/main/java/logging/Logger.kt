package logging

/**
 * The app's log wrapper. Callers write the line with android.util.Log themselves and hand its
 * result (the number of bytes written) here, so nothing is logged twice.
 */
object Logger {
    fun log(written: Int) = written

    fun e(written: Int) = written
}
