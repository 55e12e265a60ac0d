/*
 * Renders a wallet card for deposit activities. A filter on the activity list decides whether the
 * card shows at all. Inside it sit an action row for the latest qualifying activity and, while the
 * day's deposit is still below the last goal, a progress header with an animated bar plus a bonus
 * preview for one goal. DepositActivitySection holds two remembered states, a goal index and a
 * pointer offset in dp, and passes them down to DepositRewardInfoSection; the callback given to
 * DepositProgressSection is the path for writing them. Amounts use US digit grouping after a peso
 * sign, and prize type codes map to matching labels and icons.
 */
package com.talleren.ui.section.wallet

import android.annotation.SuppressLint
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.data.model.response.data.DepositActivityCache
import com.talleren.data.model.response.data.DepositProgresResp
import com.talleren.data.model.response.data.TaskPrize
import com.talleren.designsystem.Color_04A529
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_3B3741
import com.talleren.designsystem.Color_404040
import com.talleren.designsystem.Color_4C4753
import com.talleren.designsystem.Color_4EFF45
import com.talleren.designsystem.Color_545058
import com.talleren.designsystem.Color_57E142
import com.talleren.designsystem.Color_635D68
import com.talleren.designsystem.Color_A59FB3
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.Color_F0BB73
import com.talleren.designsystem.Color_FF8308
import com.talleren.designsystem.Color_FFCD63
import com.talleren.designsystem.Color_FFD451
import com.talleren.designsystem.Color_FFDE95
import com.talleren.designsystem.Color_FFE9C0
import com.talleren.designsystem.Color_FFF1D0
import com.talleren.designsystem.R
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.arialBoldFont
import com.talleren.designsystem.utils.openSansBoldFont
import java.text.NumberFormat
import java.util.Locale

/**
 * Composes the card only when at least one activity with activityFlag 3 is unfinished or
 * parentDepositSeq is positive. Inside, the action row and the progress part are decided
 * separately, so the card can show just one of them.
 */
@Composable
fun DepositActivitySection(
    modifier: Modifier,
    parentDepositSeq: Int,
    amount: String? = "",
    depositData: DepositProgresResp?,
    activeList: List<DepositActivityCache> = listOf(),
    depositProcessEvent: (String, Boolean) -> Unit = { _, _ -> }
) {
    // Holds unfinished flag-3 activities only and is used solely for the outer visibility test;
    // the inner code works from the unfiltered flag-3 list.
    val allDepositActivity = activeList.filter {
        it.activityFlag == 3L && !it.finishDepositFlag
    }
    if (allDepositActivity.isNotEmpty() || parentDepositSeq > 0) {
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
                .padding(start = 16.dp, top = 10.dp, end = 16.dp),
        ) {
            // Holds all flag-3 activities, finished or not, so a positive parentDepositSeq can
            // still show the action row after every deposit is finished.
            val depositActivity = activeList.filter {
                it.activityFlag == 3L
            }
            val hasActivity = depositActivity.any { !it.finishDepositFlag }
            if (hasActivity) {
                // Passes the last flag-3 entry, which may itself be finished even when an earlier
                // entry is not.
                DepositRewardActionSection(
                    activeData = depositActivity.last(),
                    depositProcessEvent = depositProcessEvent,
                    parentDepositSeq = parentDepositSeq
                )
                Spacer(modifier = Modifier.size(10.dp))
            } else if (parentDepositSeq > 0 && depositActivity.isNotEmpty()){
                // Reached when every flag-3 activity is finished but parentDepositSeq is positive;
                // the non-empty check matters because last() throws on an empty list.
                DepositRewardActionSection(
                    activeData = depositActivity.last(),
                    depositProcessEvent = depositProcessEvent,
                    parentDepositSeq = parentDepositSeq
                )
                Spacer(modifier = Modifier.size(10.dp))
            }

            //進度條
            if (depositData != null) {
                // Index of the last goal: null when taskData is null and -1 when it is empty. The
                // bar ratio and the Next Goal label both measure against this goal.
                val endIndex = depositData.taskData?.size?.minus(1)
                // Keyed on endIndex, so a different goal count resets it to the last goal; until
                // the callback changes it, the preview shows the last goal's prizes.
                val currentProgress = remember(endIndex) {
                    mutableIntStateOf(endIndex ?: 0)
                }
                // Pointer offset in dp is the screen width less 80, e.g. 280 on a 360dp screen.
                val progressWidth = getScreenWidthDp() - 80
                // Starts the pointer at the full bar width and resets it whenever the screen width
                // changes, such as on rotation.
                val thumpPosition = remember(progressWidth) {
                    mutableStateOf(progressWidth.dp)
                }
                // When the amount changes, the pointer moves back to the right end, because the
                // remembered value would otherwise keep the previous position.
                LaunchedEffect(amount) {
                    thumpPosition.value = progressWidth.dp
                }
                // Shows the progress part only while some flag-3 activity is unfinished, even when
                // parentDepositSeq alone kept the card visible.
                if (depositActivity.any { !it.finishDepositFlag }) {
                    // Fraction of the last goal reached, truncated to two decimals; 1 when it cannot be computed
                    val progressValue = try {
                        (depositData.userDepositResp?.dayDeposit!! / depositData.taskData?.get(endIndex ?: 0)?.conditionMin!! * 100).toInt() / 100f
                    } catch (e: Exception) {
                        // Any failure, such as a null dayDeposit, a missing goal or index -1 on an
                        // empty taskData, yields 1 and so hides the progress part.
                        1f
                    }
                    // A reached goal (1 or more) or a negative ratio hides both the bar and the
                    // preview. With fractional division, 333 deposited against a last goal of 1000
                    // gives 33.3, cut to 33, so 0.33.
                    if (progressValue >= 0 && progressValue < 1) {
                        // Receives the last goal index rather than the remembered currentProgress,
                        // so its Next Goal label stays on the final goal. The callback writes the
                        // parent's index and pointer states.
                        DepositProgressSection(
                            modifier = Modifier,
                            currentProgress = endIndex ?: 0,
                            progress = progressValue,
                            amount = amount,
                            depositData = depositData,
                            updateParentProgress = { position, value ->
                                currentProgress.intValue = position
                                thumpPosition.value = value
                                Log.e("mResult", "thumpPos:$value")
                            }
                        )
                        // Reads both remembered states, so a callback update or the LaunchedEffect
                        // reset moves the pointer and swaps the previewed prizes.
                        DepositRewardInfoSection(
                            currentProgress = currentProgress.intValue,
                            progressWidthState = thumpPosition.value,
                            depositData = depositData
                        )
                    }
                }
            }
        }
    }
}

