/*
 * Builds the header bar and wires its callbacks to navigation and view-model state. Sign-in and
 * sign-up open the auth screen with the matching AuthType, while wallet and logo change the
 * selected tab. Back picks a destination from the current route string and then refreshes the
 * balance, and the last two callbacks open notices or the support chat. A null balance or tooltip
 * text reaches the bar as an empty string.
 */
package com.talleren.ui.screen

import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.talleren.common.HomeRoute
import com.talleren.common.MainIntent
import com.talleren.common.NoticeRoute
import com.talleren.common.RewardRoute
import com.talleren.common.WalletRoute
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.enums.HeaderType
import com.talleren.feature.support.ZohoManager
import com.talleren.ui.component.HeaderBar
import com.talleren.ui.component.cards.navigateToGame2

@Composable
internal fun AnimatedVisibilityScope.MainScreenHeaderContent(
    mainViewModel: MainViewModel,
    navController: NavController,
    route: State<String?>,
    selectedIndex: State<Int>,
    signInState: MutableState<Boolean>,
    headerTitle: State<String>,
    headerType: State<HeaderType>,
    hasNotification: State<Boolean>,
    activityTooltip: State<String?>,
    balanceText: MutableState<String?>,
    isAuthScreenVisible: MutableState<Boolean>,
    authType: MutableState<AuthType?>
) {
    Log.d("MainScreen", "HeaderBar: ${signInState.value}")
    HeaderBar(
        headerTitle.value,
        headerType.value,
        mainViewModel,
        navController,
        signInState.value,
        hasNotification.value,
        balanceText.value.orEmpty(),
        activityTooltip.value.orEmpty(),
        // sign in
        {
            isAuthScreenVisible.value = true
            authType.value = AuthType.SIGN_IN
        },
        // sign up
        {
            isAuthScreenVisible.value = true
            authType.value = AuthType.SIGN_UP
        },
        // wallet
        {
            // Hides the header before moving to the wallet and marks tab 3 as selected.
            mainViewModel.headerBarVisibility.value = false
            navController.navigate(WalletRoute)
            mainViewModel.selectedIndex.value = 3
        },
        // back
        {
            Log.d("TESSSST", route.value.toString())
            // Matches on the route's string form. "HomeRoute" and "RewardRoute" go to those
            // routes, a game route such as "HomeGameRoute/42" reopens game 42, and anything else
            // falls back to RewardRoute(0). The route must be non-null once the first two cases
            // fail.
            when {
                route.value == "HomeRoute" -> navController.navigate(HomeRoute)
                route.value == "RewardRoute" -> navController.navigate(RewardRoute(0))
                // The last path segment is parsed as the game id, with 0 used when it is not an
                // integer. navController must be a NavHostController for the cast to succeed.
                route.value!!.matches(Regex("HomeGameRoute/\\d+")) -> navigateToGame2(navController as NavHostController,
                    route.value!!.split("/").lastOrNull()?.toIntOrNull() ?: 0)

                else -> navController.navigate(RewardRoute(0))
            }
            // Runs after every branch, so any back press clears the sub-tab flag and requests a
            // fresh balance.
            mainViewModel.isSubTab.value = false
            mainViewModel.processIntent(MainIntent.GetBalance)
        },
        // logo
        {
            // Does nothing when tab 0 is already selected. Otherwise it pops everything up to and
            // including the start destination and opens a single HomeRoute.
            if (selectedIndex.value != 0) {
                mainViewModel.selectedIndex.value = 0
                navController.navigate(HomeRoute) {
                    popUpTo(navController.graph.startDestinationId) { inclusive = true }
                    launchSingleTop = true
                }
            }
        },
        // notifications
        {
            navController.navigate(NoticeRoute)
        },
        // support chat
        {
            ZohoManager.getInstance().showZohoChat()
        }
    )
}
