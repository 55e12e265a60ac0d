/*
 * Shows one prize of the selected deposit tier: the entry at index among the tier's prizes.
 */
package com.talleren.ui.section.wallet

import androidx.compose.runtime.Composable
import com.talleren.data.model.response.data.DepositProgresResp
import com.talleren.data.model.response.data.TaskPrize

@Composable
internal fun DepositRewardInfoItemContent(
    depositProgress: DepositProgresResp,
    showPosition: Int,
    index: Int
) {
    // An empty TaskPrize() is shown when the tier has no prize list. A null taskData throws.
    DepositRewardItem(
        animateVisibility = 60F,
        prize = depositProgress.taskData!![showPosition].taskPrize?.get(
            index
        ) ?: TaskPrize()
    )
}
