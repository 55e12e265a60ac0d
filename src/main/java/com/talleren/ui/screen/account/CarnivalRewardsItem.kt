package com.talleren.ui.screen.account

import D3.U
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c0.g0_2
import com.quarevex.rewards.sections.ExclusiveRewardsSection
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.model.response.data.CarnivalListData

/**
 * List item for the exclusive rewards section. It renders nothing unless carnival data is present
 * and active.
 */
internal class CarnivalRewardsItem(
    private val navController: U,
    private val rewardsViewModel: RewardsViewModel,
    private val mainViewModel: MainViewModel,
    private val carnivalList: g0_2<CarnivalListData?>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Requires loaded data and an actExpireTime that is non-zero after toInt(). A null
        // actExpireTime still passes, because null != 0.
        if (carnivalListValue(carnivalList) != null &&
            carnivalListValue(carnivalList)?.actExpireTime?.toInt() != 0
        ) {
            // Both spacers sit inside the condition, so a hidden section leaves no gap in the
            // list.
            Spacer(
                androidx.compose.ui.Modifier
                    .height(10.dp),
            )
            ExclusiveRewardsSection(
                modifier = Modifier,
                navController = navController,
                carnivalList = carnivalListValue(carnivalList),
                type = 0,
                isPreviewEnable = false,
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
