/*
 * Builds the wallet deposit amount picker and a reward strip in Compose. DepositAmountSection
 * draws a titled card and, once a UserDepositResp is present, passes everything to DepositGrid.
 * DepositGrid lays the amount strings out two per row, works out each amount's bonus through
 * calculateDepositBonus, and uses findIndexOfClosestGE to mark the tile nearest the last deposit.
 * A tap sets the reward-summary flag, updates the local index and reports both the amount string
 * and its index upward; the next recomposition then derives the highlight again from
 * selectedAmount. DepositRewardSection shows only the first activity over a background image.
 */
package com.talleren.ui.section.wallet

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import bonus.calculateDepositBonus
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.data.DepositActivityCache
import com.talleren.data.model.response.data.UserDepositResp
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_3B3741
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.Color_FD8756
import com.talleren.designsystem.Color_FEA64E
import com.talleren.designsystem.Color_FEC96D
import com.talleren.designsystem.Color_FF8737
import com.talleren.designsystem.Color_FF9F40
import com.talleren.designsystem.Color_FFBA59
import com.talleren.designsystem.Color_FFCD63
import com.talleren.designsystem.Color_FFD17C
import com.talleren.designsystem.utils.arialBoldFont
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.toFormattedNumber
import com.talleren.ui.R
import com.talleren.ui.model.mock.depositList
import reward.DepositRewardItem

/**
 * Centers "+amount" in white 10 sp text inside whatever box the caller's modifier sizes and
 * paints.
 */