/**
 * Reads the width from LocalConfiguration, so callers recompose on configuration changes. The
 * result is in dp, not pixels.
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun getScreenWidthDp(): Float {
    val configuration = LocalConfiguration.current
    return configuration.screenWidthDp.toFloat()
}

/**
 * Draws a header row with today's deposit, the pending amount and the goal at index
 * currentProgress, above a FancyProgressBar filled to progress.
 */
@Composable
fun DepositProgressSection(
    modifier: Modifier,
    currentProgress: Int,
    progress: Float = 0f,
    amount: String? = "",
    depositData: DepositProgresResp?,
    updateParentProgress: (Int, Dp) -> Unit = { _, _ -> }
) {
    val currentIndex = remember(currentProgress) {
        mutableIntStateOf(currentProgress)
    }
    // This 8dp start padding adds to the card's own 16dp.
    Column(
        modifier = modifier.padding(start = 8.dp)
    ) {
        Row {
            GZWordCommonText(
                text = "Deposit : ",
                fontFamily = openSansBoldFont,
                style = TextStyle(color = Color_B9B3C8, fontSize = 12.sp, lineHeight = 18.sp)
            )
            // Drops the fraction and groups digits, e.g. 12345.6 becomes 12,345. A
            // NumberFormatException falls back to 0.
            val dayDeposit = try {
                NumberFormat.getNumberInstance(Locale.US).format(depositData?.userDepositResp?.dayDeposit?.toInt())
            } catch (e: NumberFormatException) {
                "0"
            }
            GZWordCommonText(
                text = "\u20b1$dayDeposit",
                fontFamily = openSansBoldFont,
                style = TextStyle(color = Color.White, fontSize = 12.sp, lineHeight = 18.sp)
            )
            Spacer(modifier = Modifier.size(3.dp))
            // amount must be a plain integer string: 5000 shows as +₱5,000, while an empty, null
            // or decimal amount such as 50.5 throws and shows +₱0.
            val depositAmount = try {
                NumberFormat.getNumberInstance(Locale.US).format(Integer.parseInt(amount))
            } catch (e: NumberFormatException) {
                "0"
            }
            GZWordCommonText(
                text = "+\u20b1$depositAmount",
                modifier = Modifier.offset(y = 2.dp),
                fontFamily = arialBoldFont,
                style = TextStyle(color = Color_57E142, fontSize = 12.sp, lineHeight = 18.sp)
            )
            // Takes the leftover row width, pushing the Next Goal label and value to the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))
            GZWordCommonText(
                text = "Next Goal : ",
                fontFamily = openSansBoldFont,
                style = TextStyle(color = Color_B9B3C8, fontSize = 12.sp)
            )
            // Stays 0 when the index is out of range or formatting fails. The goal is truncated to
            // a whole number like the deposit.
            var nextGoal = "0"
            try {
                nextGoal = NumberFormat.getNumberInstance(Locale.US).format(depositData?.taskData!![currentProgress].conditionMin?.toInt())
            } catch (e: NumberFormatException) {
            } catch (e: IndexOutOfBoundsException) {
            }
            GZWordCommonText(
                text = "\u20b1$nextGoal",
                modifier = Modifier.offset(y = 2.dp),
                fontFamily = arialBoldFont,
                style = TextStyle(color = Color_FFCD63, fontSize = 12.sp)
            )
            Spacer(modifier = Modifier.width(9.dp))
        }
        // The 24dp box centres the 12dp bar vertically with room above and below.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            FancyProgressBar(
                progress = progress,
                modifier = Modifier.fillMaxWidth()
            )
        }
        Spacer(modifier = Modifier.size(6.dp))
    }
}

