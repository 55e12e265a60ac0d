/*
 * Shows a paged list of bet records, grouped by the date part of each record's bet time, where
 * each row can open a panel of details. BetHistorySection walks the LazyPagingItems by index and
 * compares each record's date with the records before and after it. A change from the previous
 * record adds a date label and a Header row. A change before the next record marks the row as the
 * end of its group, which rounds its bottom corners. Which rows are open is tracked in one map
 * owned by the section: the chevron in BetHistoryItem reports its record, and the section flips
 * that record's entry. Spinner or error rows for the refresh and append load states come after the
 * records.
 */
package com.talleren.feature.transaction.ui.section

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.talleren.data.mapper.model.BetHistories
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.Color_2C2931
import com.talleren.designsystem.Color_4B4652
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.Color_FFDF5F
import com.talleren.designsystem.DarkerYellow
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.openSansRegularFont
import com.talleren.feature.transaction.R
import com.talleren.feature.transaction.ui.component.HeaderText
import com.talleren.feature.transaction.ui.component.util.formatDate
import com.talleren.designsystem.R as DesignSystemR

/**
 * Draws one summary row of five weighted cells, with BetHistoryItemDetails below it while
 * expanded. Here showDate is true when the row ends its date group. It is passed on as the
 * details' expanded argument, so the bottom corners are rounded on whichever element is lowest in
 * the group.
 */
@Composable
private fun BetHistoryItem(
    histories: BetHistories = BetHistories(),
    expanded: Boolean,
    onExpandedChange: (BetHistories) -> Unit = {},
    providerName: MutableState<String> = remember { mutableStateOf("PlayHub") },
    showDate: Boolean,
    onCopy: (String) -> Unit = {}
) {
    val clipBoardManager = LocalClipboardManager.current
    // An open row uses the panel's background color, so the summary row and its details read as
    // one block.
    val backgroundColor = if (expanded) Color_4B4652 else Color_2C2931
    val textColor = if (expanded) Color.White else Color_B9B3C8
    // The last item of a date group gets rounded bottom corners unless its details are shown
    val shape = if (showDate && !expanded) {
        // Example: a closed row that ends its group gets 10dp bottom corners. The same row, once
        // opened, gets square corners here because the details panel now sits below it.
        RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp)
    } else {
        // A 0 percent corner size means square corners.
        RoundedCornerShape(0)
    }
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = backgroundColor, shape = shape)
                .padding(10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This cell has weight 1.2 against 1 for the next three cells and 1.1 for the last.
            // Inside it, the bill number takes weight 2 and the copy icon takes 1.
            Row(
                modifier = Modifier.weight(1.2f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BetHistoryText(text = histories.billNo, color = textColor, weight = 2f)
                // Copying writes the bill number to the clipboard and passes what the clipboard
                // then holds to onCopy.
                CopyIcon(histories.billNo, clipBoardManager, onCopy)
            }
            BetHistoryText(text = histories.gameType, color = textColor, textAlign = TextAlign.Center)
            // The stake gets the ₱ prefix here. The payout below has no prefix and is told apart
            // only by its yellow color.
            BetHistoryText(
                text = "₱ ${histories.betAmount}",
                color = textColor,
                textAlign = TextAlign.Center,
                fontFamily = openSansBoldFont,
                fontStyle = FontStyle.Italic
            )
            BetHistoryText(
                text = "${histories.payoutAmount}",
                color = Color_FFDF5F,
                textAlign = TextAlign.Center,
                fontFamily = openSansBoldFont,
                fontStyle = FontStyle.Italic
            )
            Row(
                modifier = Modifier.weight(1.1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This is the cell under the "Bet Time" header, but it shows betExtractedTime
                // rather than betTime.
                BetHistoryText(text = histories.betExtractedTime, color = textColor, textAlign = TextAlign.Center)
                // The icon hands the record itself back, so the caller decides which entry in its
                // expansion map to toggle.
                ExpandableIcon(expanded = expanded, onClick = onExpandedChange, histories)
            }
        }

        // The details are composed only while the row is open, so a closed row adds nothing to the
        // list below it.
        if (expanded)
            BetHistoryItemDetails(histories, providerName, showDate, onCopy)
    }
}

