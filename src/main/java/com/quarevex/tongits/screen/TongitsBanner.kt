/*
 * Renders the Tongits banner row by handing the filtered banners, navigation controller, login
 * flag, full game list and both view models unchanged to HomeGPBannerSection. It keeps no state of
 * its own, so the banner section gets the caller's current values on each recomposition.
 */
package com.quarevex.tongits.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GPBannerData
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.components.banner.HomeGPBannerSection

/**
 * Banner row of the Tongits list; shown only while there are banners to display.
 */
@Composable
fun TongitsBanner(
    filterBanner: List<GPBannerData>,
    navController: NavHostController,
    mainViewModel: MainViewModel,
    gameViewModel: HomeGameViewModel,
    loginState: Boolean,
    gameBaseAll: List<GameData>,
) {
    // With an empty list nothing is emitted, so the row takes no layout space.
    if (filterBanner.isNotEmpty()) {
        HomeGPBannerSection(
            modifier = Modifier,
            bannerResp = filterBanner,
            navController = navController,
            loginState = loginState,
            gameBaseAll = gameBaseAll,
            mainViewModel = mainViewModel,
            gameViewmodel = gameViewModel,
        )
    }
}
