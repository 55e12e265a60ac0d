/*
 * Lists bonus credit history from a ListAndBalanceData, keeping only chips whose status is not 1
 * and falling back to a single text row when none remain. Each kept chip becomes a
 * BonusHistoryItem with a locale-formatted amount, a start-to-end date range and an EXP or USED
 * label.
 */
package com.quarevex.rewards.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarevex.rewards.component.BonusHistoryItem
import com.talleren.common.utils.formatDate
import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.designsystem.components.GZWordText
import java.text.NumberFormat

@Composable
fun HistoryBonusCreditSection(
    modifier: Modifier = Modifier,
    data: ListAndBalanceData? = null
) {
    // A null data draws nothing at all, not even the empty-state text.
    if (data == null) return

    // Chips with status 1 are dropped; every other chip, expired or not, is shown.
    val historyItems = data.chips.filter { it.status != 1 }

    // The 12.dp gaps apply only when there are history rows; the empty-state row sits alone at the
    // top.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 12.dp),
        verticalArrangement = if (historyItems.isNotEmpty()) Arrangement.spacedBy(12.dp) else Arrangement.Top,
        userScrollEnabled = true,

    ) {

        if (historyItems.isNotEmpty()) {
            // With a null key, Compose keys each row by its position in historyItems.
            items(
                count = historyItems.count(),
                key = null
            ) { i ->
                val item = historyItems[i]

                // The amount uses the default-locale number format, so 1234.5 shows as 1,234.5
                // under a US locale. The label reads EXP when expired is true and USED otherwise,
                // whatever the chip's status code is.
                BonusHistoryItem(
                    amount = NumberFormat.getNumberInstance().format(item.bornCredit),
                    rangeTime = formatDate(item.startTime) + " - " + formatDate(item.endTime),
                    agentName = item.activityConfigName,
                    status = if (item.expired) "EXP" else "USED"
                )
            }
        } else {
            // Empty state shown when there is no bonus history
            item {
                GZWordText(text = "No bonus history")
            }
        }
    }
}
