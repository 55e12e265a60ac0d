/*
 * Adds exception as suppressed to cause via reflected addSuppressed, or does nothing if absent.
 */
package app.util.suppress

open class ReflectiveSuppressor() {

    constructor(unused: Int) : this()

    open fun suppress(cause: Throwable, exception: Throwable) {
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

}
