package app.util.suppress

import java.lang.reflect.Method

object SuppressedMethodHolder {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods

        // Null when Throwable lacks a one-argument addSuppressed, as before Java 7.
        addSuppressedMethod = methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }

        // The getSuppressed lookup is performed but its result is not kept
        methods.firstOrNull { it.name == "getSuppressed" }
    }
}
