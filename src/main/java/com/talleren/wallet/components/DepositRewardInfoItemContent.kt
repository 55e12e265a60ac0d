/*
 * Draws the grid cell at index from the first task's prize list.
 */
package com.talleren.wallet.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.talleren.data.model.response.data.DepositProgresResp

class DepositRewardInfoItemContent(private val depositProgress: DepositProgresResp) {

    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // Needs non-null taskData, a taskPrize on entry 0 and an index inside that list, or this
        // throws.
        val taskPrize = (depositProgress.taskData?.get(0)?.taskPrize!!)[index]
        DepositRewardItem(prize = taskPrize, height = 48f)
    }
}
