/*
 * Shows a paged list of transactions grouped by day, where each row can expand to show extra
 * details. TransactionSection walks the LazyPagingItems in order. When the date part of billDate
 * differs from the previous item, it inserts a date chip and a Header. Each item is passed to
 * TransactionItem with its billType and status codes replaced by descriptions. Expansion state
 * lives in one map owned by TransactionSection and is toggled through ExpandableIcon, which for
 * some bill types also asks the caller to load bill details. Rows for paging refresh and append
 * state (spinner or error) are added after the items.
 */
package com.talleren.feature.transaction.ui.section

import android.text.TextUtils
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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.talleren.data.mapper.model.Transactions
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.Color_2C2931
import com.talleren.designsystem.Color_3B3741
import com.talleren.designsystem.Color_4B4652
import com.talleren.designsystem.Color_5A5461
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.Color_FFDF5F
import com.talleren.designsystem.DarkerYellow
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.utils.arialBoldFont
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.openSansRegularFont
import com.talleren.feature.transaction.R
import com.talleren.feature.transaction.enums.BillType
import com.talleren.feature.transaction.enums.TransactionStatus
import com.talleren.feature.transaction.ui.component.HeaderText
import com.talleren.feature.transaction.ui.component.util.formatDate
import com.talleren.designsystem.R as DesignSystemR

/**
 * Caller owns the paging source and the callbacks. This function only reads items and load states,
 * and owns which rows are expanded.
 */
