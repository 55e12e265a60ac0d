package com.talleren.ui.screen.rewards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.quarevex.rewards.sections.PlayToWinRewardsSection
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel

/**
 * Lazy-list item for the play-to-win section. Login status is passed as the current Boolean value,
 * read on each invocation, and the item scope and index are ignored.
 */
internal class PlayToWinRewardItem(
    private val mainViewModel: MainViewModel,
    private val gameViewModel: HomeGameViewModel,
    private val navController: NavController,
    private val isLoginStatus: MutableState<Boolean>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, index: Int) {
        PlayToWinRewardsSection(
            modifier = Modifier,
            isLoginStatus = isLoginStatus.value,
            mainViewModel = mainViewModel,
            viewModel = gameViewModel,
            navController = navController
        )
    }
}
