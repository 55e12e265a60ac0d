/*
 * Shows the given prizes in a lazily composed horizontal row, 10 dp apart and inset 12 dp at each
 * end. Each item is sized from the enclosing box's maximum width. invoke reads that width and
 * passes it with the list to buildLazyRowContent, which emits one RewardInfoItem per prize.
 */
package com.talleren.wallet.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.talleren.data.model.response.data.TaskPrize

class RewardReceivedBoxContentWithPadding(private val list: List<TaskPrize>) {

    private fun LazyListScope.buildLazyRowContent(
        list: List<TaskPrize>,
        parentWidth: Float
    ) {
        items(
            items = list,
        ) {
            // Item width: the row width minus spacing, shared by three and a half items
            RewardInfoItem(((parentWidth - 20) / 3.5f).dp, it)
        }
    }

    @Composable
    fun invoke(scope: BoxWithConstraintsScope) {
        // A 370 dp box still gives (370 - 20) / 3.5 = 100 dp items, because the 12 dp end padding
        // is not subtracted here.
        val parentWidth = scope.maxWidth.value
        LazyRow(
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            content = fun LazyListScope.() {
                buildLazyRowContent(
                    list, parentWidth
                )
            }
        )
    }
}
