/*
 * Builds the right-hand venue column, sized by a design-system helper, with a top card and a set
 * of bottom cards that both receive the same game blocks. Each card action navigates to the game
 * screen with a category index. The index is found by matching a fixed name case-insensitively in
 * defaultGameCategoryList. If a name is absent, indexOfFirst yields -1, and that value goes to
 * GameRoute unchanged.
 */
package com.talleren.ui.component.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.talleren.common.GameRoute
import com.talleren.data.model.response.GameBlockData
import com.talleren.designsystem.utils.getVenueRightCardContainerDimensions
import com.talleren.ui.model.defaultGameCategoryList

@Composable
fun VenueRightCardsContainer(
    navController: NavHostController,
    list: List<GameBlockData> = arrayListOf()
) {

    // The helper's result is destructured as width then height, so its component order must match.
    val (widthDp, heightDp) = getVenueRightCardContainerDimensions()
    Column(
        modifier = Modifier.size(width = widthDp, height = heightDp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // These lookups sit inside the Column content without remember, so they rerun on every
        // recomposition of it.
        val liveCategoryIndex = defaultGameCategoryList.indexOfFirst { category ->
            category.categoryName.equals("Live", ignoreCase = true)
        }
        val spinCategoryIndex = defaultGameCategoryList.indexOfFirst { category ->
            category.categoryName.equals("Spin", ignoreCase = true)
        }
        val tableCategoryIndex = defaultGameCategoryList.indexOfFirst { category ->
            category.categoryName.equals("Table", ignoreCase = true)
        }
        val bingoCategoryIndex = defaultGameCategoryList.indexOfFirst { category ->
            category.categoryName.equals("Bingo", ignoreCase = true)
        }
        val allCategoryIndex = defaultGameCategoryList.indexOfFirst { category ->
            category.categoryName.equals("ALL", ignoreCase = true)
        }
        // The top card maps its first and second actions to Live and Spin; the lambdas capture the
        // indices computed above.
        VenueRightTopCard(
            gameBlocks = list,
            onFirstAction = { navigateToGame2(navController, liveCategoryIndex) },
            onSecondAction = { navigateToGame2(navController, spinCategoryIndex) },
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The bottom cards map their three actions to Table, Bingo and ALL, in that order.
        VenueRightBottomCards(
            gameBlocks = list,
            onFirstAction = { navigateToGame2(navController, tableCategoryIndex) },
            onSecondAction = { navigateToGame2(navController, bingoCategoryIndex) },
            onThirdAction = { navigateToGame2(navController, allCategoryIndex) },
        )
    }
}

@Composable
@Preview(showBackground = true)
@Preview(showBackground = true, device = Devices.TABLET)
private fun VenueRightCardsContainerPreview() {
    // Relies on the empty default list.
    VenueRightCardsContainer(rememberNavController())
}

// Opens the game screen for the given category, clearing the back stack up to the start destination.
fun navigateToGame2(
    navController: NavHostController,
    categoryIndex: Int
) {
    navController.navigate(GameRoute(categoryIndex)) {
        // Inclusive also removes the start destination, so no screen of this graph stays beneath
        // the game screen.
        popUpTo(navController.graph.startDestinationId) { inclusive = true }
        // Avoids stacking a second copy when that game destination is already on top.
        launchSingleTop = true
    }
}
