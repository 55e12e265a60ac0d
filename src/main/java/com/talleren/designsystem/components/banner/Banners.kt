/*
 * Shows promotional banners as an infinite carousel of clickable images and sends each tap to a
 * navigation handler. Each of the two composables picks the carousel or single-card size from the
 * item count and renders one Card per page. The GP variant first sorts its items. A tap passes the
 * page index and shared state (login flag, NavHostController, MainViewModel, game list,
 * HomeGameViewModel) to a handler. When logged in, the handler routes by subCategory; otherwise it
 * sets MainViewModel.callAuthPage.
 */
package com.talleren.designsystem.components.banner

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.rememberNavController
import com.talleren.common.AccountRoute
import com.talleren.common.HomeRoute
import com.talleren.common.TongitsRoute
import com.talleren.common.WalletRoute
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.BannerResp
import com.talleren.data.model.response.GPBannerData
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.designsystem.utils.getAdsCardDimensions
import com.talleren.designsystem.utils.getCarouselDimensions
import org.koin.androidx.compose.koinViewModel

/**
 * Renders one page per BannerResp in list order; each page's click handler reads the same list by
 * page index.
 */
@Composable
fun BannerSection(
    bannerResp: List<BannerResp>,
    modifier: Modifier = Modifier,
    loginState: Boolean = true,
    gameBaseAll: List<GameData> = mutableListOf(),
    navController: NavHostController = rememberNavController(),
    mainViewModel: MainViewModel = koinViewModel(),
    gameViewmodel: HomeGameViewModel = koinViewModel()
) {
    // ✅ Determine carousel vs single layout
    val isCarousel = bannerResp.size > 1
    // More than one item uses the carousel size; zero or one uses the ads-card size. The returned
    // pair is destructured into width and height for every page's image.
    val (width, height) = if (isCarousel) getCarouselDimensions() else getAdsCardDimensions()

    // A null picId returns from the Card content early, so that page shows an empty Card with no
    // click target.
    CarouselInfinite(
        modifier = modifier,
        pageCount = bannerResp.size,
    ) { page ->
        Card(
            modifier = Modifier.fillMaxSize(),
            content = {
                val picId = bannerResp[page].picId ?: return@Card
                FrescoImage(
                    url = picId,
                    modifier = Modifier
                        .size(width = width, height = height)
                        .clickable(
                            onClick = {
                                handleBannerClick(
                                    bannerResp,
                                    page,
                                    loginState,
                                    navController,
                                    mainViewModel,
                                    gameBaseAll,
                                    gameViewmodel
                                )
                            }
                        )
                )
            }
        )
    }
}

/**
 * Same flow as BannerSection, but pages come from a copy sorted by the sort field, with rounded
 * clipping and card elevation added.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun HomeGPBannerSection(
    modifier: Modifier = Modifier,
    bannerResp: List<GPBannerData>,
    navController: NavHostController = rememberNavController(),
    loginState: Boolean = true,
    gameBaseAll: List<GameData> = mutableListOf(),
    mainViewModel: MainViewModel = koinViewModel(),
    gameViewmodel: HomeGameViewModel = koinViewModel()
) {
    // Logs the whole incoming list on every recomposition of this composable.
    Log.d("HomeGPBannerSection", "gpBannerData: ${bannerResp}")
    // ✅ Determine carousel vs single layout
    val isCarousel = bannerResp.size > 1
    val (width, height) = if (isCarousel) getCarouselDimensions() else getAdsCardDimensions()
    // Swapping o1 and o2 in compareValues gives descending order, so sorts 1, 3, 2 display as 3,
    // 2, 1. compareValues ranks null below any value, so items with a null sort land last.
    val bannerFilter = bannerResp.sortedWith { o1, o2 ->
        compareValues(o2.sort, o1.sort)
    }

    // Passing an Int to RoundedCornerShape sets the corner radius as a percentage of the shape's
    // size.
    CarouselInfinite(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(15)),
        pageCount = bannerFilter.size,
    ) { page ->
        Card(
            modifier = Modifier.fillMaxSize(),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
            content = {
                val bannerUrl = bannerFilter[page].imgUrl
                FrescoImage(
                    url = bannerUrl,
                    modifier = Modifier
                        .fillMaxSize()
                        .size(width = width, height = height)
                        .clickable(
                            onClick = {
                                handleGpBannerClick(
                                    bannerFilter,
                                    page,
                                    loginState,
                                    navController,
                                    mainViewModel,
                                    gameBaseAll,
                                    gameViewmodel
                                )
                            }
                        )
                )
            }
        )
    }
}

@Composable
@Preview
private fun BannerSectionPreview() {
}

/**
 * Runs inside a navigate options block, so the selectedIndex write happens when that navigate call
 * builds its options.
 */
private fun NavOptionsBuilder.navigateWithPopUp(
    mainViewModel: MainViewModel,
    navController: NavHostController
) {
    mainViewModel.selectedIndex.value = 2
    // Inclusive pop of the graph's start destination clears the whole back stack, leaving the new
    // destination as the only entry.
    this.popUpTo(navController.graph.startDestinationId) {
        this.inclusive = true
    }
    // launchSingleTop keeps a second copy from stacking when the destination is already on top;
    // restoreState asks to restore any state saved for it.
    this.launchSingleTop = true
    this.restoreState = true
}

