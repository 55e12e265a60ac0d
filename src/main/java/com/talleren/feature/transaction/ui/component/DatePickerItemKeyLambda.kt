/*
 * Maps an index to a key by applying key to the entry of items at that index; the untyped invoke
 * first casts the index to Number.
 */
package com.talleren.feature.transaction.ui.component

import kotlin.jvm.internal.Lambda

class DatePickerItemKeyLambda(
    internal val key: (Any?) -> Any?,
    internal val items: List<*>
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return invoke((index as Number).toInt())
    }

    fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
