/*
 * Shows a horizontally snapping carousel of voucher cards, either chip entries or statistics
 * entries, depending on ticketType. On first composition, and whenever the match changes, the row
 * jumps to the item whose voucherId equals voucherID. While the user scrolls, the card nearest the
 * viewport centre is highlighted through selectedIndex. When scrolling stops, the same centre rule
 * picks an item and reports it through selectChip or selectStatistics. The two private card
 * composables each draw an amount panel, whose image follows isSelected, next to a detail panel
 * with the name, bet progress and date range.
 */
package com.talleren.designsystem.components.games

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import com.talleren.common.utils.formatDate
import com.talleren.data.enums.GameListTicketType
import com.talleren.data.model.response.Chips
import com.talleren.data.model.response.Statistics
import com.talleren.designsystem.R
import com.talleren.designsystem.Color_A59FB3
import com.talleren.designsystem.DarkerYellow
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.texts.ScalableText
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs

/**
 * Only one of listStatistics or chipList is read, chosen by ticketType, and both callbacks default
 * to doing nothing, so a caller can leave out the one it does not need.
 */
@Composable
fun GameListVouchers(
    ticketType: GameListTicketType,
    voucherID: String,
    listStatistics: List<Statistics>,
    chipList: List<Chips>,
    selectChip: (Chips) -> Unit = {},
    selectStatistics: (Statistics) -> Unit = {}
) {
    val lazyListState = rememberLazyListState()
    // Snapping makes a fling come to rest with a card aligned, so the settle handlers below land
    // on a whole card rather than between two.
    val flingBehavior = rememberSnapFlingBehavior(lazyListState)

    // indexOfFirst gives -1 when no item matches or the chosen list is empty, and the value is
    // recomputed on every recomposition.
    val targetIndex = if (ticketType == GameListTicketType.BONUS_CREDITS) {
        chipList.indexOfFirst { it.voucherId == voucherID }
    } else {
        listStatistics.indexOfFirst { it.voucherId == voucherID }
    }

    // Keyed on targetIndex, so it reruns only when the matching position changes; a changed list
    // that keeps the same index does not scroll again.
    LaunchedEffect(targetIndex) {
        // A -1 index skips the scroll, which leaves the row where it is, at the start on first
        // show.
        if (targetIndex >= 0) {
            lazyListState.scrollToItem(targetIndex)
        }
    }

    // Index of the visible item closest to the middle of the viewport
    val selectedIndex by remember {
        // derivedStateOf reads layoutInfo, so the index is recomputed as scrolling moves items,
        // but readers recompose only when the resulting index actually changes.
        derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo
            // The same center as the settle handlers below: the midpoint of the viewport.
            val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
            val centeredItem = layoutInfo.visibleItemsInfo.minByOrNull {
                val itemCenter = it.offset + (it.size / 2)
                abs(itemCenter - viewportCenter)
            }
            // Before the first layout, or with an empty list, no items are visible, so the index
            // falls back to 0 and the first card would be highlighted.
            centeredItem?.index ?: 0
        }
    }

    if (ticketType == GameListTicketType.BONUS_CREDITS) {
        // Keyed on the state and chipList, so a new list cancels the old collector and starts one
        // that indexes into the new list.
        LaunchedEffect(lazyListState, chipList) {
            // An empty list starts no collector, so selectChip is never called for it.
            if (chipList.isNotEmpty()) {
                // snapshotFlow emits the current value first and then only on changes, so the
                // handler fires once at start with the centred item (an initial selection) and
                // then once each time scrolling ends.
                snapshotFlow { lazyListState.isScrollInProgress }
                    .collect { isScrolling ->
                        if (!isScrolling) {
                            val layoutInfo = lazyListState.layoutInfo
                            // The center is the midpoint of the viewport start and end offsets.
                            // With start 0 and end 1000 it is 500, so an item at offset 420 with
                            // size 200 (center 520) is 20 away.
                            val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
                            val centralIndex = layoutInfo.visibleItemsInfo.minByOrNull {
                                val itemCenter = it.offset + (it.size / 2)
                                abs(itemCenter - viewportCenter)
                            }?.index
                            // The bound check guards against layout info that still describes a
                            // longer, earlier list after chipList has shrunk.
                            if (centralIndex != null && centralIndex < chipList.size) {
                                val chip = chipList[centralIndex]
                                selectChip.invoke(chip)
                            }
                        }
                    }
            }
        }
    } else {
        // Mirrors the chip handler for the statistics list, with the same restart, empty-list and
        // bound rules.
        LaunchedEffect(lazyListState, listStatistics) {
            if (listStatistics.isNotEmpty()) {
                snapshotFlow { lazyListState.isScrollInProgress }
                    .collect { isScrolling ->
                        if (!isScrolling) {
                            val layoutInfo = lazyListState.layoutInfo
                            // This must stay the same centre rule as in selectedIndex, or the
                            // reported item could differ from the highlighted one.
                            val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
                            val centralIndex = layoutInfo.visibleItemsInfo.minByOrNull {
                                val itemCenter = it.offset + (it.size / 2)
                                abs(itemCenter - viewportCenter)
                            }?.index
                            // Indices come from the lazy layout, which enumerates listStatistics
                            // in order, so a visible index maps directly to the list element.
                            if (centralIndex != null && centralIndex < listStatistics.size) {
                                val statistics = listStatistics[centralIndex]
                                selectStatistics.invoke(statistics)
                            }
                        }
                    }
            }
        }
    }

    // The 12dp content padding and 15dp spacing shift item offsets, and the centre calculations
    // above measure against those offsets.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        state = lazyListState,
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        flingBehavior = flingBehavior,
    ) {
        // This branch must match the handler branch above so that item indices refer to the same
        // list the callbacks read from.
        if (ticketType == GameListTicketType.BONUS_CREDITS) {
            itemsIndexed(chipList) { index, chip ->
                val isSelected = index == selectedIndex
                VoucherItemsBonus(
                    chips = chip,
                    isSelected = isSelected,
                )
            }
        } else {
            itemsIndexed(listStatistics) { index, statistics ->
                val isSelected = index == selectedIndex
                VoucherItemsWager(
                    statistics = statistics,
                    isSelected = isSelected,
                )
            }
        }
    }
}

