package com.talleren.ui.screen.rewards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.x
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quarevex.rewards.sections.ExclusiveRewardsSection
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsViewModel

/**
 * Lazy-list item content for the exclusive rewards section. The item scope and index are ignored,
 * so every use renders the same section.
 */
internal class ExclusiveRewardsItem(
    private val navController: NavController,
    private val rewardsViewModel: RewardsViewModel,
    private val mainViewModel: MainViewModel,
    private val carnivalList: MutableState<List<Carnival?>>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, index: Int) {
        // Exclusive Rewards Section
        Box(
            modifier = Modifier.x().padding(start = 14.dp),
            contentAlignment = Alignment.f
        ) {
            // hasQualifiedReward is always false here, whatever the carnival list holds. The list
            // is read from its state on each invocation.
            ExclusiveRewardsSection(
                modifier = Modifier,
                navController = navController,
                carnivalList = carnivalList.value,
                hasQualifiedReward = false,
                rewardsViewModel = rewardsViewModel,
                mainViewModel = mainViewModel
            )
        }
    }
}
