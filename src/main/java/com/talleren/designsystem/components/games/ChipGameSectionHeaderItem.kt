/*
 * Builds the header of the chip game section: the voucher strip, an "Applicable games" caption and
 * a search field, with 10 dp spacers between them. It reads statistics and chip-balance data from
 * the given states and passes user choices back by writing into the chip, statistics and
 * search-text states.
 */
package com.talleren.designsystem.components.games

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.data.enums.GameListTicketType
import com.talleren.data.model.response.Chips
import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.data.model.response.Statistics
import com.talleren.data.model.response.StatisticsData
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * Writes through chipState, statisticsDelegate and searchGameNameState reach every other holder of
 * those same state objects.
 */
class ChipGameSectionHeaderItem(
    private val ticketType: GameListTicketType,
    private val voucherId: String,
    private val statisticsState: State<StatisticsData>,
    private val listAndBalanceState: State<ListAndBalanceData>,
    private val chipState: MutableState<Chips>,
    private val statisticsDelegate: MutableState<Statistics>,
    private val searchGameNameState: MutableState<String>,
) {
    @Composable
    fun LazyItemScope.Content() {
        val statistics = statisticsState.value.infos
        val listAndBalance = listAndBalanceState.value.chips
        // Both setter lambdas are remembered with no keys, so GameListVouchers gets the same
        // callback instances on every recomposition of this item.
        GameListVouchers(
            ticketType,
            voucherId,
            statistics,
            listAndBalance,
            remember { { it: Chips -> chipState.value = it } },
            remember { { it: Statistics -> statisticsDelegate.value = it } },
        )
        GZWordCommonText("Applicable games", modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            fontFamily = openSansBoldFont,
            style = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = 14.sp,
                fontStyle = FontStyle.Normal,
                textAlign = TextAlign.Start
            ))
        Spacer(modifier = Modifier.height(10.dp))
        Box(Modifier.padding(horizontal = 8.dp)) {
            // The search text is read inside the Box, so recomposition for search changes is
            // scoped there; typing writes the new string back, and the clear action sets it to the
            // empty string.
            val searchText = searchGameNameState.value
            SearchTextField(
                searchText, remember {
                    { it: String -> searchGameNameState.value = it }
                }, remember {
                    { searchGameNameState.value = "" }
                })
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
}
