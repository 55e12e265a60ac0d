package com.quarevex.tongits.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.designsystem.components.banner.HomeGPBannerSection

/**
 * Banner row of the Tongits list; shown only while there are banners to display.
 */
class TongitsScreenBannerItem(
    private val filterBanner: State<List<Any>>,
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
    private val gameViewModel: HomeGameViewModel,
    private val loginState: MutableState<Boolean>,
    private val gameBaseAll: State<List<Any>>,
) {

    /**
     * The banner, login and game-list states are read here, so the row recomposes when any of them
     * changes. The thisItem scope is not used.
     */
    @Composable
    operator fun invoke(thisItem: LazyItemScope) {
        // An empty banner list renders nothing, so the row takes no space until banners arrive.
        if (filterBanner.value.isNotEmpty()) {
            HomeGPBannerSection(
                modifier = Modifier,
                bannerModel = filterBanner.value,
                navHostController = navController,
                isLoggedInUser = loginState.value,
                listFruitGames = gameBaseAll.value,
                mainViewModel = mainViewModel,
                gameViewModel = gameViewModel,
            )
        }
    }
}
