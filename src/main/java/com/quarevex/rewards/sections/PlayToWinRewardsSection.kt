/*
 * Shows a horizontal row of reward cards built from the rewardData list, and sends a tapped card
 * either to a game launch or to the auth page. PlayToWinRewardsSection collects the game list and
 * providers from MainViewModel and calls startTimer once. It then passes a click callback down to
 * PlayToWinContainer, which lays out one PlayToWinCard for each rewardData entry. On a click, the
 * section matches the card's gameID against the collected games and works out a platform ID. If
 * showAuth is true, it navigates and sends a GameIntent to HomeGameViewModel; otherwise it raises
 * callAuthPage.
 */
package com.quarevex.rewards.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.quarevex.rewards.R
import com.quarevex.rewards.data.RewardData
import com.quarevex.rewards.data.rewardData
import com.quarevex.rewards.data.startTimer
import com.talleren.data.model.response.GameProvider
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.designsystem.components.GZCategoryText
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.texts.ScalableText
import com.talleren.designsystem.utils.arialBoldFont
import com.talleren.designsystem.utils.openSansBoldFont
import org.koin.androidx.compose.koinViewModel

/**
 * Draws one reward card with no state of its own; each tap only calls onClick. When the caller's
 * modifier already sets a width, as PlayToWinContainer's does, that outer width fixes the
 * constraints, and the screen-third width below is coerced to it.
 */
@Composable
fun PlayToWinCard(
    modifier: Modifier = Modifier,
    data: RewardData = rewardData[0],
    onClick: () -> Unit = {}
){
    val density = LocalDensity.current
    // screenWidthDp is an Int, so dividing by 3f keeps the fraction, e.g. 360 gives 120dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .width((screenWidth / 3f).dp)
            .wrapContentHeight()
            .clickable {
                onClick()
            }
    ) {
        // matchParentSize sizes the background to the Box, which takes its size from the Column,
        // so the image never makes the card larger; ContentScale.None draws it unscaled.
        Image(
            painter = painterResource(id = R.mipmap.bg_play_to_win_card),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.None
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 7.dp)
                .padding(top = 12.dp)
        ) {
            // The amount is shown after a peso sign, with ScalableText given a 10 to 14 font size
            // range.
            ScalableText(
                modifier = Modifier,
                text = "₱ ${data.amount}",
                fontFamily = arialBoldFont,
                minFontSize = 10f,
                maxFontSize = 14f,
                textStyle = TextStyle(
                    color = Color(0xFFFFDF5F),
                    fontStyle = FontStyle.Italic
                )
            )
            Spacer(modifier = Modifier.height(12.dp))
            GZWordCommonText(
                text = data.game,
                fontFamily = openSansBoldFont,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp
                )
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // weight(1f) gives the description the row width left after the 40dp arrow, and
                // the fixed 32dp height with two lines at most keeps cards the same height
                // whatever the text length.
                GZWordCommonText(
                    text = data.description,
                    color = Color(0xFFADA7B7),
                    style = TextStyle(fontSize = 12.sp),
                    maxLines = 2,
                    modifier = Modifier
                        .height(32.dp)
                        .weight(1f)
                        .padding(top = 4.dp)
                )
                // offset moves only the drawing, 10dp right and 5dp up, without changing layout;
                // past the 7dp column padding it reaches 3dp beyond the column, inside the Box's
                // rounded clip.
                Image(
                    painter = painterResource(id = R.drawable.ic_circle_arrow_right),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .offset(x = 10.dp, y = (-5).dp)
                )
            }
        }
    }
}

@Composable
fun PlayToWinContainer(
    onItemClick: (RewardData) -> Unit = {}
) {
    // Converted to Float so the dp arithmetic stays fractional; e.g. 360 gives (360 - 28 - 16) / 3
    // ≈ 105.3dp, so three cards exactly fill the visible row.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    // three cards share the width left after the side padding and the two gaps
    val cardWidth = (screenWidth - 14.dp.value * 2 - 2.dp.value * 8) / 3

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(horizontal = 14.dp)
        ) {
            // Any entries beyond three scroll horizontally; the index is ignored.
            itemsIndexed(rewardData) { _, data ->
                PlayToWinCard(
                    modifier = Modifier.width(cardWidth.dp),
                    data = data,
                    onClick = {
                        onItemClick(data)
                    }
                )
            }
        }
    }
}

@Composable
fun PlayToWinRewardsSection(
    modifier: Modifier = Modifier,
    showAuth: Boolean = false,
    mainViewModel: MainViewModel = koinViewModel(),
    gameViewModel: HomeGameViewModel = koinViewModel(),
    navController: NavController = rememberNavController()
){
    val gameList by mainViewModel.getGameBase.collectAsState()
    // filterIsInstance keeps only GameProvider elements, and the list is read once per
    // composition.
    val gameProvider = mainViewModel.getProviders.collectAsState().value.filterIsInstance<GameProvider>()
    // The Unit key runs startTimer once when the section enters composition, not on recomposition;
    // it runs again if the section leaves and re-enters.
    LaunchedEffect(Unit) {
        startTimer()
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        GZCategoryText(
            text = "Play to Win Rewards",
            style = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = 14.sp,
                fontStyle = FontStyle.Normal,
                fontFamily = openSansBoldFont,
                textAlign = TextAlign.Justify
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp)
                .padding(bottom = 8.dp),
        )
        // The card's gameID finds a game, whose platformId finds a provider, whose gameId becomes
        // platformID. Without a matching provider, the "C66" prefix is joined to the game's
        // platformId instead.
        PlayToWinContainer(
            onItemClick = { data ->
                val findGame = gameList.find { it.gameId == data.gameID }
                val findGameProvider = gameProvider.find { it.platformId == findGame?.platformId }
                val platformID = findGameProvider?.gameId ?: ("C66" + findGame?.platformId)
                if (showAuth){
                    // The route carries the fixed segment 175 plus the card's gameID and gameType.
                    // It runs before the game lookup is checked, so navigation happens even when
                    // no game matched.
                    navController.navigate("game/175/${data.gameID}/${data.gameType}")
                    findGame?.let {
                        // The intent is sent only when a game was found, and it takes the card's
                        // extraParam along with the resolved platformID.
                        gameViewModel.processIntent(GameIntent.InGameUrlTongits(it, platformID, data.extraParam))
                    }
                }else{
                    // In this branch showAuth is false, so callAuthPage is always set to true.
                    mainViewModel.callAuthPage.value = showAuth.not()
                }
            }
        )
    }
}
