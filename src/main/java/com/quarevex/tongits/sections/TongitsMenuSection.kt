/*
 * Builds the Tongits part of a Compose menu screen: header rows, up to three clickable game cards
 * and, when matches exist, a sideways-scrolling row of match cards. TongitsMenuSection is the
 * entry point. It passes gameList and the three click callbacks to Tongits. It passes the match
 * data, login state, navigation controller and view models to TongitsBonanza. TongitsBonanza
 * reorders the matches, writes to the match objects through usersigin and manualSetMatchesPrize,
 * then hands each one to FreeToWinCard or PayWinCard. None of that ordering or writing is
 * remembered, so it runs again on every recomposition.
 */
package com.quarevex.tongits.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.quarevex.tongits.R
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.getTongitsGameDimension
import com.talleren.designsystem.utils.getTongitsPlusDimensions
import com.talleren.viewmodel.HomeViewModel
import com.talleren.viewmodel.TongitsViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Header row shared by both sections: a 25 dp icon, a 5 dp gap and a white 14 sp bold title. The
 * icon has a null content description, so it is treated as decorative.
 */
@Composable
fun SectionTitle(iconRes: Int = R.mipmap.ic_tongits, title: String = "Tongits") {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(25.dp, 25.dp)
        )
        Spacer(modifier = Modifier.width(5.dp))
        GZWordCommonText(
            title,
            fontFamily = openSansBoldFont,
            style = TextStyle(color = Color.White, fontSize = 14.sp)
        )
    }
}

/**
 * Emits its title, spacer and card row with no container of its own, so they stack vertically only
 * because TongitsMenuSection calls it inside a Column.
 */
@Composable
fun Tongits(
    list: ArrayList<GameData> = arrayListOf(),
    onFirst: () -> Unit = {},
    onSecond: () -> Unit = {},
    onThird: () -> Unit = {},
) {
    SectionTitle(iconRes = R.mipmap.ic_tongits, title = "Tongits")
    Spacer(modifier = Modifier.height(5.dp))
    // The second value, height, is shared by all three cards and also feeds
    // getTongitsGameDimension below.
    val (width, height) = getTongitsPlusDimensions()
    // Only the first value of that result is used; it sizes the second and third cards, while the
    // first card uses width.
    val highlightWidth = getTongitsGameDimension(height).first
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Slots 0, 1 and 2 are read by index. A missing slot or one with an empty gameId shows no
        // card, and the cards after it shift left.
        if (list.getOrNull(0)?.gameId?.isNotEmpty() == true) {
            Box(modifier = Modifier
                .size(width, height)
                .clip(RoundedCornerShape(10))) {
                Image(
                    painter = painterResource(R.mipmap.card_tongits_plus),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {
                            onFirst.invoke()
                        },
                    contentScale = ContentScale.FillBounds
                )
            }
        }
        // Each card stays bound to its own slot's callback, not to its position on screen. With a
        // list of two where slot 0 has gameId "", only the joker card shows, leftmost, and tapping
        // it still calls onSecond.
        if (list.getOrNull(1)?.gameId?.isNotEmpty() == true) {
            Box(modifier = Modifier
                .size(highlightWidth, height)
                .clip(RoundedCornerShape(10))) {
                Image(
                    painter = painterResource(R.mipmap.card_tongits_joker),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {
                            onSecond.invoke()
                        },
                    contentScale = ContentScale.FillBounds
                )
            }
        }
        if (list.getOrNull(2)?.gameId?.isNotEmpty() == true) {
            Box(modifier = Modifier
                .size(highlightWidth, height)
                .clip(RoundedCornerShape(10))) {
                Image(
                    painter = painterResource(R.mipmap.card_tongits_quick),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {
                            onThird.invoke()
                        },
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }
}

//bonanza
@Composable
fun TongitsBonanza(
    isFree: Boolean = true,
    matchList: List<TongitsMatchBean>,
    matchIds: List<String> = arrayListOf(),
    loginState:Boolean = false,
    navController: NavHostController = rememberNavController(),
    tongitsViewModel: TongitsViewModel = koinViewModel(),
    homeViewModel: HomeViewModel = koinViewModel(),
    mainViewModel: MainViewModel = koinViewModel(),
    gameViewmodel: HomeGameViewModel = koinViewModel(),
) {
    // matches whose id is in matchIds come first, each group ordered by start time
    val sortList = arrayListOf<TongitsMatchBean>()
    // Membership compares listId turned into a string against matchIds, so an id matches only if
    // its text is the same. sortedBy is stable, so matches with equal startTime keep their
    // matchList order. Example: with matchIds ["7"] and listIds 3 (time 10), 7 (time 20), 9 (time
    // 5), the result is 7, 9, 3.
    val matchIdList = matchList.filter { matchIds.contains(it.listId.toString()) }.sortedBy { it.startTime }
    matchIdList.forEach {
        // filter keeps the caller's objects, so this flag is written onto the beans in matchList
        // itself; nothing here sets it back to false.
        it.usersigin = true
    }
    val nonMatchIdList = matchList.filter { !matchIds.contains(it.listId.toString()) }.sortedBy { it.startTime }
    sortList.addAll(matchIdList)
    sortList.addAll(nonMatchIdList)
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(5.dp))
        SectionTitle(iconRes = R.mipmap.ic_tongits_bonanza, title = "Tongits Bonanza")
        Spacer(modifier = Modifier.height(5.dp))
        LazyRow(
        ) {
            items(sortList) { bean ->

                val itemBean = manualSetMatchesPrize(bean)
                // isFree defaults to true and TongitsMenuSection does not pass it, so that path
                // always shows FreeToWinCard. loginState reaches only FreeToWinCard, as enabled.
                if (isFree) {
                    FreeToWinCard(
                        bean = itemBean,
                        enabled = loginState,
                        navController = navController,
                        model = tongitsViewModel,
                        homeViewModel = homeViewModel,
                        rootModel = mainViewModel,
                        gameModel = gameViewmodel,
                    )
                } else {
                    PayWinCard(
                        bean = itemBean,
                        navController = navController,
                        viewModelTongits = tongitsViewModel,
                        homeViewModel = homeViewModel,
                        mainViewModel = mainViewModel
                    )
                }

            }
        }

    }
}