private fun NavOptionsBuilder.navigateGpWithPopUp(
    mainViewModel: MainViewModel,
    navController: NavHostController
) {
    mainViewModel.selectedIndex.value = 2
    this.popUpTo(navController.graph.startDestinationId) {
        this.inclusive = true
    }
    this.launchSingleTop = true
    this.restoreState = true
}


/**
 * Does nothing for a subCategory other than "1", "2" or "3". Logged-out taps never navigate.
 */
private fun handleBannerClick(
    bannerList: List<BannerResp>,
    index: Int,
    loginState: Boolean,
    navController: NavHostController,
    mainViewModel: MainViewModel,
    gameBaseAll: List<GameData>,
    gameViewmodel: HomeGameViewModel
) {
    val banner = bannerList[index]
    if (loginState) {
        // subCategory is matched as a string, so values like "01" fall through to no action.
        when (banner.subCategory) {
            "1" -> {
                // Links are compared as exact strings, including the literal {String} text, so any
                // link not equal to one of the four leaves the tap with no effect.
                if (banner.redirectLink == "gamezone://openAccount.account") {
                    navController.navigate(AccountRoute)
                } else if (banner.redirectLink == "gamezone://openWallet.account?tab={String}") {
                    navController.navigate(WalletRoute)
                } else if (banner.redirectLink == "gamezone://openHome.home?tab={String}") {
                    navController.navigate(HomeRoute)
                    // Set after navigating to HomeRoute, unlike the Tongits branch, which sets
                    // index 2 through navigateWithPopUp.
                    mainViewModel.selectedIndex.value = 0
                } else if (banner.redirectLink == "gamezone://openTongits.home") {
                    navController.navigate(TongitsRoute) {
                        navigateWithPopUp(mainViewModel, navController)
                    }
                }
            }

            "2" -> {
                banner.redirectLink?.let {
                    navController.navigate("web/${0}/" + Uri.encode(banner.redirectLink))
                }
            }

            "3" -> {
                // Only the first GameData whose gameId matches is used; with no match the tap does
                // nothing.
                val findBaseGame = gameBaseAll.filter { it.gameId == banner.gameId }
                if (findBaseGame.isNotEmpty()) {
                    val findGame = findBaseGame[0]
                    // Prefixes platformId with the literal C66, so platformId 5 gives C665.
                    val hash = "C66" + findGame.platformId
                    // Builds the route from three fields; platformId 5, id 12 and gameType 1 give
                    // game/5/12/1.
                    navController.navigate(
                        "game/" + findGame.platformId + "/" + findGame.id + "/" + findGame.gameType
                    )
                    // Both intents are sent after navigation starts: first the current-game
                    // lookup, then the in-game URL request, which carries the banner's jumpJson.
                    gameViewmodel.processIntent(GameIntent.GetCurrentGame(findGame.id,findGame.platformId))
                    gameViewmodel.processIntent(GameIntent.InGameUrlTongits(findGame,hash,jumpParam = banner.jumpJson))
                }
            }
        }
    } else {
        // loginState is false here, so this always stores true.
        mainViewModel.callAuthPage.value = !loginState
    }
}


/**
 * Mirror of handleBannerClick for GPBannerData. bannerList must be the same sorted list the
 * carousel displays, or index selects a different banner.
 */
private fun handleGpBannerClick(
    bannerList: List<GPBannerData>,
    index: Int,
    loginState: Boolean,
    navController: NavHostController,
    mainViewModel: MainViewModel,
    gameBaseAll: List<GameData>,
    gameViewmodel: HomeGameViewModel
) {
    val banner = bannerList[index]
    if (loginState) {
        when (banner.subCategory) {
            "1" -> {
                if (banner.redirectLink == "gamezone://openAccount.account") {
                    navController.navigate(AccountRoute)
                } else if (banner.redirectLink == "gamezone://openWallet.account?tab={String}") {
                    navController.navigate(WalletRoute)
                } else if (banner.redirectLink == "gamezone://openHome.home?tab={String}") {
                    navController.navigate(HomeRoute)
                    mainViewModel.selectedIndex.value = 0
                } else if (banner.redirectLink == "gamezone://openTongits.home") {
                    navController.navigate(TongitsRoute) {
                        navigateGpWithPopUp(mainViewModel, navController)
                    }
                }
            }

            "2" -> {
                banner.redirectLink?.let {
                    // Same single-segment encoding as the BannerResp handler; a null redirectLink
                    // does nothing.
                    navController.navigate("web/${0}/" + Uri.encode(banner.redirectLink))
                }
            }

            "3" -> {
                // The first matching game drives the route, the hash and both intents, exactly as
                // in handleBannerClick.
                val findBaseGame = gameBaseAll.filter { it.gameId == banner.gameId }
                if (findBaseGame.isNotEmpty()) {
                    val findGame = findBaseGame[0]
                    val hash = "C66" + findGame.platformId
                    navController.navigate(
                        "game/" + findGame.platformId + "/" + findGame.id + "/" + findGame.gameType
                    )
                    gameViewmodel.processIntent(GameIntent.GetCurrentGame(findGame.id,findGame.platformId))
                    gameViewmodel.processIntent(GameIntent.InGameUrlTongits(findGame,hash,jumpParam = banner.jumpJson))
                }
            }
        }
    } else {
        // Reached only when logged out, so this always stores true and requests the auth page.
        mainViewModel.callAuthPage.value = !loginState
    }
}