/**
 * Turns one record into label/value rows. The values have mixed types, so each is shown through
 * toString, with special cases for amounts and status. heightIn(max = 400.dp) gives this
 * vertically scrolling list a bounded height, which Compose requires when it sits inside the outer
 * LazyColumn. Taller content scrolls inside the panel.
 */
@Composable
private fun BetHistoryItemDetails(
    betHistory: BetHistories = BetHistories(),
    providerName: MutableState<String> = remember { mutableStateOf("PlayHub") },
    expanded: Boolean,
    onCopy: (String) -> Unit = {}
) {
    val clipBoardManager: ClipboardManager = LocalClipboardManager.current
    // The order of this list is the order the rows appear in. The Platform value comes from the
    // shared provider state, not from the record. Bet Amount goes through toInt here, unlike the
    // summary row, which prints betAmount as it is.
    val details = listOf(
        "Platform" to providerName.value,
        "Game Type" to betHistory.gameType,
        "Game Name" to betHistory.gameName,
        "Ref No." to betHistory.billNo,
        "Bet Time" to betHistory.betTime,
        "Bet Amount" to (betHistory.betAmount.toInt()),
        "Payout Time" to betHistory.payoutTime,
        "Win/Lose" to betHistory.payoutAmount,
        "Status" to betHistory.status
    )

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 400.dp)
            .background(
                Color_4B4652,
                if (expanded) RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp) else RoundedCornerShape(0)
            )
    ) {
        // Each pair becomes a row: the label takes weight 1 and the value takes weight 2, with the
        // value right-aligned.
        items(details) { detail ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                GZWordCommonText(
                    text = detail.first,
                    color = Color_B9B3C8,
                    style = TextStyle(fontSize = 13.sp),
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                )
                // Both amount rows use bold italic, the same as the stake and payout cells in the
                // summary row.
                val isAmount = detail.first == "Win/Lose" || detail.first == "Bet Amount"
                // Amounts get the ₱ prefix. Status codes -9, 0 and 1 map to Cancel, Failed and
                // Completed, and any other code prints as its number. For example, status 1 shows
                // "Completed" and status 5 shows "5".
                GZWordCommonText(
                    text = when (detail.first) {
                        "Win/Lose", "Bet Amount" -> "₱ ${detail.second}"

                        "Status" -> when (betHistory.status) {
                            -9 -> "Cancel"
                            0 -> "Failed"
                            1 -> "Completed"
                            else -> detail.second.toString()
                        }

                        else -> detail.second.toString()
                    },
                    fontFamily = if (isAmount) openSansBoldFont else openSansRegularFont,
                    style = TextStyle(
                        color = when (detail.first) {
                            "Win/Lose" -> Color_FFDF5F
                            "Bet Amount" -> Color.White
                            else -> Color_B9B3C8
                        },
                        fontSize = 13.sp,
                        fontStyle = if (isAmount) FontStyle.Italic else FontStyle.Normal,
                        textAlign = TextAlign.End
                    ),
                    modifier = Modifier
                        .weight(2f)
                        .fillMaxWidth()
                )
                // Only the Ref No. row gets a copy icon.
                if (detail.first == "Ref No.") {
                    IconImage(
                        DesignSystemR.drawable.ic_account_id_bind,
                        10.dp,
                        modifier = Modifier
                            .size(12.dp)
                            .padding(start = 2.dp)
                            .clickable {
                                // The clipboard is written first and then read back. onCopy gets
                                // the toString of the read-back text, which is the string "null"
                                // if the clipboard returns null.
                                clipBoardManager.setText(AnnotatedString(detail.second.toString()))
                                onCopy(clipBoardManager.getText().toString())
                            }
                    )
                }
            }
        }
    }
}

