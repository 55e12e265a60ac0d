/*
 * Builds the dialog shown after rewards are granted: a row of prize cards and, while the user's
 * deposit is partway to the last deposit goal, a progress bar and a preview of the first goal's
 * prizes. RewardReceivedDialog derives one fraction, depositSur, from DepositProgresResp. It uses
 * that fraction both to choose the confirm text and to decide whether the progress block appears.
 * That block is DepositProgressSection, which draws through FancyProgressBar, followed by
 * DepositRewardInfoSection, whose grid cells are DepositRewardItem with BonusCredits on top.
 * RewardInfoItem renders the main prize cards, and the preview functions call the composables with
 * their defaults.
 */
package com.talleren.wallet.components

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.data.model.response.data.DepositProgresResp
import com.talleren.data.model.response.data.TaskPrize
import com.talleren.designsystem.R as DesignSystemResources
import com.talleren.designsystem.Color_04A529 as color_04A529
import com.talleren.designsystem.Color_252328 as color_252328
import com.talleren.designsystem.Color_302C37 as color_302C37
import com.talleren.designsystem.Color_322F37 as color_322F37
import com.talleren.designsystem.Color_404040 as color_404040
import com.talleren.designsystem.Color_423E4A as color_423E4A
import com.talleren.designsystem.Color_433E4A as color_433E4A
import com.talleren.designsystem.Color_4C4753 as color_4C4753
import com.talleren.designsystem.Color_4EFF45 as color_4EFF45
import com.talleren.designsystem.Color_545058 as color_545058
import com.talleren.designsystem.Color_635D68 as color_635D68
import com.talleren.designsystem.Color_A59FB3 as color_A59FB3
import com.talleren.designsystem.Color_B9B3C8 as color_B9B3C8
import com.talleren.designsystem.Color_F0BB73 as color_F0BB73
import com.talleren.designsystem.Color_FF8308 as color_FF8308
import com.talleren.designsystem.Color_FFCD63 as color_FFCD63
import com.talleren.designsystem.Color_FFD451 as color_FFD451
import com.talleren.designsystem.Color_FFDE95 as color_FFDE95
import com.talleren.designsystem.Color_FFDF5F as color_FFDF5F
import com.talleren.designsystem.Color_FFE9C0 as color_FFE9C0
import com.talleren.designsystem.Color_FFF1D0 as color_FFF1D0
import com.talleren.designsystem.components.ConfirmationDialog
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.RewardTitleColor as rewardTitleColor
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.wallet.R
import com.talleren.designsystem.utils.arialBoldFont
import java.text.NumberFormat
import java.util.Locale
import bonus.isFirstSubTypePrize
import bonus.isPrizeTypeFour
import bonus.isSecondSubTypePrize

/**
 * Wraps everything in ConfirmationDialog; onConfirm, onDismiss and onSecondary pass through to its
 * confirm, dismiss and close callbacks, and list supplies the prize cards independently of
 * depositProgress.
 */
