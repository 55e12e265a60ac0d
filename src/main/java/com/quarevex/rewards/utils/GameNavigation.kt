/*
 * Navigates to the route of the given game kind after clearing the back stack down through the
 * graph's start destination.
 */
package com.quarevex.rewards.utils

import com.talleren.common.GameRoute
import com.talleren.common.utils.GameKind
import androidx.navigation.NavController

fun navigateToGame(navController: NavController, gameKind: GameKind) {
    navController.navigate(GameRoute(gameKind.gameRoute)) {
        // Drop everything above the graph's start destination, including it
        popUpTo(navController.graph.startDestinationId) {
            inclusive = true
        }
        // Reuses the game entry if it is already on top instead of stacking a copy.
        launchSingleTop = true
    }
}
