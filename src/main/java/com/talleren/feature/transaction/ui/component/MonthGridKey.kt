/*
 * Turns a list index into a row key via the element-based lambda.
 */
package com.talleren.feature.transaction.ui.component

class MonthGridKey(
    private val key: (List<String>) -> Any,
    private val items: List<List<String>>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
