/*
 * Turns each emitted first-visible index into a flag: showScrollToTop is true for any index above
 * zero and false at index 0.
 */
package com.synovik.kyc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ScrollToTopCollector<T>(private val showScrollToTop: MutableState<Boolean>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        showScrollToTop.value = value > 0
    }
}
