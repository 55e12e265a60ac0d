/*
 * Renders the home screen's game provider block, where each provider becomes a rounded logo card
 * that passes its provider to the caller's onClick. GameProviderSection can draw a header whose
 * see-all action navigates through the NavController. It then picks a layout by orientation: a
 * non-scrolling three-column vertical grid sized up front to hold every row, or a two-row
 * horizontal staggered grid of fixed height. Both layouts take card dimensions from
 * getGameProviderDimensions and write their measured pixel height into the same remembered
 * gridHeight state.
 */
package com.talleren.ui.section.home

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.talleren.common.GameRoute
import com.talleren.data.model.response.GameProvider
import com.talleren.designsystem.Color_37333D
import com.talleren.designsystem.Color_403B48
import com.talleren.designsystem.components.HeaderIconWithTitle
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.designsystem.utils.getGameProviderDimensions
import com.talleren.ui.model.defaultGameCategoryList
import com.talleren.ui.model.mockGameProviders

/**
 * Draws one provider as a 44dp tall tile with a half-transparent border and fill, and forwards
 * taps to onClick.
 */
@Composable
private fun GameProviderCard(
    provider: GameProvider,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // One shape is shared by clip and border so the outline follows the clipped corners; clipping
    // before clickable also keeps the click ripple inside them.
    val cardShape = RoundedCornerShape(10.dp)
    
    Box(
        modifier = modifier
            .height(44.dp) // Fixed height 44
            .clip(cardShape)
            .border(
                width = 1.dp,
                color = Color_403B48.copy(alpha = 0.5f),
                shape = cardShape
            )
            .background(Color_37333D.copy(alpha = 0.5f))
            .clickable(onClick = { onClick() }),
        contentAlignment = Alignment.Center
    ) {
        // Image, falling back to the game logo when the provider logo is empty
        FrescoImage(
            provider.logoUrl.ifEmpty { provider.gameLogoUrl },
            Modifier.fillMaxSize().padding(vertical = 4.dp)
        )
    }
}

/**
 * Game Provider Section Component
 * Displays game provider cards either as a three-column vertical grid
 * or as a two-row horizontal staggered grid
 * 
 * @param modifier Modifier for the section
 * @param navController NavController for navigation
 * @param gameProviders List of game providers to display
 * @param enableScroll Whether the header with its title is shown
 * @param scrollDirection Layout direction of the provider cards
 * @param onClick Callback when a provider is clicked
 */
@SuppressLint("UseOfNonLambdaOffsetOverload")
@Composable
fun GameProviderSection(
    modifier: Modifier = Modifier,
    navController: NavController = rememberNavController(),
    gameProviders: List<GameProvider> = mockGameProviders,
    enableScroll: Boolean = true,
    scrollDirection: Orientation = Orientation.Horizontal,
    onClick: (GameProvider) -> Unit = {}
) {
    // Number of cells across the fixed axis: rows for the horizontal grid, or columns once the
    // vertical branch sets it to 3. As a plain local it starts again at 2 on every recomposition.
    var itemsDisplay = 2

    // Measured height of the provider grid
    var gridHeight by remember { mutableFloatStateOf(0f) }

    // Every provider is shown, so take(itemCount) below returns the whole list. With an empty list
    // the vertical grid still gets 40dp of height and the horizontal grid shows no cards.
    val itemCount = gameProviders.size

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.Transparent),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // enableScroll only decides whether the header and its 10dp gap appear; whether each grid
        // scrolls is set separately below.
        if(enableScroll){
            // The see-all route argument is the category list size minus 4, so a list of 10
            // categories navigates with 6.
            HeaderIconWithTitle(
                icon = com.talleren.designsystem.R.drawable.ic_game_category, 
                title = "Game Providers",
                onAllClick = {
                    navController.navigate(GameRoute(defaultGameCategoryList.size - 4))
                }
            )

            Spacer(modifier = Modifier.height(10.dp))
        }

        when (scrollDirection) {
            Orientation.Vertical -> {
                itemsDisplay = 3

                val (width, height) = getGameProviderDimensions()

                val spacingDp = 8.dp

                // Scrolling is off, so the fixed height must fit every row. (itemCount + 2) / 3 is
                // integer ceiling division giving the row count, each row gets 1.3 times the card
                // height, and 40dp is added, of which the 12dp vertical padding uses 24dp. With 7
                // providers and a 40dp card height: (7 + 2) / 3 = 3 rows, and 3 * 52 + 40 = 196dp.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(itemsDisplay),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(((itemCount + itemsDisplay - 1) / itemsDisplay * (height.value * 1.3f) + 40).dp)
                        .padding(vertical = 12.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .onGloballyPositioned { coordinates ->
                            gridHeight = coordinates.size.height.toFloat()
                        },
                    verticalArrangement = Arrangement.spacedBy(spacingDp),
                    horizontalArrangement = Arrangement.spacedBy(spacingDp),
                    userScrollEnabled = false
                ) {
                    items(gameProviders.take(itemCount)) { provider ->
                        GameProviderCard(
                            provider = provider,
                            modifier = Modifier.size(width, height),
                            onClick = { onClick(provider) }
                        )
                    }
                }
            }

            Orientation.Horizontal -> {
                val (width, height) = getGameProviderDimensions()

                val spacingDp = 8.dp

                // itemsDisplay is still 2 here, so there are two rows of 44dp plus one 8dp gap, a
                // fixed 96dp height. Only the start corners are rounded, leaving the end edge
                // square where cards scroll off.
                LazyHorizontalStaggeredGrid(
                    rows = StaggeredGridCells.Fixed(itemsDisplay),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2 * 44.dp + spacingDp)
                        .clip(RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp))
                        .onGloballyPositioned { coordinates ->
                            gridHeight = coordinates.size.height.toFloat()
                        },
                    verticalArrangement = Arrangement.spacedBy(spacingDp),
                    horizontalItemSpacing = spacingDp
                ) {
                    // Only full columns go into the grid
                    items(gameProviders.take(itemCount - itemCount % itemsDisplay)) { provider ->
                        GameProviderCard(
                            provider = provider,
                            modifier = Modifier.size(width, height * 1.3f),
                            onClick = { onClick(provider) }
                        )
                    }

                    // A single leftover provider is shown as its own item
                    val remainingItems = itemCount % itemsDisplay
                    // With two rows the remainder is only ever 0 or 1, so this covers every odd
                    // count. For 7 providers the loop above places 6 cards and this item adds
                    // gameProviders[6]. Its width is remainingItems * width, one card width here,
                    // and its height comes from the card's own 44dp.
                    if (remainingItems == 1) {
                        item {
                            GameProviderCard(
                                provider = gameProviders[itemCount - 1],
                                modifier = Modifier.width(remainingItems * width),
                                onClick = { onClick(gameProviders[itemCount - 1]) }
                            )
                        }
                    }
                }
            }
        }
    }
}

// Sample data 
@Preview(showSystemUi = true)
@Composable
private fun GameProviderSectionPreview() {
    // Uses every default: mock providers, horizontal layout, header shown and a freshly remembered
    // NavController.
    Surface {
        GameProviderSection()
    }
}
