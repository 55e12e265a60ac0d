/*
 * Key lambda that returns null for every month row it receives.
 */
package com.talleren.feature.transaction.ui.component

object MonthGridNoKey : Function1<List<String>, Void?> {
    override fun invoke(item: List<String>): Void? = null
}
