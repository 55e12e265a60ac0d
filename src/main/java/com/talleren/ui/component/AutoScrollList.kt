/*
 * Shows items as an endlessly wrapping vertical list that jumps forward on a timer. Virtual rows
 * map to items by modulo, and a measured row sets the viewport height so that batchCount rows fit.
 * A timer effect advances batchCount rows each transitionTime milliseconds, and a second effect
 * pauses it during user scrolls.
 */
package com.talleren.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize

@Composable
fun <T> AutoScrollList(
    items: List<T>,
    batchCount: Int = 2,
    transitionTime: Long = 2000,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit
) {
    // With three items, Int.MAX_VALUE / 2 is 1073741823, which divides by 3, so the start index
    // stays 1073741823 and maps to item 0; items must be non-empty or the modulo throws.
    val VIRTUAL_ITEM_COUNT = Int.MAX_VALUE

    // Start near the middle of the virtual range, aligned to the first item
    val listState = rememberLazyListState(VIRTUAL_ITEM_COUNT / 2 - VIRTUAL_ITEM_COUNT / 2 % items.size)

    var itemSize by remember { mutableStateOf(IntSize.Zero) }

    var continueScrolling by remember { mutableStateOf(true) }
    val density = LocalDensity.current

    // Keyed on Unit, so the loop starts once and runs while the composable stays in composition;
    // scrollToItem jumps without animation.
    LaunchedEffect(Unit) {
        kotlinx.coroutines.delay(transitionTime)
        while (true) {
            if (continueScrolling)
                listState.scrollToItem(listState.firstVisibleItemIndex + batchCount)
            kotlinx.coroutines.delay(transitionTime)
        }
    }

    // Restarts whenever a scroll starts or stops, so the flag tracks the gesture.
    LaunchedEffect(listState.isScrollInProgress) {
        continueScrolling = !listState.isScrollInProgress
    }

    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .height(
                with(density) { (itemSize.height * batchCount).toDp() }
            ),
        state = listState
    ) {
        items(VIRTUAL_ITEM_COUNT) { index ->
            val realIndex = index % items.size
            // Every laid-out row overwrites itemSize, so the viewport height follows the row
            // measured last.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinate ->
                        itemSize = coordinate.size
                    }
            ) {
                content(items[realIndex])
            }
        }

    }
}
