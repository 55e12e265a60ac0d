package com.talleren.ui.screen.rewards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quarevex.rewards.sections.ExclusiveRewardsSection
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.model.response.data.CarnivalListData

/**
 * Lazy-list item content for the exclusive rewards section (RewardsScreen's carnival card).
 */
@Composable
internal fun CarnivalSection(
    navController: NavController,
    rewardsViewModel: RewardsViewModel,
    mainViewModel: MainViewModel,
    carnivalList: CarnivalListData?
) {
    // Exclusive Rewards Section
    Box(
        modifier = Modifier.fillMaxWidth().padding(start = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        // The icon is never shown here (showIcon = false), whatever the carnival list holds.
        ExclusiveRewardsSection(
            modifier = Modifier,
            navController = navController,
            data = carnivalList,
            showIcon = false,
            rewardsViewModel = rewardsViewModel,
            mainViewModel = mainViewModel
        )
    }
}