@Composable
fun RewardReceivedDialog(
    isNeedKyc: Boolean = false,
    list: List<TaskPrize> = emptyList<TaskPrize>(),
    depositProgress: DepositProgresResp? = DepositProgresResp(),
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onSecondary: () -> Unit = {},
) {

    // Logs the whole prize list at debug level each time this composable body runs, including on
    // recomposition.
    Log.d( "RewardListDialog","RewardListDialog: ${list}")


    // A null depositProgress renders no dialog at all, not even the reward list.
    if (depositProgress == null) return
    val taskDatas = depositProgress.taskData
    // lastIndex is null when taskData is null and -1 when it is empty; both cases take the else
    // branch, giving 1f, which counts as goal reached and hides the progress block.
    val lastIndex = taskDatas?.size?.minus(1)
    val depositSur = if (lastIndex != null && lastIndex >= 0) {
        // Share of the last goal already deposited, truncated to two decimals
        val dayDeposit = depositProgress.userDepositResp?.dayDeposit
        val conditionMin = depositProgress.taskData?.get(lastIndex)?.conditionMin
        // Either value null gives 0f, which also hides the progress block. Example: a quotient of
        // 0.256 becomes 25.6, truncates to 25 and ends as 0.25; a quotient of 1.4 ends as 1.4,
        // since nothing caps it here.
        if (dayDeposit != null && conditionMin != null) ((dayDeposit.div(conditionMin) * 100).toInt())/100F else 0f
    } else {
        1f
    }

    // Confirm text is chosen in order: a fraction of 1 or more without KYC picks text_6049, any
    // KYC need picks text_6668, and a fraction below 1 without KYC picks text_5894.
    ConfirmationDialog(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(R.string.reward_received),
        confirmText = stringResource( if (depositSur>=1f&&!isNeedKyc) R.string.text_6049 else if(isNeedKyc) R.string.text_6668 else R.string.text_5894  ),
        body = {
            GZWordCommonText(
                text = if (isNeedKyc) stringResource(R.string.reward_received_kyc_tip) else stringResource(R.string.reward_received_tip),
                fontFamily = openSansBoldFont,
                style = TextStyle(color = Color.White, fontSize = 14.sp, lineHeight = 18.sp, textAlign = TextAlign.Center),
                modifier = Modifier.padding(horizontal = 12.dp),
            )
            Spacer(Modifier.height(16.dp))
            if (list.size <= 3) {
                // Up to three cards sit in a centered, non-scrolling Row, each a third of the
                // available width, so one or two cards leave space at the sides.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    BoxWithConstraints {
                        Row {
                            list.forEach {
                                RewardInfoItem(this@BoxWithConstraints.maxWidth / 3, it)
                            }
                        }
                    }
                }
            } else {
                // Four or more cards scroll horizontally; each card is still a third of the width,
                // so about three are visible at once.
                BoxWithConstraints {
                    LazyRow {
                        items(list) {
                            RewardInfoItem(maxWidth / 3, it)
                        }
                    }
                }
            }
            Spacer(Modifier.height(16.dp))
            if(depositSur>0&&depositSur<1){
                // Reached only for a fraction strictly between 0 and 1; the block is framed by two
                // 1 dp divider lines.
                Spacer(Modifier.fillMaxWidth().height(1.dp).background(color_322F37))
                Spacer(Modifier.height(16.dp))
                GZWordCommonText(
                    text = stringResource(R.string.text_6654),
                    fontFamily = openSansBoldFont,
                    style = TextStyle(color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Center),
                )
                Spacer(Modifier.height(8.dp))
                // Receives depositSur as progress, so the bar and the percentage come from the
                // same last-goal fraction computed above.
                DepositProgressSection(modifier = Modifier, progress = depositSur,depositProgress)

                // The bonus preview reads the first task's prizes, while the progress above
                // measures against the last task.
                DepositRewardInfoSection(depositProgress = depositProgress)
                Spacer(Modifier.height(8.dp))
                Spacer(Modifier.fillMaxWidth().height(1.dp).background(color_322F37))
                Spacer(Modifier.height(16.dp))
            }
        },
        onConfirm = { onConfirm() },
        onDismiss = onDismiss,
        onClose = onSecondary
    )
}

// Compose 预览函数
@Composable
fun RewardReceivedDialogPreview() {
    // Uses only defaults, so depositProgress is a freshly constructed DepositProgresResp and what
    // appears depends on that type's default values.
    RewardReceivedDialog()
}

/**
 * Card for one prize: icon and title come from the predicates checked in order, so a prize
 * matching several gets the first match, and one matching none falls back to the ticket icon and
 * title.
 */