@Composable
fun TransactionSection(
    transactions: LazyPagingItems<Transactions>,
    onLoadBillDetail: (String, String) -> Unit = { _, _ -> },
    subType: String = "",
    onCopyLoginNameClick: (Boolean) -> Unit
) {
    // Keys are the uncopied Transactions from the pager, so lookups use its equals/hashCode. Items
    // that compare equal share one expanded flag. Writing to this state map recomposes the
    // affected rows.
    val expandedItems = remember { mutableStateMapOf<Transactions, Boolean>() }
    val configuration = LocalConfiguration.current
    // The outer LazyColumn gets a fixed height of one screen height in dp. A lazy list needs a
    // bounded height, and the parent Column does not give it one.
    val screenHeight = configuration.screenHeightDp

    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .padding(bottom = 16.dp)
            .clip(RoundedCornerShape(10.dp))
    ) {
        LazyColumn(
            modifier = Modifier
                .height(screenHeight.dp)
                .background(color = Color_252328),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            var lastDate: String? = null
            // A placeholder (null) item is keyed by its index. LazyColumn rejects duplicate keys,
            // so each loaded businessId must be unique within the list.
            items(
                count = transactions.itemCount,
                key = { index -> transactions[index]?.businessId ?: index }
            ) { index ->
                val currentTransactions = transactions[index]
                // The neighbours drive the grouping. The previous item decides whether a day
                // header is drawn, and the next item decides whether this row closes the day's
                // group.
                val previousTransactions =
                    if (index > 0) transactions[index - 1] else null
                val nextTransactions =
                    if (index < transactions.itemCount - 1) transactions[index + 1] else null

                if (currentTransactions != null) {
                    // The date part is the text before the first space of billDate, or the whole
                    // string if it has no space. A missing previous item (index 0 or an unloaded
                    // placeholder) gives a null previousDate, so a header is drawn.
                    val currentDate = currentTransactions.billDate.split(" ")[0]
                    val previousDate =
                        previousTransactions?.billDate?.split(" ")
                            ?.get(0)
                    // A new day starts a group with its date label and the table header
                    if (currentDate != previousDate) {
                        lastDate = currentDate
                        Spacer(modifier = Modifier.height(12.dp))
                        GZWordCommonText(
                            modifier = Modifier
                                .clip(RoundedCornerShape(55.dp))
                                .background(Color_2C2931)
                                .padding(
                                    horizontal = 16.dp,
                                    vertical = 8.dp
                                ),
                            text = formatDate(currentDate),
                            color = Color_7D7888,
                            style = TextStyle(
                                fontSize = 12.sp,
                            )
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Header()
                    }
                    val nextDate = nextTransactions?.billDate?.split(" ")
                        ?.get(0)
                    // True when the next item has another date or is null. This happens for the
                    // last loaded item or before an unloaded placeholder, so those rows are drawn
                    // as the end of a group.
                    val showDivider = nextDate != currentDate
                    // The copy carries display descriptions in billType and statusDesc. Expansion
                    // is still read and toggled under the original item, so the map key stays
                    // stable.
                    TransactionItem(
                        transactions = currentTransactions.copy(
                            billType = BillType.fromCode(
                                currentTransactions.billType
                            ),
                            statusDesc = TransactionStatus.fromCode(currentTransactions.status)
                        ),
                        expanded = expandedItems[currentTransactions] == true,
                        onExpandClick = {
                            expandedItems[currentTransactions] =
                                expandedItems[currentTransactions] != true
                        },
                        showDivider = showDivider,
                        onLoadBillDetail = onLoadBillDetail,
                        subType = subType,
                        onCopyLoginNameClick = onCopyLoginNameClick,
                    )
                }
            }
            // Based only on itemCount. During the first refresh the empty message and the refresh
            // spinner can therefore both show.
            if (transactions.itemCount == 0) item {
                Spacer(modifier = Modifier.height(24.dp))
                GZWordCommonText(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = "No Data Now",
                    color = Color.LightGray,
                    style = TextStyle(
                        fontSize = 13.sp
                    )
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
            transactions.apply {
                // Refresh state covers the initial or reloaded page. Loading adds a spinner row at
                // the end, and an error adds a message row.
                when (loadState.refresh) {
                    is LoadState.Loading -> {
                        item {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .padding(16.dp)
                                    .align(Alignment.CenterHorizontally)
                            )
                        }
                    }

                    is LoadState.Error -> {
                        // The when branch does not smart-cast the property, so it is read again
                        // and cast here.
                        val error = loadState.refresh as LoadState.Error
                        item {
                            // Without a localized message the error item is present but empty.
                            if (error.error.localizedMessage != null) {
                                Text(
                                    text = "Error loading data: " + error.error.localizedMessage,
                                    modifier = Modifier
                                        .padding(16.dp)
                                        .align(Alignment.CenterHorizontally),
                                    color = Color.Red
                                )
                            }
                        }
                    }

                    else -> {}
                }
                // Append state covers loading the next page. Its spinner or error row sits after
                // the last transaction.
                when (loadState.append) {
                    is LoadState.Loading -> {
                        item {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .padding(16.dp)
                                    .align(Alignment.CenterHorizontally)
                            )
                        }
                    }

                    is LoadState.Error -> {
                        // Here the message is not checked for null. Concatenation turns a null
                        // message into the text "null".
                        val error = loadState.append as LoadState.Error
                        item {
                            GZWordCommonText(
                                modifier = Modifier
                                    .padding(16.dp)
                                    .align(Alignment.CenterHorizontally),
                                text = "Error loading more items: " + error.error.localizedMessage,
                                color = Color.Red
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * Draws one transaction as a four-column row (time, type, amount, status plus toggle icon).
 * TransactionItemDetails is stacked under it while expanded. showDivider marks the last row of a
 * day and moves the rounded bottom corners to whichever part is lowest.
 */
@Composable
private fun TransactionItem(
    transactions: Transactions,
    expanded: Boolean,
    onExpandClick: (Transactions) -> Unit = {},
    showDivider: Boolean,
    onLoadBillDetail: (String, String) -> Unit = { _, _ -> },
    subType: String,
    onCopyLoginNameClick: (Boolean) -> Unit = {}
) {
    val contentColor =
        if (expanded) Color_4B4652 else Color_2C2931  // Row background changes when expanded
    val detailTextColor =
        if (expanded) Color.White else Color_B9B3C8  // Change text color when expanded
    // The last collapsed row of a day gets rounded bottom corners
    val shape = if (showDivider && !expanded)
        RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp)
    else
        RoundedCornerShape(0.dp)

    // The row and its optional details are stacked so the details push later items down instead of
    // overlaying them.
    Column {
        // Main transaction row with background color
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(contentColor, shape)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each column has equal weight, matching the four Header labels so the values line up
            // under them.
            BetHistoryText(
                text = transactions.billExtractedTime,
                color = detailTextColor
            )
            BetHistoryText(
                text = transactions.billType,
                color = detailTextColor,
                textAlign = TextAlign.Center
            )
            // The amount is printed as a whole number via toInt, in the accent colour and bold
            // font.
            BetHistoryText(
                text = "\u20b1 ${transactions.amount.toInt()}",
                color = Color_FFDF5F,
                textAlign = TextAlign.Center,
                fontFamily = arialBoldFont,
                fontWeight = FontWeight.Bold
            )
            // The status column is its own weighted Row, so the text and the toggle icon share one
            // header column.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Empty or null descriptions and the literal "Unknown" fall back to "Pending". For
                // example, a status code that TransactionStatus maps to "Unknown" shows as
                // Pending.
                val description =
                    if (!TextUtils.isEmpty(
                            transactions.statusDesc
                        ) && transactions.statusDesc != "Unknown"
                    )
                        transactions.statusDesc
                    else
                        "Pending"
                BetHistoryText(
                    text = description ?: "Pending",
                    color = detailTextColor
                )
                ExpandableIcon(
                    transactions = transactions,
                    expanded = expanded,
                    onClick = onExpandClick,
                    onLoadBillDetail = onLoadBillDetail
                )
            }
        }

        // Show transaction details if expanded
        if (expanded) {
            // showDivider is forwarded so the details panel, not the row, gets the rounded bottom
            // when this is the day's last item.
            TransactionItemDetails(
                transactions,
                subType = subType,
                showDivider = showDivider,
                onCopyLoginNameClick = onCopyLoginNameClick
            )
        }
    }
}

/**
 * Shared cell for the row columns. It takes weight 1f of the enclosing Row and is clipped to one
 * line with an ellipsis, so long values never change the row height.
 */
@Composable
private fun RowScope.BetHistoryText(
    text: String,
    color: Color,
    textAlign: TextAlign = TextAlign.Start,
    fontFamily: FontFamily = openSansRegularFont,
    fontStyle: FontStyle = FontStyle.Normal,
    fontWeight: FontWeight = FontWeight.Normal
) {
    // Font size stays 14.sp for every column. Only colour, alignment, family, style and weight
    // vary per call.
    GZWordCommonText(
        modifier = Modifier.weight(1f),
        text = text,
        style = TextStyle(
            color = color,
            fontSize = 14.sp,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            fontFamily = fontFamily,
            textAlign = textAlign
        ),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Toggle icon for a row. It takes weight 0.4f beside the status text, rotates 90 degrees and turns
 * yellow while expanded, and has no ripple.
 */
@Composable
private fun RowScope.ExpandableIcon(
    transactions: Transactions,
    expanded: Boolean,
    onClick: (Transactions) -> Unit,
    onLoadBillDetail: (String, String) -> Unit,
) {
    // transactions.billType holds the description set by the copy in TransactionSection.
    // fromDescription turns it back into the form compared with the codes below.
    val billType =
        BillType.fromDescription(transactions.billType)
    Icon(
        painter = painterResource(id = R.drawable.ic_collapse),
        contentDescription = null,
        modifier = Modifier
            .size(30.dp)
            .weight(0.4f)
            .graphicsLayer(rotationZ = if (expanded) 90f else 0f)
            .clickable(interactionSource = null, indication = null) {
                // Expansion is toggled first. Then withdraw, deposit and game win/loss bills ask
                // the caller for details by code and businessId. The detail request fires on every
                // click, collapsing included.
                onClick(transactions)
                if (listOf(
                        BillType.WITHDRAW.code,
                        BillType.DEPOSIT.code,
                        BillType.GAME_WIN_LOSS.code
                    ).contains(billType)
                )
                    onLoadBillDetail(
                        billType,
                        transactions.businessId
                    )
            },
        tint = if (expanded) DarkerYellow else Color_B9B3C8
    )
}

/**
 * Column titles for a day group, drawn right after the date chip. It uses the same four equal
 * weights as the rows and rounded top corners that meet the rounded bottom of the group's last
 * row.
 */
@Composable
private fun Header() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .background(Color_5A5461)
            .padding(12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HeaderText("Time", Modifier.weight(1f))
        HeaderText("Type", Modifier.weight(1f), TextAlign.Center)
        HeaderText("Amount", Modifier.weight(1f), TextAlign.Center)
        HeaderText("Status", Modifier.weight(1f), TextAlign.Center)
    }
}

/**
 * Key/value panel shown under an expanded row. The Ref No. value can be copied to the clipboard,
 * and the caller is told through onCopyLoginNameClick(true).
 */
@Composable
private fun TransactionItemDetails(
    transactions: Transactions,
    subType: String,
    showDivider: Boolean,
    onCopyLoginNameClick: (Boolean) -> Unit = {}
) {
    // billType is compared with descriptions, not codes, because it arrives already copied. Those
    // three types get an extra SubType row holding the caller-supplied subType. Values are mixed
    // (Int amount, String others) and are rendered through string templates.
    val item = if (listOf(
            BillType.DEPOSIT.description,
            BillType.WITHDRAW.description,
            BillType.GAME_WIN_LOSS.description
        ).contains(transactions.billType)
    ) listOf(
        "SubType" to subType,
        "Amount" to transactions.amount.toInt(),
        "Ref No." to transactions.businessId,
        "Time" to transactions.billDate
    )
    else
        listOf(
            "Amount" to transactions.amount.toInt(),
            "Ref No." to transactions.businessId,
            "Time" to transactions.billDate
        )
    val clipBoardManager = LocalClipboardManager.current

    // This lazy list sits inside an item of the outer LazyColumn. heightIn(max = 300.dp) gives it
    // the bounded height a nested lazy list needs.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 300.dp)
            .background(
                color = Color_3B3741,
                shape = if (showDivider)
                    RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp)
                else
                    RoundedCornerShape(0.dp)
            )
    ) {
        // Rows have no explicit keys, so they are identified by position in the three- or
        // four-entry list.
        items(item) { detail ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label column takes weight 1f against 3.2f for the value, so values get most
                // of the width and are right-aligned.
                GZWordCommonText(
                    modifier = Modifier.weight(1f),
                    text = detail.first,
                    color = Color_B9B3C8,
                    style = TextStyle(
                        fontSize = 13.sp
                    )
                )
                // Styling is chosen by the label text. Only the "Amount" entry gets the currency
                // prefix, bold italic font and the accent colour.
                GZWordCommonText(
                    modifier = Modifier.weight(3.2f),
                    text = if (detail.first == "Amount")
                        "\u20b1 ${detail.second}" else "${detail.second}",
                    fontFamily = if (detail.first == "Amount") openSansBoldFont else openSansRegularFont,
                    style = TextStyle(
                        color = if (detail.first == "Amount") Color_FFDF5F else Color_B9B3C8,
                        fontSize = 12.sp,
                        fontWeight = if (detail.first == "Amount") FontWeight.Bold else FontWeight.Normal,
                        fontStyle = if (detail.first == "Amount") FontStyle.Italic else FontStyle.Normal,
                        textAlign = TextAlign.End
                    )
                )
                // Only the Ref No. row gets a copy icon. Its click area is the 12.dp icon itself.
                if (detail.first == "Ref No.")
                    IconImage(
                        DesignSystemR.drawable.ic_account_id_bind,
                        10.dp,
                        Color.White,
                        Modifier
                            .size(12.dp)
                            .padding(start = 2.dp)
                            .clickable {
                                // The copied text is the businessId from the pair, converted with
                                // toString. The callback fires right after, with a fixed true.
                                clipBoardManager.setText(AnnotatedString(detail.second.toString()))
                                onCopyLoginNameClick(true)
                            }
                    )
            }
        }
    }
}
