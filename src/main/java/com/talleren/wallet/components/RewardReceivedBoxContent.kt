/*
 * Shows the given prizes in a lazily composed horizontal row, 10 dp apart, and sizes each item
 * from the enclosing box's maximum width. invoke reads that width and passes it with the list to
 * buildLazyRowContent, which emits one RewardInfoItem per prize.
 */
package com.talleren.wallet.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.talleren.data.model.response.data.TaskPrize

class RewardReceivedBoxContent(private val list: List<TaskPrize>) {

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
        // The width is read as a plain dp Float. For example, a 370 dp box gives items of (370 -
        // 20) / 3.5 = 100 dp.
        val parentWidth = scope.maxWidth.value
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            content = fun LazyListScope.() {
                buildLazyRowContent(
                    list, parentWidth
                )
            }
        )
    }
}
