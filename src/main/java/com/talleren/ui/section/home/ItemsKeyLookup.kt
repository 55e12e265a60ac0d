/*
 * Gets an index's key by passing items[index] to key; out-of-range indexes throw.
 */
package com.talleren.ui.section.home

class ItemsKeyLookup(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
