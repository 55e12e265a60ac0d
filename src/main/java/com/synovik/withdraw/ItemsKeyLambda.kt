/*
 * Maps a list index to the key that the given function computes for that item.
 */
package com.synovik.withdraw

class ItemsKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