@Composable
fun RewardInfoItem(itemWidth: Dp = 0.dp, prize: TaskPrize = TaskPrize()) {
    val icon: Int
    val title: Int
    if (prize.isSecondSubTypePrize()) {
        icon = DesignSystemResources.drawable.wager_reward_coin
        title = R.string.wager_rewards
    } else if (prize.isFirstSubTypePrize()) {
        icon = DesignSystemResources.drawable.bonus_credit_coin
        title = R.string.bonus_credits
    } else if (prize.isPrizeTypeFour()) {
        icon = DesignSystemResources.drawable.gift_coin
        title = R.string.gift_box
    } else {
        icon = DesignSystemResources.drawable.ticket_icon
        title = R.string.tickets
    }
    // Body height tracks width at 1.185 to one, so a 100 dp item gets a 118.5 dp body. With
    // itemWidth 0 dp, as in the preview, the column keeps its natural width and the body gets zero
    // height.
    val itemHeight = itemWidth * 1.185f
    Column(
        modifier = if (itemWidth > 0.dp) Modifier.width(itemWidth) else Modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 35 dp title area with up to two lines keeps the icons aligned across cards whose
        // titles take one or two lines.
        Box(modifier = Modifier.height(35.dp).fillMaxWidth(), contentAlignment = Alignment.Center) {
            GZWordCommonText(
                text = stringResource(title),
                color = rewardTitleColor,
                style = TextStyle(fontSize = 12.sp, textAlign = TextAlign.Center),
                maxLines = 2,
            )
        }
        Spacer(Modifier.height(6.dp))
        Column(
            modifier = Modifier.fillMaxWidth().height(itemHeight)
                .background(color_252328, RoundedCornerShape(10.dp))
                .padding(horizontal = 20.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(36.dp)
            )
            Spacer(Modifier.size(8.dp))
            GZWordCommonText(
                text = prize.prizeValue.toString(),
                color = color_FFDF5F,
                style = TextStyle(fontSize = 16.sp),
            )
        }
    }
}

@Composable
fun RewardInfoItemPreview() {
    RewardInfoItem(0.dp,TaskPrize())
}
/**
 * Draws a 20 dp icon for the preview cell headers; contentDescription is null, so accessibility
 * services treat it as decorative.
 */
@Composable
private fun RewardImage(icon:Int) {
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier.size(20.dp)
    )
}

/**
 * Draws two rounded rectangles on one Canvas: a track over the full size with a top-left to
 * bottom-right gradient, then a fill from the left edge with a horizontal gradient. progressHeight
 * is read as dp, and stokeW sets the corner radius rather than any stroke width.
 */
@Composable
fun FancyProgressBar(
    progress: Float = 0.5f, // 0f ~ 1f
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
    backColor: List<Color> = listOf(color_4EFF45, color_04A529),
    progressColor: List<Color> = listOf(color_FFD451, color_FF8308),
    stokeW: Dp = 12.dp,  progressHeight: Float = 12f
) {
    Canvas(modifier = modifier
        .fillMaxWidth()
        .height(progressHeight.dp)){
        val width = size.width
        val height = size.height
        // Both radii come from stokeW, so callers shape the bar's ends through that parameter.
        val cornerRadius = CornerRadius(stokeW.toPx(), stokeW.toPx())
        drawRoundRect(
            brush = Brush.linearGradient(colors = backColor, start = Offset.Zero, end = Offset(size.width, size.height)),
            size = size,
            cornerRadius = cornerRadius
        )
        Brush.horizontalGradient()
        // Fill width is the clamped fraction times the canvas width: 0.4 on a 300 px bar gives 120
        // px, while values below 0 draw no fill and values above 1 fill the whole bar.
        drawRoundRect(
            brush = Brush.horizontalGradient(progressColor),
            size = Size(progress.coerceIn(0f, 1f) * width, height),
            cornerRadius = cornerRadius
        )
    }
}

/**
 * Shows today's deposit against the last goal's conditionMin, both as whole amounts with US digit
 * grouping, then the bar and a percentage when amount is non-null. progress arrives already
 * computed by the caller; it is not derived here from the two amounts shown.
 */