/**
 * Draws one fixed-size chip card: an amount panel on the left and a detail panel on the right,
 * both styled by isSelected.
 */
@Composable
private fun VoucherItemsBonus(chips: Chips, isSelected: Boolean) {
    val currentCredit = chips.currentCredit
    // Whole values lose their decimal part, so 25.0 shows as "25". Other values lose trailing
    // zeros and a trailing dot, so 12.5 stays "12.5".
    val formattedCurrentCredit = if (currentCredit % 1.0 == 0.0) {
        currentCredit.toInt().toString()
    } else {
        currentCredit.toString().trimEnd('0').trimEnd('.')
    }

    val alreadyBetCredit = chips.alreadyBetCredit
    // Applies the same trimming rule to the amount already bet, which appears before the slash in
    // the bet line.
    val formattedAlreadyBetCredit = if (alreadyBetCredit % 1.0 == 0.0) {
        alreadyBetCredit.toInt().toString()
    } else {
        alreadyBetCredit.toString().trimEnd('0').trimEnd('.')
    }

    // The selected card swaps its amount background, and the timer icon and date colour below
    // follow the same flag.
    val chipImageDrawable =
        if (isSelected) R.drawable.img_can_withdraw else R.drawable.bg_wager_points

    // The fixed 337dp by 80dp size makes every chip card the same width, which keeps snapped
    // positions evenly spaced.
    Row(
        modifier = Modifier
            .size(width = 337.dp, height = 80.dp)
    ) {
        Box {
            Image(
                painter = painterResource(id = chipImageDrawable),
                contentDescription = null,
                modifier = Modifier
                    .height(80.dp),
                contentScale = ContentScale.FillBounds
            )
            VoucherAmount(
                formattedCurrentCredit,
                isSelected
            )
        }
        Box {
            Image(
                painter = painterResource(id = R.drawable.bg_wager_points_detail),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight(),
                contentScale = ContentScale.FillWidth
            )

            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(28.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The name and bet row each take half the width. The name wraps to two lines
                    // and then ellipsizes inside the 28dp-high row.
                    GZWordCommonText(
                        text = chips.activityConfigName,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            lineHeight = 14.sp
                        ),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(0.5f)
                    )

                    Row(
                        modifier = Modifier.weight(0.5f),
                        horizontalArrangement = Arrangement.End
                    ) {
                        GZWordCommonText(
                            text = "Bet : ",
                            color = Color_A59FB3,
                            style = TextStyle(
                                fontSize = 12.sp
                            )
                        )
                        // The three bet pieces join into one line: an already-bet value of 12.5
                        // and a bornCredit of 100.0 read "Bet : 12.5/₱100". bornCredit is
                        // truncated to a whole number, and only it gets the currency sign.
                        GZWordCommonText(
                            text = "$formattedAlreadyBetCredit/",
                            color = Color_A59FB3,
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontStyle = FontStyle.Italic
                            )
                        )
                        GZWordCommonText(
                            text = "₱${chips.bornCredit.toInt()}",
                            color = Color_A59FB3,
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontStyle = FontStyle.Italic
                            )
                        )
                    }
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = if (isSelected) R.drawable.ic_timer_active else R.drawable.ic_timer_white),
                        contentDescription = null
                    )
                    // Both ends of the period go through formatDate, and the text colour switches
                    // to DarkerYellow when selected.
                    GZWordCommonText(
                        text = "${formatDate(chips.startTime)} - ${formatDate(chips.endTime)}",
                        style = TextStyle(
                            color = if (isSelected) DarkerYellow else Color.White,
                            fontSize = 12.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * Draws one statistics card, 320dp wide, whose amount image is held to 99dp wide instead of sizing
 * itself as in the chip card.
 */
@Composable
private fun VoucherItemsWager(statistics: Statistics, isSelected: Boolean) {
    val chipImageDrawable =
        if (isSelected) R.drawable.img_can_withdraw else R.drawable.bg_wager_points
    Row(
        modifier = Modifier
            .size(width = 320.dp, height = 80.dp)
    ) {
        Box {
            Image(
                painter = painterResource(id = chipImageDrawable),
                contentDescription = null,
                modifier = Modifier
                    .height(80.dp)
                    .width(99.dp),
                contentScale = ContentScale.FillWidth
            )
            // boundsAmount is shown in its plain string form, without the whole-number trimming
            // used by the chip card.
            VoucherAmount(
                statistics.boundsAmount.toString(),
                isSelected
            )
        }
        Box {
            Image(
                painter = painterResource(id = R.drawable.bg_wager_points_detail),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight(),
                contentScale = ContentScale.FillWidth
            )

            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(14.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    GZWordCommonText(
                        text = statistics.activityConfigName,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp
                        ),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(0.5f)
                    )

                    Row(
                        modifier = Modifier
                            .align(Alignment.Top)
                            .weight(0.5f),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // One string carries the whole bet line, so ScalableText can shrink it
                        // from 12 to 10 to fit its half of the row. alreadyBetCredit is inserted
                        // as it is, while minBetAmount is truncated to a whole number.
                        ScalableText(
                            text = "Bet : ₱${statistics.alreadyBetCredit}/ ₱${statistics.minBetAmount.toInt()}",
                            minFontSize = 10f,
                            maxFontSize = 12f,
                            textStyle = TextStyle(
                                fontSize = 12.sp,
                                color = Color_A59FB3,
                                fontStyle = FontStyle.Italic
                            )
                        )
                    }
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = if (isSelected) R.drawable.ic_timer_active else R.drawable.ic_timer_white),
                        contentDescription = null
                    )
                    // Here the highlight colour is passed as a separate color argument rather than
                    // inside the TextStyle, unlike the chip card's date text.
                    GZWordCommonText(
                        text = "${formatDate(statistics.startTime)} - ${formatDate(statistics.endTime)}",
                        color = if (isSelected) DarkerYellow else Color.White,
                        style = TextStyle(fontSize = 12.sp)
                    )
                }
            }
        }
    }
}
