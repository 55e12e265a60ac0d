/*
 * Builds the home games area from block configurations: each block is paired with the games it
 * lists, and blocks are drawn in descending sort order. A block with matching games becomes a game
 * list grid, while a block with no matching games becomes a banner carousel if it has banner data.
 * For the "GZ" game type, a single default BlockConfig takes every game whose platformId is "175",
 * and the supplied configs are ignored. Taps on favorites, headers and items go to the caller's
 * callbacks, while the nav controller and view models are passed only to the banner.
 */
package com.talleren.designsystem.components.games

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.BlockConfig
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.R
import com.talleren.designsystem.Color_979599
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.components.banner.BannerSection
import org.koin.androidx.compose.koinViewModel

@Composable
fun GameSection(
    modifier: Modifier = Modifier,
    favoriteEnabled: Boolean,
    gameType: String = "Bingo",
    index: Int = 0,
    gameState: GameState,
    blockConfigs: List<BlockConfig>,
    sections: List<GameData>,
    onFavoriteClick: (gameEnabled: Boolean, gameData: GameData) -> Unit,
    onBlockConfigClick: (BlockConfig, Int) -> Unit = { _, _ -> },
    onGameIgnored: (GameData) -> Unit = {},
    navController: NavHostController = rememberNavController(),
    mainViewModel: MainViewModel = koinViewModel<MainViewModel>(),
    homeGameViewModel : HomeGameViewModel = koinViewModel<HomeGameViewModel>()
) {
    Log.d("GameSection", "BlockConfigs: $blockConfigs")
    Log.d("GameSection", "Sections: ${sections.map { it.id }}")
    // Each entry pairs one block with its games, and sortedByDescending is stable, so blocks with
    // equal sort values keep their input order.
    val sortedItems:List<Pair<BlockConfig, List<GameData>>> = if(gameType == "GZ") {
        val blockData = listOf<BlockConfig>(
            BlockConfig()
        )
        // There is only one default block here, so the descending sort has no effect on this path.
        blockData.map { blockConfig ->
            blockConfig to sections.filter { it.platformId == "175" }
        }.sortedByDescending {
            it.first.sort
        }
    } else {
        blockConfigs.map { blockConfig ->
            Log.d("HomeGamesSection", "blockConfig:" + blockConfig.clientType)
            // A null gameIndexIds counts as an empty list, so that block matches no games and can
            // only show a banner. Matched games keep their order in sections, and a game listed by
            // several blocks appears in each of them.
            blockConfig to sections.filter { game ->
                game.id in (blockConfig.gameIndexIds ?: emptyList())
            }
        }.sortedByDescending {
            it.first.sort
        }
    }

    // The position indexes the sorted list, and only the last entry loses its bottom padding: with
    // three blocks, position 2 gets 0.dp and the others get 10.dp.
    sortedItems.forEachIndexed { position, (blockConfig, filteredSections) ->
        if (filteredSections.isNotEmpty()) {
            // Within a block, games are shown by ggr from highest to lowest.
            val sortedGameData = filteredSections.sortedByDescending {
                it.ggr
            }
            Log.d("GameSection", "category--BlockConfigs: ${blockConfig.blockPic}")
            // The header click reports the composable's index argument, not the block's position,
            // so every block in this section reports the same value.
            GameListContainer(
                modifier = modifier
                    .padding(bottom = if (position == sortedItems.size - 1) 0.dp else 10.dp),
                isLoggedIn = favoriteEnabled,
                icon = blockConfig.blockPic,
                title = gameType,
                subtitle = blockConfig.blockName,
                games = sortedGameData,
                columns = if (blockConfig.rowStyle <= 3) {
                    // With a rowStyle of 3 or less, the column count equals the game count, so 7
                    // games give 7 columns. Otherwise the configured columnStyle is used.
                    sortedGameData.size
                } else {
                    blockConfig.columnStyle
                },
                rows = blockConfig.rowStyle,
                onFavoriteClick = { gameEnabled, gameData ->
                    onFavoriteClick(gameEnabled, gameData)
                },
                onHeaderClick = {
                    onBlockConfigClick(blockConfig, index)
                },
                onItemClick = onGameIgnored,
                gameState = gameState
            )
        } else {
            // An empty block with a null bannerResp draws nothing.
            if (blockConfig.bannerResp != null) {
                Log.d("GameSection", "BannerSection: ${blockConfig.bannerResp}")
                // The banner gets the full, unfiltered sections list instead of this block's
                // games.
                BannerSection(
                    bannerResp = blockConfig.bannerResp ?: emptyList(),
                    modifier = Modifier
                        .height(130.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp)
                        .padding(bottom = 10.dp)
                        .clip(RoundedCornerShape(15.dp)),
                    loginState = favoriteEnabled,
                    gameBaseAll = sections,
                    navController,
                    mainViewModel,
                    homeGameViewModel
                )
            }
        }
    }
}

/**
 * Shows a centered empty-state placeholder, an icon above a short grey caption, across the full
 * available width.
 */
@Composable
fun NoGamesAvailable(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {

        IconImage(
            icon = R.mipmap.ic_no_games_available,
            size = 90.dp,
            modifier = Modifier.padding(bottom = 6.dp),
        )

        GZWordCommonText(
            text = "No games available",
            style = TextStyle(
                color = Color_979599,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }
}