@SuppressLint("DefaultLocale")
@Composable
fun DepositProgressSection(
    modifier: Modifier,
    progress: Float = 0f,
    depositProgress: DepositProgresResp?,
) {
    // Holds "0" unless the goal amount below formats without a NumberFormatException.
    var waight: String = "0"

    val taskList = depositProgress?.taskData
    val lastIndex = taskList?.lastIndex
    Column(
        modifier = modifier
            .padding(horizontal = 12.dp)
    ) {
        Row() {
            GZWordCommonText(
                text = "Deposit : ",
                fontFamily = openSansBoldFont,
                style = TextStyle(color = color_B9B3C8, fontSize = 12.sp, lineHeight = 18.sp),
            )
            var dayDeposit = "0"
            try {
                val nf = NumberFormat.getNumberInstance(Locale.US)
                // toInt drops the fraction before formatting, so a deposit of 12345.9 shows as
                // ₱12,345.
                dayDeposit = nf.format(depositProgress?.userDepositResp?.dayDeposit?.toInt())

            } catch (e: NumberFormatException) {

            }
            GZWordCommonText(
                text = "₱$dayDeposit",
                fontFamily = arialBoldFont,
                style = TextStyle(color = Color.White, fontSize = 12.sp, lineHeight = 18.sp),
                modifier = Modifier.offset(y = 2.dp)
            )
            // The weight takes the leftover width, pushing the goal label to the row's right end.
            Spacer(Modifier.weight(1f))
            GZWordCommonText(
                text = "Next Goal : ",
                fontFamily = openSansBoldFont,
                style = TextStyle(color = color_B9B3C8, fontSize = 10.sp),
            )

            try {
                val nf = NumberFormat.getNumberInstance(Locale.US)
                // Reads the last task, the same goal that the dialog's fraction divides by.
                waight = nf.format(depositProgress?.taskData!![lastIndex!!].conditionMin?.toInt())

            } catch (e: NumberFormatException) {

            }
            GZWordCommonText(
                text = "₱$waight",
                fontFamily = arialBoldFont,
                style = TextStyle(color = color_FFCD63, fontSize = 10.sp),
                modifier = Modifier.offset(y = 2.dp)
            )
        }
        // The fixed 24 dp height matches the end icon, with the 12 dp bar centered vertically
        // inside it.
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp).height(24.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The bar, the percentage label and the end icon are drawn only when
            // depositProgress.amount is non-null. Otherwise the 24 dp box stays empty.
            if (depositProgress?.amount != null){
                // Caps the bar at 1. For example, 0.25 gives a quarter-filled bar labelled 25%.
                val progressFinal = if (progress <=1) progress else 1f

                // 主进度条
                FancyProgressBar(
                    progress = progressFinal,
                    modifier = Modifier.height(12.dp).padding(end = 6.dp).align(Alignment.Center),
                    backColor = listOf(color_302C37, color_433E4A),
                    progressColor = listOf(color_FF8308, color_FFD451),
                    stokeW = 12.dp,
                )
                // The percentage truncates, so a progress of 0.259 prints 25%.
                GZWordCommonText(
                    text = "${(progress * 100).toInt()}%",
                    fontFamily = openSansBoldFont,
                    style = TextStyle(color = Color.White, fontSize = 10.sp, textAlign = TextAlign.Center),
                    modifier = Modifier.padding(start = 6.dp)

                )
                // The end marker is aligned to the top end of the 24 dp box, so it overlaps the
                // right end of the bar.
                Box(
                    modifier = Modifier.size(24.dp)
                        .background(color_423E4A, RoundedCornerShape(12.dp))
                        .align(Alignment.TopEnd)
                ) {
                    IconImage(DesignSystemResources.mipmap.icon_deposit_progress_end, 24.dp)
                }
            }
        }

        Spacer(Modifier.size(6.dp))
    }

}

/**
 * Bonus preview card: a stretched background image, a small triangle pointer at the top end, and a
 * title above a grid of the first task's prizes. An empty task list renders nothing, while a null
 * one still draws the frame with an empty grid.
 */
