/*
 * Maps a list position to the key computed for the item at that position.
 */
package com.synovik.withdraw

internal class ItemKeyLookup(
    private val key: Function1<Any?, Any>,
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
