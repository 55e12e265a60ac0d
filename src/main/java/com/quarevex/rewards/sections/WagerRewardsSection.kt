/*
 * Shows wager statistics in a horizontal pager, three entries to a page, with a dot indicator when
 * there is more than one page. Tapping an entry's voucher sends a RewardsIntent.Receive with its
 * scene and voucher ids. Its deposit action navigates to the game list route with the
 * WAGER_REWARDS ticket type and that entry's voucher id. WagerRewardsSection takes no data and
 * renders only the empty-state content.
 */
package com.quarevex.rewards.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quarevex.rewards.component.GzRewardsEmptyContent
import com.talleren.common.GameListRoute
import com.talleren.common.viewmodels.RewardsIntent
import com.talleren.data.enums.GameListTicketType
import com.talleren.data.model.response.Statistics
import com.talleren.designsystem.components.banner.DotsIndicator

/**
 * Wager rewards section
 */
@Composable
fun WagerRewards(
    listStatistics: List<Statistics>, 
    navController: NavController, 
    onRewardsIntent: (RewardsIntent) -> Unit
) {
    // Three statistics per pager page
    val chunkedList = listStatistics.chunked(3)
    // The page count comes from the chunked list. For example, 7 statistics become chunks of 3, 3
    // and 1, giving 3 pages. An empty list gives 0 pages, so nothing is paged and the dots stay
    // hidden.
    val pagerState = rememberPagerState(pageCount = { chunkedList.size })
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With 3 or fewer statistics there is a single page, which fills the width and centres its
        // items. With more, each page is a fixed 320dp with 10dp end padding, so on wider screens
        // part of the next page can appear beside it.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .height(212.dp),
            contentPadding = PaddingValues(end = 10.dp),
            pageSize = if (listStatistics.size <= 3) PageSize.Fill else PageSize.Fixed(320.dp),
            verticalAlignment = Alignment.Top
        ) { i ->
            LazyColumn(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = if (listStatistics.size <= 3) Alignment.CenterHorizontally else Alignment.Start
            ) {
                // The pager passes indices from 0 up to pageCount minus one, and pageCount equals
                // the number of chunks, so this lookup stays in range.
                val statisticsList = chunkedList[i]
                // Each deposit lambda captures its own statistics entry, so navigation carries the
                // voucher id of the tapped entry.
                items(statisticsList) { statistics ->
                    WagerRewardsContent(
                        statistics, 
                        onVoucherClick = { sceneId, voucherId ->
                            onRewardsIntent(RewardsIntent.Receive(sceneId, voucherId))
                        },
                        onDeposit = {
                            navController.navigate(
                                GameListRoute(GameListTicketType.WAGER_REWARDS, statistics.voucherId)
                            )
                        }
                    )
                }
            }
        }
        Box(contentAlignment = Alignment.Center) {
            // Dots appear only with two or more pages, which means more than three statistics.
            if (pagerState.pageCount > 1) {
                DotsIndicator(
                    count = pagerState.pageCount,
                    selected = (pagerState.currentPage % pagerState.pageCount),
                    modifier = Modifier.padding(top = 10.dp)
                )
            }
        }
    }
}

/**
 * Takes no statistics and always renders the empty-state content.
 */
@Composable
fun WagerRewardsSection() {
    GzRewardsEmptyContent()
}
