/*
 * Shows the exclusive carnival rewards section, framed by two 10 dp spacers, or nothing at all,
 * depending on the carnival data in carnivalList. The section receives the navigation controller
 * and both view models and handles its own actions; this item only decides whether it appears.
 */
package com.talleren.ui.screen.account

import androidx.navigation.NavController
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState
import com.quarevex.rewards.sections.ExclusiveRewardsSection
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.model.response.data.CarnivalListData

internal class CarnivalRewardsItem(
    private val navController: NavController,
    private val rewardsViewModel: RewardsViewModel,
    private val mainViewModel: MainViewModel,
    private val carnivalList: MutableState<CarnivalListData?>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Null data hides everything, and so does an actExpireTime that converts to 0. A null
        // actExpireTime makes the safe call yield null, which is not 0, so the section is shown.
        if (carnivalListValue(carnivalList) != null &&
            carnivalListValue(carnivalList)?.actExpireTime?.toInt() != 0
        ) {
            Spacer(
                androidx.compose.ui.Modifier
                    .height(10.dp),
            )
            // Passes cardSpacing 0.dp and showIcon false; the outer spacers provide the vertical
            // gaps instead.
            ExclusiveRewardsSection(
                modifier = Modifier,
                navController = navController,
                data = carnivalListValue(carnivalList),
                cardSpacing = 0.dp,
                showIcon = false,
                rewardsViewModel = rewardsViewModel,
                mainViewModel = mainViewModel,
            )

            Spacer(
                androidx.compose.ui.Modifier
                    .height(10.dp),
            )
        }
    }
}