/**
 * Stacks the game cards over the match row. The view models and navController default to Koin and
 * rememberNavController and are only forwarded to TongitsBonanza.
 */
@Composable
fun TongitsMenuSection(
    matchList: List<TongitsMatchBean> = arrayListOf(),
    matchIds: List<String> = arrayListOf(),
    gameList: ArrayList<GameData> = arrayListOf(),
    loginState: Boolean = false,
    onFirst: () -> Unit = {},
    onSecond: () -> Unit = {},
    onThird: () -> Unit = {},
    navController: NavHostController = rememberNavController(),
    tongitsViewModel: TongitsViewModel = koinViewModel(),
    homeViewModel: HomeViewModel = koinViewModel(),
    mainViewModel: MainViewModel = koinViewModel(),
    homeGameViewModel: HomeGameViewModel = koinViewModel(),) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(5.dp))
        Tongits(
            list = gameList,
            onFirst = onFirst,
            onSecond = onSecond,
            onThird = onThird
        )
        // With an empty matchList, the whole Bonanza block, including its title, is skipped. The
        // Tongits title still shows even when gameList has no usable slot.
        if (matchList.isNotEmpty()) {
            TongitsBonanza(
                matchList = matchList,
                matchIds = matchIds,
                loginState = loginState,
                navController = navController,
                tongitsViewModel = tongitsViewModel,
                homeViewModel = homeViewModel,
                mainViewModel = mainViewModel,
                gameViewmodel = homeGameViewModel,
            )
        }
    }


}

@Preview
@Composable
private fun TongitsMenuSectionPreview() {
    // An empty list hides the Bonanza block, so the preview shows only the Tongits title row.
    val sampleMatches by remember { mutableStateOf(listOf<TongitsMatchBean>()) }
    TongitsMenuSection(
        matchList = sampleMatches
    )
}


private fun manualSetMatchesPrize(bean: TongitsMatchBean): TongitsMatchBean {
    if ((bean.totalPrizeNum.toDoubleOrNull() ?: 0.0) <= 0) {
        if (bean.repeatType == 1) {
            bean.totalPrizeNum = "12888000"
        } else if (bean.repeatType == 2) {
            bean.totalPrizeNum = "188000"
        }
    }
    return bean
}
