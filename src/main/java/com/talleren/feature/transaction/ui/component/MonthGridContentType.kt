/*
 * Adapts an element-based content type lambda to the lazy list's index-based form.
 */
package com.talleren.feature.transaction.ui.component

class MonthGridContentType(
    private val contentType: (List<String>) -> Any?,
    private val items: List<List<String>>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