@Composable
fun DepositRewardInfoSection(
    modifier: Modifier = Modifier,
    depositProgress: DepositProgresResp?,
) {
    val taskList = depositProgress?.taskData
    if (taskList != null && taskList.isEmpty()) {
        return
    }

    Box(
        modifier = modifier.offset(y = (-3).dp).fillMaxWidth().padding(horizontal = 12.dp)
    ) {
        // matchParentSize sizes the background to the Box's other content, so the Column below
        // sets the card's height.
        Image(
            painter = painterResource(DesignSystemResources.mipmap.bg_deposit_reward_info_dialog),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().offset(y = 5.dp).matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        Image(
            painter = painterResource(DesignSystemResources.mipmap.bg_deposit_reward_info_trigle),
            contentDescription = null,
            modifier = Modifier.width(23.dp).padding(end = 15.dp).align(Alignment.TopEnd).height(6.dp),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 10.dp)
        ) {
            Row() {
                GZWordCommonText(
                    text = "Bonus Preview",
                    fontFamily = openSansBoldFont,
                    style = TextStyle(color = color_A59FB3, fontSize = 12.sp),
                )
            }
            Spacer(Modifier.size(8.dp))
            // Three fixed columns in a 48 dp tall grid, which matches one DepositRewardItem row; a
            // fourth prize or more falls into later rows that scroll inside the grid.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxWidth().height(48.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                val taskPrize = depositProgress?.taskData?.get(0)?.taskPrize
                if (taskPrize != null) {
                    // Each cell reads its prize again by index and draws nothing if that lookup
                    // yields null.
                    items(taskPrize.size) { index ->
                        depositProgress?.taskData?.get(0)?.taskPrize?.get(index)?.let { prize ->
                            DepositRewardItem(prize = prize)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Preview cell, 48 dp tall by default: a 26 dp BonusCredits header over a 22 dp gradient label,
 * which together fill the 48 dp exactly.
 */
@Composable
fun DepositRewardItem(
    modifier: Modifier = Modifier,
    height: Float = 48f,
    prize: TaskPrize = TaskPrize(),
) {

    Column(
        modifier = modifier.height(height.dp)
    ) {
        BonusCredits(prize)

        Box(
            modifier = Modifier.fillMaxWidth().height(22.dp)
                .background(
                    brush = Brush.linearGradient(colors = listOf(color_FFE9C0, color_F0BB73)),
                    shape = RoundedCornerShape(1.dp, 1.dp, 6.dp, 6.dp)
                )
                .border(
                    width = 1.dp,
                    brush = Brush.linearGradient(colors = listOf(color_FFF1D0, color_FFDE95)),
                    shape = RoundedCornerShape(1.dp, 1.dp, 6.dp, 6.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // This mapping mirrors the icon choice in BonusCredits: prizeType 2 splits on
            // prizeSubType 2 versus 1, and types 3 and 4 ignore the subtype. Any other
            // combination, including type 2 with another subtype, falls back to Bonus Credits.
            val title = when {
                prize.prizeType == 2 && prize.prizeSubType == 2L -> {
                    "Wager Rewards"
                }

                prize.prizeType == 2 && prize.prizeSubType == 1L -> {
                    "Bonus Credits"
                }

                prize.prizeType == 3  -> {
                    "Tickets"
                }

                prize.prizeType == 4  -> {
                    "Gift Box"
                }

                else -> "Bonus Credits"
            }

            GZWordCommonText(
                text = title,
                fontFamily = openSansBoldFont,
                style = TextStyle(color = color_404040, fontSize = 12.sp, textAlign = TextAlign.Center),
            )
        }

    }
}

/**
 * Header of a preview cell: a dark gradient strip rounded at the top, holding the prize's icon and
 * its value prefixed with a plus sign, so a prizeValue of 50 shows as +50.
 */
@Composable
private fun BonusCredits(prize: TaskPrize) {

    Box(
        modifier = Modifier.fillMaxWidth().height(26.dp).padding(horizontal = 2.dp)
            .background(
                brush = Brush.linearGradient(colors = listOf(
                    color_252328,
                    color_545058
                )),
                shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
            )
            .border(
                width = 1.dp,
                brush = Brush.linearGradient(colors = listOf(
                    color_635D68,
                    color_4C4753
                )),
                shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(modifier = Modifier.height(18.dp).align(Alignment.Center)) {
            // Uses the same type and subtype order as the title in DepositRewardItem, so the icon
            // and label of a cell always agree.
            val image = when {
                prize.prizeType == 2&&prize.prizeSubType == 2L -> {
                    R.mipmap.icon_reward_wager
                }
                prize.prizeType == 2&&prize.prizeSubType == 1L -> {
                    R.mipmap.icon_reward_bonus_credits
                }
                prize.prizeType == 3 -> {
                    R.mipmap.icon_reward_tickets
                }
                prize.prizeType == 4 -> {
                    R.mipmap.icon_reward_gift_box
                }
                else -> {
                    R.mipmap.icon_reward_bonus_credits
                }

            }

            RewardImage(image)
            Spacer(modifier = Modifier.size(4.dp))
            GZWordCommonText(
                text = "+"+prize.prizeValue.toString(),
                modifier = Modifier.absoluteOffset(y = (-1).dp),
                fontFamily = openSansBoldFont,
                style = TextStyle(color = color_FFCD63, fontSize = 16.sp),
            )
        }

    }
}
