/*
 * Key function that returns null for any item it is given.
 */
package com.synovik.withdraw

class DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(obj: Any?): Nothing? = null

    companion object {
        @JvmField
        val INSTANCE = DefaultItemKey()
    }
}
