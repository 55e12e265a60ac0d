package com.talleren.ui.section.home

/**
 * A key function that returns null for every item, whatever its value.
 */
object ItemsDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
