package com.talleren.wallet.components

import H.o_2
import androidx.compose.runtime.Composable
import com.talleren.data.model.response.data.DepositProgresResp

/**
 * Throws when taskData is null or empty, the first entry's taskPrize is null, or index is outside
 * that prize list.
 */
class DepositRewardInfoItemContent(private val depositProgress: DepositProgresResp) {

    @Composable
    fun invoke(scope: o_2, index: Int) {
        val taskPrize = (depositProgress.taskData?.get(0)?.taskPrize!!)[index]
        DepositRewardItem(prize = taskPrize, width = 48f)
    }
}
