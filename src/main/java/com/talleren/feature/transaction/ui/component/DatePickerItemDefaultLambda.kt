/*
 * A one-argument function that ignores its argument and always returns null, shared through
 * INSTANCE.
 */
package com.talleren.feature.transaction.ui.component

import kotlin.jvm.internal.Lambda

class DatePickerItemDefaultLambda : Lambda<Void?>(1), (Any?) -> Void? {
    override fun invoke(item: Any?): Void? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = DatePickerItemDefaultLambda()
    }
}
