package com.talleren.ui.screen.rewards

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.DepositRewardsData
import com.talleren.data.model.response.IdData
import com.talleren.ui.screen.rewards.section.ClaimingDepositRewardSection

/**
 * Lazy-list item that shows a 3 dp spacer above the deposit reward claim section. The item scope
 * and index are not used.
 */
internal class DepositRewardItem(
    private val navController: NavController,
    private val mainViewModel: MainViewModel,
    private val onClaim: () -> Unit,
    private val depositRewardState: State<DepositRewardsData?>,
    private val getByID: State<ApiResponse<IdData>?>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, index: Int) {
        Spacer(Modifier.height(3.dp))
        // The reward counts as qualified only when ekycStatus equals 1. A missing response or body
        // gives false, and customerData is then null.
        ClaimingDepositRewardSection(
            navController = navController,
            mainViewModel = mainViewModel,
            customerData = getByID.value?.body,
            depositRewards = depositRewardState.value,
            qualifiedReward = getByID.value?.body?.ekycStatus == 1,
            onClaim = { onClaim() }
        )
    }
}
