package com.talleren.ui.screen.rewards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.quarevex.rewards.sections.PlayToWinRewardsSection
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel

/**
 * Lazy-list item for the play-to-win section (RewardsScreen's games section). Login status is
 * passed as the current Boolean value.
 */
@Composable
internal fun RewardsGameSection(
    mainViewModel: MainViewModel,
    gameViewModel: HomeGameViewModel,
    navController: NavController,
    isLoginStatus: Boolean
) {
    PlayToWinRewardsSection(
        modifier = Modifier,
        showAuth = isLoginStatus,
        mainViewModel = mainViewModel,
        gameViewModel = gameViewModel,
        navController = navController
    )
}
