/*
 * Renders a scrollable list of wager bonus history, using mock data when no list is passed. Each
 * entry's integer status is mapped to a HistoryWagerType and then to a short label. Labelled
 * entries become BonusHistoryItem rows, while entries with an empty label show the NoRewardsYet
 * placeholder instead. A null list still lays out the column with one blank item, but an empty
 * list draws nothing.
 */
package com.quarevex.rewards.sections

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarevex.rewards.component.BonusHistoryItem
import com.quarevex.rewards.component.NoRewardsYet
import com.quarevex.rewards.data.mockStatisticDetails
import com.quarevex.rewards.utils.HistoryWagerType
import com.talleren.common.utils.formatDate
import com.talleren.data.model.response.data.StatisticDetailsData
import java.text.NumberFormat

@Composable
fun HistoryWagerRewardsSection(
    modifier: Modifier = Modifier,
    voucherHistory: List<StatisticDetailsData>? = mockStatisticDetails
) {
    // An empty (non-null) history renders nothing at all
    if (voucherHistory?.isEmpty() == true) return

    // Reached with a null list or a non-empty one, and only the non-empty case gets 12dp spacing
    // between rows.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp),
        contentPadding = PaddingValues(vertical = 10.dp),
        verticalArrangement = if (!voucherHistory.isNullOrEmpty()) Arrangement.spacedBy(12.dp) else Arrangement.Top,
    ) {
        if (!voucherHistory.isNullOrEmpty()) {
            items(
                voucherHistory
            ) { item ->

                val status = HistoryWagerType.fromInt(item.status)

                // Only RECEIVED maps to an empty label, which the check below turns into a
                // placeholder row instead of a history row.
                val statusStr = when (status) {
                    HistoryWagerType.READY_TO_CLAIM -> "RECV"
                    HistoryWagerType.RECEIVED -> ""
                    HistoryWagerType.EXPIRED -> "EXP"
                }

                if (statusStr.isNotEmpty()) {
                    // Formats with the device's default locale, so 1500 shows as 1,500 under US
                    // settings.
                    val amount = NumberFormat.getNumberInstance().format(item.boundsAmount)
                    val amountReceivedTime = item.receiveTime
                    val bonusName = item.benefitName
                    BonusHistoryItem(
                        amount,
                        formatDate(amountReceivedTime),
                        bonusName,
                        statusStr
                    )
                } else {
                    NoRewardsYet(Modifier.padding(bottom = 150.dp))
                }
            }
        } else {
            item {
            }
        }
    }
}