@Composable
fun BonusCredits(modifier: Modifier, amount: Long) {
    Box(modifier = modifier) {
        GZWordCommonText(
            text = "+$amount",
            fontFamily = arialBoldFont,
            style = TextStyle(
                color = Color.White,
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * Draws one corner icon at the top start, sized to four fifths of size in dp; kind 1 picks one
 * mipmap and every other kind picks the other. With size 41.2, the icon is about 33 dp.
 */
@Composable
fun BonusStatus(modifier: Modifier, kind: Int, size: Float) {
    Box(modifier = modifier) {
        IconImage(
            icon = if (kind == 1) R.mipmap.ziyuan233 else R.mipmap.ziyuan236,
            modifier = Modifier
                .align(Alignment.TopStart)
                .size((4 * size / 5).dp)
        )
    }
}

/**
 * 金额选择区
 */
@Composable
fun DepositAmountSection(
    modifier: Modifier,
    showRewardSummary: MutableState<Boolean>,
    idData: IdData = IdData(),
    userDeposit: UserDepositResp? = null,
    haveActivity: Boolean = false,
    haveTask: Boolean = false,
    amountItems: List<String> = depositList,
    depositActivityList: List<DepositActivityCache> = emptyList(),
    selectedAmount:String = "",
    onSelectedIndex: (Int) -> Unit = { },
    onItemSelected: (String) -> Unit = { },
) {
    // Logs the incoming selection under the DepositScreen tag so it can be matched against the
    // DepositGrid logs for the same value.
    Log.d("DepositScreen","depositAmount3---DepositAmountSection: $selectedAmount")
    // The padding leaves out the bottom, so the last grid row sits against the card's lower edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Color_2F2C34,
                shape = RoundedCornerShape(10.dp)
            )
            .border(
                width = 1.dp,
                color = Color_3B3741,
                shape = RoundedCornerShape(10.dp)
            )
            .padding(start = 10.dp, top = 10.dp, end = 10.dp),
    ) {
        GZWordCommonText(
            text = "Deposit Amount",
            fontFamily = openSansBoldFont,
            style = TextStyle(
                color = Color_B9B3C8,
                fontSize = 14.sp
            )
        )

        Spacer(Modifier.size(6.dp))

        // Until the deposit response arrives, only the title and spacer render; the grid needs the
        // response for bonuses and the last-deposit marker.
        if (userDeposit != null) {
            // isFirstDeposit is true only when dayDeposit is present and converts to 0; a null
            // dayDeposit gives false.
            DepositGrid(
                userDeposit = userDeposit,
                depositActivityList =  depositActivityList,
                amountItems = amountItems,
                selectedAmount = selectedAmount,
                haveActivity = haveActivity,
                isFirstDeposit = userDeposit.dayDeposit?.toInt() == 0,
                haveTask = haveTask,
                getById = idData,
                onItemSelected = {  lm ->
                    onItemSelected(lm)
                },
                onSelectedIndex = {  index ->
                    onSelectedIndex(index)
                },
                showRewardSummary = showRewardSummary
            )
        }

    }
}

/**
 * With userDeposit null, this renders just the card title, not the grid.
 */
@Composable
fun DepositAmountSectionPreview() {
    Column {
        // The flag is remembered so it survives recomposition; DepositAmountSection requires a
        // MutableState because a tile click writes true into it.
        val showRewardSummary = remember { mutableStateOf(true) }
        DepositAmountSection(
            modifier = Modifier,
            userDeposit = null,
            haveActivity = false,
            haveTask = false,
            showRewardSummary = showRewardSummary
        )
    }
}

/**
 * 充值金额选择区域
 * 金额选择Grid
 * @param userDeposit 充值响应结果
 * @param depositActivityList 充值活动列表
 * @param isFirstDeposit 是否第一次充值
 * @param onItemSelected 充值金额点击回调
 * @param onSelectedIndex 选择充值档位回调
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
private fun DepositGrid(
    userDeposit: UserDepositResp?,
    depositActivityList: List<DepositActivityCache>,
    amountItems: List<String>,
    selectedAmount : String = "",
    haveActivity: Boolean = false,
    isFirstDeposit: Boolean = false,
    haveTask: Boolean = false,
    getById: IdData = IdData(),
    onItemSelected: (String) -> Unit = { },
    onSelectedIndex: (Int) -> Unit = { },
    showRewardSummary: MutableState<Boolean>,
) {
    // Starts at 0, but the assignment below overwrites it on every recomposition, so the displayed
    // selection always follows selectedAmount.
    var selectedIndex by remember { mutableStateOf<Int?>(0) }
    
    Log.d("DepositScreen","depositAmount3---DepositGrid: $selectedAmount")
    
    // 根据传入的金额更新选中索引
    selectedIndex = amountItems.indexOf(selectedAmount)
    // indexOf returns -1 when selectedAmount is empty or not in the list, which leaves no tile
    // highlighted.
    Log.d("DepositScreen","depositAmount3---DepositGrid_--selectedIndex: $selectedIndex")
    
    val screenWidth = LocalConfiguration.current.screenWidthDp

    // Integer division: a 400 dp screen gives (400 - 58) / 2 = 171.
    val halfWidth = (screenWidth - 58) / 2
    // Tile height scales with half the width; for 171 this is about 41.2 dp. DepositItem repeats
    // this same formula, so the two must stay in step or tiles overflow the computed grid height.
    val itemHeight = 0.24096386f * halfWidth
    // Ceiling of size / 2: 5 items give 3 rows and 4 items give 2.
    val rows = if (amountItems.size % 2 == 0) amountItems.size / 2 else (amountItems.size / 2) + 1
    val lastDeposit = userDeposit?.lastDeposit
    // null when there is no last deposit, so no tile gets the last-select marker.
    val lastSelectItem = if (lastDeposit != null) {
        // Every amount string must parse as an Int, since toInt throws otherwise.
        findIndexOfClosestGE(lastDeposit.toInt(), amountItems.map { it.toInt() })
    } else {
        null
    }

    // 每行两个，数量补齐为偶数（至少两个）后计算网格高度
    val paddedCount = when {
        // An empty list yields zero tile height, so the grid collapses to nothing.
        amountItems.isEmpty() -> 0
        // One or two items still reserve a full row of two.
        amountItems.size <= 2 -> 2
        // Rounds an odd count up to the next even: 5 becomes 5 + 2 - 1 = 6.
        amountItems.size % 2 != 0 -> amountItems.size + 2 - amountItems.size % 2
        else -> amountItems.size
    }
    // Height is one truncated tile height plus 1 dp per row of two, plus 8 dp per row. With 5
    // items and a 41.2 dp tile: 6 / 2 * (41 + 1) + 3 * 8 = 150 dp.
    val gridHeight = (if (paddedCount != 0) paddedCount / 2 * (itemHeight.toInt() + 1) else 0).toFloat() + rows * 8

    // The grid gets a fixed computed size rather than measuring its own content height.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxWidth()
            .size(gridHeight.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(amountItems.size) { index ->
            val megastr = amountItems[index]
            // Bonus is computed per tile from the raw amount string, the activity list, the
            // deposit response and the first-deposit flag.
            val bonus = calculateDepositBonus(depositActivityList, megastr, userDeposit, isFirstDeposit)
            // The badge value adds three bonus fields; if the total is zero, DepositItem shows no
            // badge.
            val bonusCredits = bonus.bonusCredits + bonus.wagerRewards + bonus.freeSpins
            // 判断这个金额是否被选中
            val isSelected = selectedIndex == index

            // The click opens the reward summary first, then sets the local index so the tile
            // highlights at once. It then hands the amount and index to the parent, whose
            // selectedAmount decides the highlight on the next recomposition.
            DepositItem(
                modifier = Modifier
                    .clickable(
                        onClick = {
                            showRewardSummary.value = true

                            // 点击时更新所有必要的状态
                            selectedIndex = index              // 更新本地选中索引
                            onItemSelected(megastr)            // 通知父组件选中的金额值
                            onSelectedIndex(index)             // 通知父组件选中的索引
                        }
                    ),
                bonusCredits = bonusCredits,
                haveActivity = haveActivity,
                haveTask = haveTask,
                data = getById,
                isLastSelect = (lastSelectItem != null) && index == lastSelectItem,
                amount = megastr,
                isSelected = isSelected,
            )
        }
    }
}

/**
 * 金额选项 -- DepositGrid中的子项
 * @param bonusCredits 赠送金额
 * @param amount 展示的金额
 * @param isSelected 是否选中当前金额
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
private fun DepositItem(
    modifier: Modifier  = Modifier,
    bonusCredits: Long = 0L,
    haveActivity: Boolean = false,
    haveTask: Boolean = false,
    data: IdData? = IdData(),
    isLastSelect: Boolean = false,
    amount: String = "",
    isSelected: Boolean = false,
) {
    // Selected tiles get a warm gradient border; unselected ones use a flat two-stop gradient of
    // one color, so both cases share the Brush-based border call.
    val borderBrush = if (isSelected) {
        Brush.linearGradient(listOf(Color_FFD17C, Color_FF9F40))
    } else {
        Brush.linearGradient(listOf(Color_403C48, Color_403C48))
    }
    // The selected fill uses half-alpha stops so the card background shows through.
    val backgroundBrush = if (isSelected) {
        Brush.linearGradient(
            listOf(
                Color_FFBA59.copy(alpha = 0.5f),
                Color_FF8737.copy(alpha = 0.5f)
            )
        )
    } else {
        Brush.linearGradient(listOf(Color_403C48, Color_403C48))
    }

    val screenWidth = LocalConfiguration.current.screenWidthDp
    val halfWidth = (screenWidth - 58) / 2
    // Must match DepositGrid's itemHeight, since the grid height was computed from the same value.
    val itemHeight = 0.24096386f * halfWidth

    Box(
        modifier = modifier
            .background(
                brush = backgroundBrush,
                shape = RoundedCornerShape(10.dp)
            )
            .height(itemHeight.dp)
            .border(
                width = 1.dp,
                brush = borderBrush,
                shape = RoundedCornerShape(10.dp)
            )
    ){
        // The amount goes through toFormattedNumber with true before display, and the text turns
        // yellow when selected.
        GZWordCommonText(
            text = "₱ ${amount.toFormattedNumber(true)}",
            fontFamily = arialBoldFont,
            style = TextStyle(
                color = if (isSelected) Color_FFCD63 else Color.White,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        )
        // The bonus badge needs activity, task and a non-zero total all at once; it sits in the
        // top-end corner with rounding on the two outer corners.
        if (haveActivity && haveTask && bonusCredits != 0L) {
            BonusCredits(
                modifier = Modifier
                    .background(
                        brush = Brush.linearGradient(listOf(Color_FEC96D, Color_FD8756)),
                        shape = RoundedCornerShape(topEnd = 10.dp, bottomStart = 10.dp)
                    )
                    .border(
                        width = 1.dp,
                        brush = Brush.linearGradient(listOf(Color_FEC96D, Color_FEA64E)),
                        shape = RoundedCornerShape(topEnd = 10.dp, bottomStart = 10.dp)
                    )
                    .width(36.dp)
                    .height(18.dp)
                    .align(Alignment.TopEnd),
                amount = bonusCredits
            )
        }

        // Status icons appear only when both activity and task are on.
        if (haveActivity && haveTask) {
            val firstDepositDate = data?.firstDepositDate
            // TextUtils.isEmpty treats both null and "" as empty, so a missing IdData or missing
            // date takes this branch.
            if (TextUtils.isEmpty(firstDepositDate)) {
                // Only the tile whose amount parses to exactly 200 gets the kind 1 icon here; a
                // non-numeric amount throws from toInt.
                if (amount.toInt() == 200) {
                    BonusStatus(modifier = Modifier, kind = 1, size = itemHeight)
                }
            } else if (isLastSelect) {
                // Once a first deposit date exists, the kind 2 icon moves to the tile chosen from
                // the last deposit.
                BonusStatus(modifier = Modifier, kind = 2, size = itemHeight)
            }
        }
    }
}

/**
 * 拿有序列表的最接近的数
 * @param needle 输入参数
 * @param list 所有可选的金额
 */
fun findIndexOfClosestGE(needle: Int, list: List<Int>): Int? {
    // An empty list has no candidate, so the caller marks no tile.
    if (list.isEmpty()) return null
    // Takes the value nearest needle (the first one on ties), then scans forward from it for the
    // first value at or above needle. If none is found, it returns the last index. For [100, 200,
    // 500] and needle 300, 200 is nearest at index 1, and the scan returns 2. For needle 600, 500
    // is nearest and nothing is ≥ 600, so it returns 2. In an ascending list, this gives the
    // smallest value not below needle.
    return list.withIndex()
        .minByOrNull { (_, value) -> kotlin.math.abs(value - needle) }
        ?.let { (closestIndex, _) ->
            // 从找到的最接近值开始，往后找到第一个 >= needle 的数的下标
            (closestIndex until list.size).firstOrNull { list[it] >= needle } ?: (list.size - 1)
        }
}

/**
 * 领取列表
 */
@Composable
fun DepositRewardSection(
    modifier: Modifier ,
    activityList: List<DepositActivityCache> = emptyList(),
    onRewardAction: (String, Boolean) -> Unit = { _, _ ->},
    onActivityClick: (DepositActivityCache) -> Unit = {},
) {

    // 领取记录
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The stretched background image fills the row width at 48 dp. FillBounds lets it distort
        // to that height.
        Image(
            painter = painterResource(R.mipmap.ziyuan202),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .align(Alignment.Center)
                .padding(start = 12.dp),
            contentScale = ContentScale.FillBounds
        )

        Column(
            modifier = Modifier
                .height(48.dp)
                .align(Alignment.Center)
                .padding(start = 12.dp)
        ) {
            // Only the first activity is shown; an empty list leaves the 48 dp column blank over
            // the background.
            if (activityList.isNotEmpty()) {
                DepositRewardItem(activityList.first(), onRewardAction, onActivityClick)
            }
        }

        // Drawn last, so it sits on top of the background and item. With no align, it takes the
        // Box's CenterStart alignment.
        Image(
            painter = painterResource(R.mipmap.ziyuan229),
            contentDescription = "Button",
            modifier = Modifier.size(65.dp, 57.dp),
            contentScale = ContentScale.Crop
        )
    }

}
