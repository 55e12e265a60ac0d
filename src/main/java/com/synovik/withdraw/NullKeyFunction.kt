/*
 * Key function that returns null for every item it is given.
 */
package com.synovik.withdraw

internal object NullKeyFunction : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        @Suppress("RedundantNullableReturnType")
        return null
    }
}
