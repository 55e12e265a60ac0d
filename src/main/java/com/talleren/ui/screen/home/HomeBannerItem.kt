/*
 * Draws the banner row of a home-screen lazy list from state holders supplied when the item is
 * built. When the filtered banner list has entries, they go to HomeGPBannerSection together with
 * the current login flag, the full game list and both view models. Otherwise a fixed placeholder
 * drawable is drawn in the same spot. Each State is read inside the composable invoke, so a change
 * to any of them recomposes this row.
 */
package com.talleren.ui.screen.home

import N.f_2
import ab.a_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GameBase
import com.talleren.designsystem.R
import com.talleren.designsystem.components.banner.HomeGPBannerSection
import k4.s_2

private class HomeBannerItem(
    private val filterBanner: State<List<String>>,
    private val navController: NavController,
    private val mainViewModel: MainViewModel,
    private val gameViewmodel: HomeGameViewModel,
    private val loginStateDelegate: MutableState<Boolean>,
    private val gameBaseAllDelegate: State<List<GameBase>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // An empty list, for example before banners have loaded, selects the placeholder branch.
        if (filterBanner.value.isNotEmpty()) {
            // The login flag and game list are passed as plain values read now, so the section
            // sees each new value only when this item recomposes.
            HomeGPBannerSection(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 14.dp),
                bannerList = filterBanner.value,
                navController = navController,
                isLoggedIn = loginStateDelegate.value,
                gameBaseAll = gameBaseAllDelegate.value,
                mainViewModel = mainViewModel,
                gameViewmodel = gameViewmodel
            )
        } else {
            // The placeholder is a design-system drawable resource id, not a loaded image.
            val bannerPlaceHolder = R.drawable.banner_place_holder
            // The image fills the full width at 135 dp tall. Its modifier is wrapped by a_2.j with
            // f_2.a(15), then given the same 8 dp top and 14 dp horizontal padding as the banner
            // section, so both branches sit in the same place.
            s_2.b(
                bannerPlaceHolder,
                "Placeholder",
                a_2.j(
                    Modifier
                        .fillMaxWidth(1f)
                        .height(135.dp),
                    f_2.a(15)
                )
                    .padding(top = 8.dp)
                    .padding(horizontal = 14.dp)
            )
        }
    }
}
