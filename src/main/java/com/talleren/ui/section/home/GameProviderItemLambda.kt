/*
 * Packages item data, a shared mutable index and a click callback into a function object that
 * passes them, with its receiver, to buildHorizontalStaggeredItems.
 */
package com.talleren.ui.section.home

import J.v_2
import kotlin.jvm.internal.Ref

class GameProviderItemLambda(
    val items: List<Any?>,
    val count: Int,
    val indexRef: Ref.IntRef,
    val itemWidth: Float,
    val itemSpacing: Float,
    val onItemClick: (Int) -> Unit
) : Function1<v_2, Unit> {
    override fun invoke(receiver: v_2): Unit {
        val scope = receiver
        buildHorizontalStaggeredItems(items, count, indexRef, itemWidth, itemSpacing, onItemClick, scope)
    }
}
