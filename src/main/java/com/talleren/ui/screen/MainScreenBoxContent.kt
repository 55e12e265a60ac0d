/*
 * Places the header bar at the top centre of the enclosing Box and slides it in and out
 * vertically. Fullscreen mode removes the bar from composition entirely, while headerBarVisibility
 * only drives the slide animation. Every state holder received here is handed unchanged to
 * MainScreenHeaderContent, which reads them and writes back to the mutable ones.
 */
package com.talleren.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.enums.HeaderType

/**
 * Must be called inside a BoxScope, because the header is positioned with Modifier.align.
 */
@Composable
internal fun BoxScope.MainScreenBoxContent(
    headerBarVisibility: State<Boolean>,
    isFullscreen: State<Boolean>,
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
    // Hide header bar if in fullscreen
    if (!isFullscreen.value) {
        // Both offsets are the negative full height, so the bar enters from just above the top
        // edge and leaves the same way. When visible turns false, the content stays composed until
        // the exit animation finishes.
        AnimatedVisibility(
            visible = headerBarVisibility.value,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = slideInVertically(initialOffsetY = { -it }),
            exit = slideOutVertically(targetOffsetY = { -it }),
        ) {
            MainScreenHeaderContent(
                mainViewModel = mainViewModel,
                navController = navController,
                route = route,
                selectedIndex = selectedIndex,
                signInState = signInState,
                headerTitle = headerTitle,
                headerType = headerType,
                hasNotification = hasNotification,
                activityTooltip = activityTooltip,
                balanceText = balanceText,
                isAuthScreenVisible = isAuthScreenVisible,
                authType = authType
            )
        }
    }
}
