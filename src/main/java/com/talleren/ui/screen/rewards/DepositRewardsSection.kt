/*
 * Places a 3 dp gap above the deposit reward claim block and passes it the optional identity
 * response, so the block can show the user's data and KYC state; verify only calls onClaim.
 */
package com.talleren.ui.screen.rewards

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.DepositRewardsData
import com.talleren.data.model.response.IdData
import com.talleren.ui.screen.rewards.section.ClaimingDepositRewardSection

/**
 * Lazy-list item that shows a 3 dp spacer above the deposit reward claim section.
 */
@Composable
internal fun DepositRewardsSection(
    navController: NavController,
    mainViewModel: MainViewModel,
    onClaim: () -> Unit,
    depositRewardsData: DepositRewardsData,
    idData: ApiResponse<IdData>?
) {
    Spacer(Modifier.height(3.dp))
    // isKYCVerified is true only when ekycStatus is exactly 1; a null response, a null body or any
    // other status such as 0 gives false.
    ClaimingDepositRewardSection(
        navController = navController,
        model = mainViewModel,
        data = idData?.body,
        depositRewardsData = depositRewardsData,
        isKYCVerified = idData?.body?.ekycStatus == 1,
        onVerify = { onClaim() }
    )
}
