/*
 * Draws one fixed-size wager reward card from a Statistics record: a voucher tile on the left and
 * a detail panel on the right with the activity name, a countdown, bet progress and one action
 * button. On every recomposition it parses endTime and measures it against the device clock, and
 * it works out how much of the required bet has been placed; these two values pick the badge, the
 * timer icon and the countdown colour. canWithdraw switches images, text colours and the button.
 * When it is true, the claim button sends sceneId and voucherId to onVoucherClick; otherwise the
 * button calls onDeposit.
 */
package com.quarevex.rewards.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.quarevex.rewards.R
import com.quarevex.rewards.component.RewardCountdown
import com.talleren.data.model.response.Statistics
import com.talleren.designsystem.Color_57E142
import com.talleren.designsystem.Color_A59FB3
import com.talleren.designsystem.Color_FFC972
import com.talleren.designsystem.components.ClaimButton
import com.talleren.designsystem.components.GradientButton
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.texts.ScalableAnnotatedString
import com.talleren.designsystem.utils.toFormattedNumber
import com.talleren.designsystem.components.games.VoucherAmount
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Both callbacks default to no-ops, so a caller that passes only statistics gets buttons that do
 * nothing.
 */
@Composable
fun WagerRewardsContent(
    statistics: Statistics,
    onVoucherClick:(String,String) -> Unit = { _,_ -> },
    onDeposit: () -> Unit = {},
) {
    // Read in the system default zone without remember, so the one-day check below changes only
    // when this function recomposes.
    val localTime = LocalDateTime.now()
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    // endTime must match the pattern exactly, with a space and seconds, or parse throws
    // DateTimeParseException and this composable fails.
    val eventTime = LocalDateTime.parse(statistics.endTime, formatter)
    // This turns negative once the end time has passed, so expired events still take every
    // within-a-day branch below.
    val secondsToEvent = ChronoUnit.SECONDS.between(localTime, eventTime)
    // Bet placed as a share of the minimum bet, for example 100.0 bet of 200.0 gives 50.0, which
    // shows the badge.
    val percent = statistics.alreadyBetCredit.calculatePercentage(statistics.minBetAmount)
    // The "soon" badge appears once at least 30% of the required bet is reached, until it is complete
    val showSoonImg = percent >= 30.0 && percent < 100.0

    Row(
        modifier = Modifier.size(320.dp,64.dp)
    ) {
        // Children of a Box stack in declaration order, so zIndex 2 is what keeps the badge,
        // declared first, above the background and the amount.
        Box {
            if (showSoonImg)
                Image(
                    modifier = Modifier.zIndex(2f).align(Alignment.TopStart),
                    painter = painterResource(R.drawable.img_soon),
                    contentDescription = null
                )
            // Crop keeps the tile at 64dp high and trims whatever overflows.
            Image(
                modifier = Modifier.height(64.dp),
                contentScale = ContentScale.Crop,
                painter = painterResource(
                    if (statistics.canWithdraw) R.drawable.img_can_withdraw else R.drawable.bg_wager_points
                ),
                contentDescription = null
            )
            // The amount is passed as the Double's plain toString, with no number formatting.
            VoucherAmount(
                amount = statistics.boundsAmount.toString(),
                isHighlight = statistics.canWithdraw
            )
        }
        Box {
            // FillBounds stretches the panel background to the box, so it may be distorted instead
            // of cropped.
            Image(
                modifier = Modifier.fillMaxWidth(1f),
                contentScale = ContentScale.FillBounds,
                painter = painterResource(R.drawable.bg_wager_points_detail),
                contentDescription = null
            )
            Row {
                // Weights 0.55 and 0.45 split the panel width between the text column and the bet
                // column.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .weight(0.55f)
                        .padding(horizontal = 10.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    GZWordCommonText(
                        text = statistics.activityConfigName,
                        style = TextStyle(
                            color = if(statistics.canWithdraw) Color.White else Color_A59FB3,
                            fontSize = 10.sp
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // Within one day of the end time the countdown switches to its warning look
                    val endColor = if(!statistics.canWithdraw&&secondsToEvent<=86400)Color.White
                    else if (statistics.canWithdraw&&secondsToEvent<=86400)Color_FFC972
                    else Color_57E142
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The timer icon appears only within the last day: the active icon when
                        // the reward is withdrawable, paired with the gold text colour, and the
                        // white icon otherwise.
                        if (secondsToEvent<=86400)
                            Image(
                                modifier = Modifier,
                                painter = painterResource(
                                    if (statistics.canWithdraw) R.drawable.ic_timer_active else R.drawable.ic_timer_white
                                ),
                                contentDescription = null
                            )
                        // Gets the raw endTime string rather than the parsed value, with labels
                        // for one day and for several days.
                        RewardCountdown(
                            targetDateStr = statistics.endTime,
                            dayLabel = " Day Remaining",
                            daysLabel = " Days Remaining",
                            textStyle = TextStyle(color = endColor, fontSize = 10.sp, letterSpacing = 0.sp)
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .weight(0.45f)
                        .padding(horizontal = 10.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.End)
                    ) {
                        // Builds "Bet: ₱bet/₱minimum" in three spans; the amount bet turns to the
                        // dim colour once withdrawal is possible, and the minimum always stays
                        // dim.
                        val annotatedString = buildAnnotatedString {
                            withStyle(SpanStyle(color = Color_A59FB3)) { append("Bet: ") }
                            val betColor = if (statistics.canWithdraw) Color_A59FB3 else Color.White
                            withStyle(
                                SpanStyle(
                                    color = betColor,
                                    fontStyle = FontStyle.Italic
                                )
                            ) {
                                append("₱${statistics.alreadyBetCredit.toString().toFormattedNumber(true)}/")
                            }
                            withStyle(
                                SpanStyle(
                                    color = Color_A59FB3,
                                    fontStyle = FontStyle.Italic
                                )
                            ) {
                                append("₱${statistics.minBetAmount.toString().toFormattedNumber(true)}")
                            }
                        }
                        // The whole string scales between font sizes 5f and 12f, so long amounts
                        // shrink instead of wrapping in the narrow column.
                        ScalableAnnotatedString(
                            text = annotatedString,
                            minFontSize = 5f,
                            maxFontSize = 12f
                        )
                    }
                    if (statistics.canWithdraw) {
                        // sceneId goes first and voucherId second, matching the order of
                        // onVoucherClick's two String parameters.
                        ClaimButton(modifier = Modifier.size(86.dp, 24.dp), onClick = {
                            onVoucherClick(statistics.sceneId,statistics.voucherId)
                        }){
                        }
                    } else {
                        // Shown whenever the reward cannot yet be withdrawn, whatever the
                        // progress.
                        GradientButton(modifier = Modifier.size(86.dp, 24.dp), onClick = {
                            onDeposit()
                        }){
                        }
                    }
                }
            }
        }
    }
}

/**
 * Ratio as a percentage with no upper clamp, so 300.0 against 200.0 gives 150.0; a zero or
 * negative b returns 0.0 and avoids a division that would give Infinity or NaN.
 */
fun Double.calculatePercentage(b: Double): Double =
    if(b>0){
        this / b * 100
    }else{
        0.0
    }

/**
 * Sample data with canWithdraw true and 100 of 200 bet, so the card shows the withdraw image, the
 * badge at 50% and the claim button.
 */
@Composable
fun WagerRewardsContentPreview() {
    WagerRewardsContent(
        Statistics(
            activityConfigName = "Sample",
            progressPercentage = 50.0,
            alreadyBetCredit = 100.0,
            canWithdraw = true,
            endTime = "2025-12-31 23:59:59",
            minBetAmount = 200.0,
            platformIdList = arrayListOf("Android", "iOS"),
            boundsAmount = 0.0,
            sceneId = "Scene1",
            startTime = "2025-01-01",
            status = 1,
            voucherId = "VCH123"
        )
    )
}
