package com.talleren.wallet.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import com.talleren.designsystem.components.GZWordCommonText
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
fun <T> InfiniteColumn(
    modifier: Modifier = Modifier,
    itemHeight: Dp,
    items: List<T>,
    initialItem: T,
    delay: Long = 3000,
    content: @Composable (T) -> Unit
) {
    val scrollState: LazyListState = rememberLazyListState()
    val lastSelectedIndex = remember { mutableIntStateOf(0) }
    // Held in state so that rows read the list set by the effect below; a new list (one that
    // comes after an empty list, say) gets a new state at once.
    val itemList = remember(items) { mutableStateOf(items) }
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = scrollState)
    if(items.size > 1) {
        LaunchedEffect(items){
            // Start near the middle of the virtually infinite list, one item before the initial item
            val index = items.indexOf(initialItem) - 1
            // Adding a multiple of items.size keeps the modulo mapping unchanged and leaves room
            // to scroll both ways. For 5 items with the initial item first: -1 + 214748364 * 5 =
            // 1073741819, which shows the fifth item.
            val realIndex = index + ((Int.MAX_VALUE / 2) / items.size) * items.size
            // Updates the backing state list
            itemList.value = items
            lastSelectedIndex.intValue = realIndex
            scrollState.scrollToItem(realIndex)
        }

        // Advances one row every delay milliseconds and skips a tick while a scroll is in
        // progress. It is keyed on Unit, so it does not restart when items change.
        LaunchedEffect(Unit) {
            while (isActive) {
                delay(delay)
                if(!scrollState.isScrollInProgress) {
                    scrollState.scrollToItem(scrollState.firstVisibleItemIndex + 1)
                }
            }
        }
    }

    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .height(itemHeight),
        state = scrollState,
        flingBehavior = flingBehavior
    ) {
        // Int.MAX_VALUE rows make the list effectively endless, and each index wraps onto itemList
        // by modulo. A single item gets one row and no scrolling; an empty list gets no rows.
        items(if (items.size <= 1) items.size else Int.MAX_VALUE) { index ->
            val actual = itemList.value[index % itemList.value.size]
            content(actual)
        }
    }
}


@Composable
fun InfiniteColumnPreview() {
    val list = listOf("First", "Second", "Third", "Fourth", "Fifth")
    var selected by remember { mutableStateOf(list.first()) }
    InfiniteColumn(
        itemHeight = 70.dp,
        items = list,
        initialItem = selected,
    ) {
        Box(
            modifier = Modifier
                .height(70.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
               GZWordCommonText(it)
                GZWordCommonText(selected)
            }

        }
    }
}
