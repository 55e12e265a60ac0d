package com.synovik.withdraw

class ItemsDefault1 : (Any?) -> Nothing? {
    /**
     * Returns null for every argument. Callers share the single INSTANCE.
     */
    override fun invoke(obj: Any?): Nothing? = null

    companion object {
        @JvmField
        val INSTANCE = ItemsDefault1()
    }
}
