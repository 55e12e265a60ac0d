/*
 * Draws a rounded bar of three tappable counters for favourite, recently opened and hot games.
 * AccountGameCountCard reads the favourite and recent id lists from HomeGameViewModel and the game
 * base from MainViewModel. It derives the three counts and picks one shared title font size before
 * laying out three CountCard cells separated by dividers. CountCard draws one cell: a small pill
 * badge holding the number, with the title beneath it. Each tap navigates to a game list and then
 * sets model.selectedIndex to 0.
 */
package com.talleren.ui.section.account

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.talleren.common.utils.GameKind
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.Color_3B3740
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.ui.component.cards.navigateToGame2
import com.talleren.ui.model.defaultGameCategoryList
import org.koin.androidx.compose.koinViewModel

/**
 * Favourites and recents are counted against the gameBaseAll argument, while hot games are counted
 * from model.getGameBase, so the two counts can come from different game lists.
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun AccountGameCountCard(
    navController: NavHostController = rememberNavController(),
    model: MainViewModel = koinViewModel(),
    gameBaseAll: List<GameData>,
    homeModel: HomeGameViewModel = koinViewModel(),
) {

    // Both state values are used as lists of game ids and compared with GameData.id below.
    val favouriteGames = homeModel.faveGamesState.collectAsState().value as List<Int>
    val recentOpenGameID = homeModel.recentGamesState.collectAsState().value as List<Int>

    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current

    // Keeps one entry for each game in gameBaseAll whose id is in the recent list. Ids absent from
    // gameBaseAll are therefore not counted. For example, recent ids [3, 7, 9] with gameBaseAll
    // ids [1, 3, 9] give [3, 9], a count of 2.
    val recentOpenGames = gameBaseAll.mapNotNull { game ->
        recentOpenGameID.firstOrNull { it == game.id }
    }

    // Uses the same matching as the recent list, so the favourite count only covers ids present in
    // gameBaseAll.
    val activeFavouriteGames = gameBaseAll.mapNotNull { data ->
        favouriteGames.firstOrNull { favouriteId ->
            favouriteId == data.id
        }
    }

    val gameBase by model.getGameBase.collectAsState()
    // Only a hotFlag of exactly 1 counts as hot; any other value is excluded.
    val hotGames = gameBase.filter {
        it.hotFlag == 1
    }

    // This is the width limit, in dp, for the measured label: a quarter of the screen width. For
    // example, a 360dp screen gives 90dp.
    val width = configuration.screenWidthDp * 0.25f

    // Shrink the label font (down to 8.sp) until "Recent Games" fits in a quarter of the screen width
    val fontSize = remember(width) {
        // Starts at 12.sp and steps down 1.sp at a time, converting the dp limit to pixels with
        // the current density so it can be compared with the measured pixel width. The size > 8.sp
        // check makes 8.sp the floor, and it is returned without being measured even if the text
        // is still too wide.
        var size = 12.sp
        while (size > 8.sp &&
            textMeasurer.measure(
                AnnotatedString("Recent Games"),
                style = TextStyle(fontSize = size, fontFamily = openSansBoldFont)
            ).size.width > with(density) { width.dp.roundToPx() }
        ) {
            size = (size.value - 1).sp
        }
        size
    }

    // The three cells share the width equally through weight(1f). Favourites and recents navigate
    // with positions counted back from the end of defaultGameCategoryList (the last and the third
    // from last). Hot games navigate with GameKind.HOT.gameRoute.
    Row(
        modifier = Modifier
            .height(67.dp)
            .fillMaxWidth()
            .background(Color_3B3740, RoundedCornerShape(10.dp))
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //favorite games
        CountCard(
            modifier = Modifier.weight(1f),
            title = "Favorites",
            count = activeFavouriteGames.size,
            fontSize = fontSize,
            onClick = {
                navigateToGame2(navController, (defaultGameCategoryList.size - 1))
                model.selectedIndex.value = 0
            }
        )

        // The 35dp dividers are shorter than the 67dp row and are centred by CenterVertically.
        VerticalDivider(
            modifier = Modifier.height(35.dp),
            thickness = 1.dp,
            color = Color(0xFF47444C)
        )

        //recent games
        CountCard(
            modifier = Modifier.weight(1f),
            title = "Recent Games",
            count = recentOpenGames.size,
            fontSize = fontSize,
            onClick = {
                navigateToGame2(navController, (defaultGameCategoryList.size - 3))
                model.selectedIndex.value = 0
            }
        )

        VerticalDivider(
            modifier = Modifier.height(35.dp),
            thickness = 1.dp,
            color = Color(0xFF47444C)
        )

        //hot games
        CountCard(
            modifier = Modifier.weight(1f),
            title = "Hot Games",
            count = hotGames.size,
            fontSize = fontSize,
            onClick = {
                navigateToGame2(navController, GameKind.HOT.gameRoute)
                model.selectedIndex.value = 0
            }
        )
    }
}

/**
 * The whole column is the click target, so a tap on either the badge or the title fires onClick.
 */
@Composable
private fun CountCard(
    modifier: Modifier = Modifier,
    title: String = "Games",
    count: Int = 20,
    fontSize: TextUnit = 14.sp,
    onClick: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clickable { onClick() },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 20 by 15dp pill with the count centred at 10.sp.
        Box(
            modifier = Modifier
                .size(20.dp, 15.dp)
                .background(Color(0xFF4F4B5B), RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.Center
        ) {
            // The count is gold when above zero and grey at zero; for example, no favourites shows
            // a grey 0.
            GZWordCommonText(
                text = count.toString(),
                fontFamily = openSansBoldFont,
                style = TextStyle(
                    color = if (count > 0) Color(0xFFFCCC6E) else Color_B9B3C8,
                    fontSize = 10.sp,
                    lineHeight = 12.sp
                )
            )
        }
        // The title uses the caller's shared size, so all three cells match.
        GZWordCommonText(
            text = title,
            fontFamily = openSansBoldFont,
            style = TextStyle(
                color = Color_B9B3C8,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
