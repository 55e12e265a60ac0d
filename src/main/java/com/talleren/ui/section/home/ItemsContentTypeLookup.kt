/*
 * Gets an index's content type by passing items[index] to contentType.
 */
package com.talleren.ui.section.home

class ItemsContentTypeLookup(
    private val contentType: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