/**
 * Draws a panel with a background image stretched over the box, a small 8 by 6 dp image shifted
 * right by progressWidthState, and a grid of the prizes for the goal at currentProgress.
 */
@Composable
fun DepositRewardInfoSection(
    modifier: Modifier = Modifier,
    currentProgress: Int = 0,
    progressWidthState: Dp = 0.dp,
    depositData: DepositProgresResp?
) {
    // Lifted 8dp toward the progress section above. Because fillMaxSize is shared, the image and
    // the grid use the same bounds.
    Box(
        modifier = modifier
            .offset(y = (-8).dp)
            .fillMaxSize()
    ) {
        // FillBounds stretches the image without keeping its aspect ratio. The 5dp downward shift
        // starts it below the pointer row.
        Image(
            painter = painterResource(id = R.mipmap.bg_deposit_reward_info_dialog),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .offset(y = 5.dp)
                .matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier.align(Alignment.TopStart)
        ) {
            // The pointer's left edge sits 11dp past progressWidthState; with the default 280dp on
            // a 360dp screen it lands 291dp from the panel's left.
            Spacer(modifier = Modifier.width(progressWidthState + 11.dp))
            Image(
                painter = painterResource(id = R.mipmap.bg_deposit_reward_info_trigle),
                contentDescription = null,
                modifier = Modifier
                    .width(8.dp)
                    .height(6.dp),
                contentScale = ContentScale.FillBounds
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 10.dp)
        ) {
            Row {
                GZWordCommonText(
                    text = "Bonus Preview",
                    fontFamily = openSansBoldFont,
                    style = TextStyle(color = Color_A59FB3, fontSize = 12.sp)
                )
            }
            Spacer(modifier = Modifier.size(8.dp))
            // Three fixed columns in a 60dp-tall grid match one DepositRewardItem row, so a fourth
            // prize and beyond wrap below and are reached by scrolling inside the grid.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Checks the index against the goal count before reading. A null depositData or
                // taskData leaves the grid empty.
                if (depositData != null && currentProgress < (depositData.taskData?.size ?: 0)) {
                    val taskPrize = depositData.taskData?.get(currentProgress)?.taskPrize
                    if (taskPrize != null) {
                        // Each cell looks its prize up again by index and uses a default TaskPrize
                        // when that lookup gives null.
                        items(count = taskPrize.size) { index ->
                            DepositRewardItem(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                prize = depositData.taskData?.get(currentProgress)?.taskPrize?.get(index) ?: TaskPrize()
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * animateVisibility is the tile's total height in dp; the default 60 equals the 33dp icon row plus
 * the 27dp label box.
 */
@Composable
fun DepositRewardItem(
    modifier: Modifier = Modifier,
    animateVisibility: Float = 60f,
    prize: TaskPrize = TaskPrize()
) {
    Column(
        modifier = modifier.height(animateVisibility.dp)
    ) {
        BonusCredits(
            prize = prize
        )
        // Forms the tile's lower half: 1dp top corners and 6dp bottom corners let it meet the
        // rounded-top icon row along a nearly flat edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(27.dp)
                .background(
                    brush = Brush.linearGradient(
                        listOf(Color_FFE9C0, Color_F0BB73)
                    ),
                    shape = RoundedCornerShape(1.dp, 1.dp, 6.dp, 6.dp) // 设置背景圆角
                )
                .border(1.dp, brush = Brush.linearGradient(listOf(Color_FFF1D0, Color_FFDE95)), shape = RoundedCornerShape(1.dp, 1.dp, 6.dp, 6.dp)),
            contentAlignment = Alignment.Center
        ) {
            // Checks types in the same order as the icon choice in BonusCredits, so a tile's text
            // and image agree. Type 2 is split by subtype, and any unmatched combination,
            // including type 2 with another subtype, reads Bonus Credits.
            GZWordCommonText(
                text = when {
                    prize.prizeType == 2 && prize.prizeSubType == 2L -> "Wager Rewards"
                    prize.prizeType == 2 && prize.prizeSubType == 1L -> "Bonus Credits"
                    prize.prizeType == 3 -> "Tickets"
                    prize.prizeType == 4 -> "Gift Box"
                    else -> "Bonus Credits"
                },
                fontFamily = openSansBoldFont,
                style = TextStyle(color = Color_404040, fontSize = 12.sp, textAlign = TextAlign.Center)
            )
        }
    }
}

/**
 * Draws the tile's upper half: an icon and the prize value on a dark gradient with rounded top
 * corners.
 */
@Composable
private fun BonusCredits(
    prize: TaskPrize
) {
    // Padding comes before background and border, so this half is drawn 2dp narrower on each side
    // than the label box beneath it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(33.dp)
            .padding(horizontal = 2.dp)
            .background(
                shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp),
                brush = Brush.linearGradient(listOf(Color_252328, Color_545058))
            )
            .border(
                width = 1.dp,
                shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp),
                brush = Brush.linearGradient(listOf(Color_635D68, Color_4C4753))
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .height(18.dp)
                .align(Alignment.Center)
        ) {
            // Unmatched types fall back to the bonus_credits image, mirroring the label's else
            // branch.
            val prizeImage = when {
                prize.prizeType == 2 && prize.prizeSubType == 2L -> R.mipmap.bonus_wager
                prize.prizeType == 2 && prize.prizeSubType == 1L -> R.mipmap.bonus_credits
                prize.prizeType == 3 -> R.mipmap.tickets
                prize.prizeType == 4 -> R.mipmap.gift_box
                else -> R.mipmap.bonus_credits
            }

            RewardImage(prizeImage = prizeImage)
            Spacer(modifier = Modifier.size(4.dp))
            // Shows prizeValue as is after a plus sign, with no digit grouping, raised 1dp.
            GZWordCommonText(
                text = "+${prize.prizeValue}",
                modifier = Modifier.absoluteOffset(y = (-1).dp),
                fontFamily = openSansBoldFont,
                style = TextStyle(color = Color_FFCD63, fontSize = 16.sp)
            )
        }
    }
}

/**
 * Draws a drawable resource at 20dp with no content description.
 */
@Composable
private fun RewardImage(@DrawableRes prizeImage: Int) {
    Image(
        painter = painterResource(id = prizeImage),
        contentDescription = null,
        modifier = Modifier
            .size(20.dp)
    )
}

/**
 * Draws up to three stacked rounded bars on one Canvas: a full-width track, a layer sized by
 * progress2, and on top a layer sized by progress. Each fraction is clamped to 0..1 and animated.
 * With progress2 left at 0, as the caller here does, the middle layer has zero width.
 */
@Composable
fun FancyProgressBar(
    progress: Float = 0f,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
    progress2: Float = 0f,
    trackColors: List<Color> = listOf(Color_4EFF45, Color_04A529),
    indicatorColors: List<Color> = listOf(Color_04A529, Color_4EFF45),
    borderColor: List<Color> = listOf(Color_FFD451, Color_FF8308),
    cornerRadius: Dp = 12.dp,
    barHeight: Dp = 12.dp
) {
    // Animates over 800ms from the last drawn value, so a new progress slides rather than jumps;
    // progress2 below takes 1200ms.
    val animateProgress by animateFloatAsState(
        targetValue = progress.coerceIn(0f, 1f),
        animationSpec = tween(durationMillis = 800)
    )
    val animateProgress2 by animateFloatAsState(
        targetValue = progress2.coerceIn(0f, 1f),
        animationSpec = tween(durationMillis = 1200)
    )
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(barHeight)
    ) {
        val width = size.width
        val height = size.height
        // All three layers share this radius.
        val radius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx())
        // full-width track
        drawRoundRect(
            brush = Brush.linearGradient(trackColors, Offset.Zero, Offset(size.width, size.height)),
            size = size,
            cornerRadius = radius
        )
        // Each layer's gradient spans the whole canvas diagonally, so a partial bar shows only the
        // part of the gradient beneath it rather than the full gradient squeezed.
        drawRoundRect(
            brush = Brush.linearGradient(indicatorColors, Offset.Zero, Offset(size.width, size.height)),
            size = Size(animateProgress2 * width, height),
            cornerRadius = radius
        )
        // Drawn last, this layer covers the track and the middle layer; e.g. 0.25 on a 300px
        // canvas gives a 75px-wide bar.
        drawRoundRect(
            brush = Brush.linearGradient(borderColor, Offset.Zero, Offset(size.width, size.height)),
            size = Size(animateProgress.coerceIn(0f, 1f) * width, height),
            cornerRadius = radius
        )
    }
}