/**
 * The screen's entry point. It renders every loaded record in index order, then an empty message,
 * then rows for the refresh and append states. The provider state and onCopy are passed through
 * unchanged to every item.
 */
@Composable
fun BetHistorySection(
    betHistory: LazyPagingItems<BetHistories>,
    selectedProviderName: MutableState<String> = remember { mutableStateOf("PlayHub") },
    onCopy: (String) -> Unit = {}
) {
    // Keyed by the record object. Any record that compares equal shares one open/closed flag.
    // remember keeps the map across recompositions but drops it when the section leaves
    // composition.
    val expandedItems = remember { mutableStateMapOf<BetHistories, Boolean>() }
    // The list is given the full screen height in dp, independent of the space around it.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp

    Column(
        modifier = Modifier
            .padding(8.dp)
            .clip(RoundedCornerShape(10))
    ) {
        LazyColumn(
            modifier = Modifier
                .height(screenHeightDp.dp)
                .background(Color_252328),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A loaded record is keyed by its billNo. A not-yet-loaded slot falls back to its
            // index. LazyColumn rejects duplicate keys, so billNo values are expected to be unique
            // among the loaded records.
            items(betHistory.itemCount, key = { index ->
                betHistory[index]?.billNo ?: index
            }) { index ->
                val histories = betHistory[index]
                // The neighbours are read with the paging get operator, which also reports those
                // indices as accessed to the pager. The first item has no previous record.
                val previousItem = if (index > 0) betHistory[index - 1] else null
                val nextItem = if (index < betHistory.itemCount - 1) betHistory[index + 1] else null

                // A null record is a placeholder still loading, and nothing is drawn for it.
                if (histories != null) {
                    // The date is the text before the first space of betTime. A betTime with no
                    // space uses the whole string.
                    val betDate = histories.betTime.split(" ")[0]
                    // This is null for index 0 or for an unloaded neighbour. Either way it differs
                    // from betDate, so the first item always opens a group.
                    val previousBetDate = previousItem?.betTime?.split(" ")?.get(0)

                    // A date label and the column header start every new date group
                    if (betDate != previousBetDate) {
                        Spacer(modifier = Modifier.height(12.dp))
                        GZWordCommonText(
                            text = formatDate(betDate),
                            color = Color_7D7888,
                            style = TextStyle(fontSize = 12.sp),
                            modifier = Modifier
                                .clip(RoundedCornerShape(55))
                                .background(Color_2C2931)
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // The header is repeated for every group, not only once at the top of the
                        // list.
                        Header()
                    }

                    // This is null for the last item or when the next record is not loaded yet.
                    // Either case counts as the end of the group, so the row is drawn with its
                    // closing corners.
                    val nextBetDate = nextItem?.betTime?.split(" ")?.get(0)
                    val expanded = expandedItems[histories] ?: false
                    // The toggle flips the stored flag, and a missing entry counts as false. The
                    // first tap on any record therefore opens it.
                    BetHistoryItem(
                        histories = histories,
                        expanded = expanded,
                        onExpandedChange = { expandedItems[histories] = !(expandedItems[histories] ?: false) },
                        providerName = selectedProviderName,
                        showDate = nextBetDate != betDate,
                        onCopy = onCopy
                    )
                }
            }

            // This depends only on itemCount. During a first refresh with no items, the empty
            // message and the spinner below are both shown.
            if (betHistory.itemCount == 0) item {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    "No Data Now",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color.LightGray,
                    fontSize = 13.sp,
                    fontFamily = openSansRegularFont
                )
                Spacer(modifier = Modifier.height(24.dp))
            }

            // The refresh state covers the initial or reloaded page. Its spinner or error comes
            // after any records already present. NotLoading adds nothing.
            when (betHistory.loadState.refresh) {
                is LoadState.Loading -> item {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }

                is LoadState.Error -> {
                    // The smart cast does not reach the property getter, so the state is cast
                    // again to read its error.
                    val error = betHistory.loadState.refresh as LoadState.Error
                    item {
                        Text(
                            "Error loading data: ${error.error.localizedMessage}",
                            modifier = Modifier
                                .padding(16.dp)
                                .align(Alignment.CenterHorizontally),
                            color = Color.Red,
                            fontFamily = openSansRegularFont
                        )
                    }
                }

                else -> {}
            }

            // The append state covers loading further pages at the end, so its rows follow the
            // last record.
            when (betHistory.loadState.append) {
                is LoadState.Loading -> item {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }

                is LoadState.Error -> {
                    val error = betHistory.loadState.append as LoadState.Error
                    item {
                        Text(
                            "Error loading more items: ${error.error.localizedMessage}",
                            modifier = Modifier
                                .padding(16.dp)
                                .align(Alignment.CenterHorizontally),
                            color = Color.Red,
                            fontFamily = openSansRegularFont
                        )
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * A single-line cell that cuts long text with an ellipsis and takes the given weight within the
 * row. Callers change only color, alignment, font and weight.
 */
@Composable
private fun RowScope.BetHistoryText(
    text: String,
    color: Color,
    textAlign: TextAlign = TextAlign.Start,
    fontFamily: FontFamily = openSansRegularFont,
    fontStyle: FontStyle = FontStyle.Normal,
    weight: Float = 1f
) {
    GZWordCommonText(
        text = text,
        style = TextStyle(
            color = color,
            fontSize = 12.sp,
            fontStyle = fontStyle,
            fontFamily = fontFamily,
            textAlign = textAlign
        ),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.weight(weight)
    )
}

/**
 * A clipboard icon with no ripple or click feedback. A tap copies text and then calls onCopy with
 * the clipboard's read-back contents. For a null read, toString gives "null".
 */
@Composable
private fun RowScope.CopyIcon(
    text: String,
    clipBoardManager: ClipboardManager,
    onCopy: (String) -> Unit = {}
) {
    Icon(
        painter = painterResource(R.drawable.ic_copy_to_clipbaord),
        contentDescription = null,
        modifier = Modifier
            .weight(1f)
            .size(15.dp)
            .padding(horizontal = 4.dp)
            .clickable(interactionSource = null, indication = null) {
                clipBoardManager.setText(AnnotatedString(text))
                onCopy(clipBoardManager.getText().toString())
            },
        tint = Color_B9B3C8
    )
}

/**
 * The chevron turns 90 degrees and changes to yellow while open. Tapping it returns the given
 * record to onClick rather than a boolean.
 */
@Composable
private fun ExpandableIcon(
    expanded: Boolean,
    onClick: (BetHistories) -> Unit,
    histories: BetHistories,
) {
    Icon(
        painter = painterResource(R.drawable.ic_collapse),
        contentDescription = null,
        modifier = Modifier
            .size(20.dp)
            .graphicsLayer(rotationZ = if (expanded) 90f else 0f)
            .clickable(interactionSource = null, indication = null) { onClick(histories) },
        tint = if (expanded) DarkerYellow else Color_B9B3C8
    )
}

/**
 * Column labels shown at the top of each date group. Each label takes weight 1, so the total is 5,
 * while the summary row's weights add up to 5.3. The columns therefore line up only roughly with
 * the cells beneath them.
 */
@Composable
private fun Header() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .background(Color_4B4652)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HeaderText(text = "Ref No.", modifier = Modifier.weight(1f))
        HeaderText(text = "Type", modifier = Modifier.weight(1f), textAlign = TextAlign.Center)
        HeaderText(text = "Stake", modifier = Modifier.weight(1f), textAlign = TextAlign.Center)
        HeaderText(text = "Payout", modifier = Modifier.weight(1f), textAlign = TextAlign.Center)
        HeaderText(text = "Bet Time", modifier = Modifier.weight(1f), textAlign = TextAlign.Center)
    }
}
