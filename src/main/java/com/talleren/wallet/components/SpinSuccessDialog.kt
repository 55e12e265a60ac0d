/*
 * Shows a prize-won dialog for one spin-wheel result and closes it after a two-second countdown.
 * The integer prize codes in SpinWheelData are first mapped onto PrizeType and PrizeSubType. The
 * subtype picks both the label and the icon, which is either a bundled drawable or a remote ticket
 * image. A countdown state drives a restarting effect that ends in onDismiss, and its current
 * value is also shown as the hide hint. An unknown prize type shows no dialog and signals through
 * onValueChange instead.
 */
package com.talleren.wallet.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.model.response.data.SpinWheelData
import com.talleren.designsystem.Color_3D3A46
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.Color_FFDF5F
import com.talleren.designsystem.R
import com.talleren.designsystem.components.CommonDialog
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.RewardBackgroundItemColor as rewardBackgroundItemColor
import com.talleren.designsystem.utils.openSansBoldFont
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.delay
import prize.Prize
import prize.PrizeSubType
import prize.PrizeType

/**
 * Default value for data, so the dialog can be composed without arguments; the values are passed
 * by position in SpinWheelData's constructor order.
 */
private val mockSpinWheelDataList = SpinWheelData(
    "Grand Prize",
    "PRIZE_001",
    1000000,
    0.01,
    1,
    1,
    "unique_grand_prize",
    0,
    "https://example.com/images/grand_prize.png"
)

/**
 * The dialog never removes itself: it only calls onDismiss when the countdown ends, or
 * onValueChange(true) for an unknown type, and the caller decides what to hide.
 */
@Composable
fun SpinSuccessDialog(
    data: SpinWheelData = mockSpinWheelDataList,
    onValueChange: (Boolean) -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // Codes 1 to 4 map to the four known types; any other value becomes UNKNOWN, which later
    // suppresses the dialog.
    val priceType = when (data.prizeType) {
        1 -> PrizeType.ENTITY
        2 -> PrizeType.FAVORABLE
        3 -> PrizeType.TICKET
        4 -> PrizeType.TURNTABLE
        else -> PrizeType.UNKNOWN
    }
    // Only 1 and 2 are recognised; any other value becomes NONE, which gives an empty label and
    // the remote ticket icon.
    val priceSubType = when (data.prizeSubType) {
        1 -> PrizeSubType.BONUS
        2 -> PrizeSubType.REWARDS
        else -> PrizeSubType.NONE
    }
    // 非金币奖励时使用远程的票券图片
    val icon: Any = when (priceSubType) {
        PrizeSubType.BONUS -> R.drawable.reward_coin
        PrizeSubType.REWARDS -> R.drawable.reward_rcoin
        else -> "${AppBizEnvi.baseURL}/images/jianianhua/ticket.png?v2"
    }
    LaunchedEffect(Unit) {
        val prize = Prize(priceType,priceSubType,data.prizeValue ?: 0L)
        if(prize.priceType==PrizeType.FAVORABLE&&prize.priceSubType==PrizeSubType.BONUS){

        }else if(prize.priceType==PrizeType.FAVORABLE&&prize.priceSubType==PrizeSubType.REWARDS){

        }
    }

    // 倒计时状态，初始值为2秒
    var countdownTime by remember { mutableIntStateOf(2) }

    // Each decrement changes this effect's key, so Compose cancels the running effect and starts a
    // new one. Tracing from 2: one second later the value becomes 1 and the effect restarts, and
    // one second after that it becomes 0. The run keyed with 0 skips the loop and calls onDismiss.
    LaunchedEffect(countdownTime) {
        while (countdownTime > 0) {
            delay(1000L) // 延迟1秒
            countdownTime--
        }
        // 倒计时结束，自动关闭弹窗
        onDismiss()
    }
    // An unknown type renders nothing and calls onValueChange(true) on every composition that
    // reaches this branch. The countdown above is still launched, so onDismiss also fires after
    // two seconds.
    if(priceType==PrizeType.UNKNOWN){
        onValueChange(true)
    }else{
        CommonDialog(
            "Congratulations!",
            showClose = false
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                GZWordCommonText(
                    when (priceSubType) {
                        PrizeSubType.BONUS -> "Bonus Credit"
                        PrizeSubType.REWARDS -> "Wager Reward"
                        else -> ""
                    },
                    fontFamily = openSansBoldFont,
                    style = TextStyle(
                        color = Color_B9B3C8,
                        fontSize = 14.sp,
                    )
                )
                // The tile stays 100dp tall and at least 84dp wide, and grows sideways for long
                // amounts.
                Column(
                    modifier = Modifier.height(100.dp)
                        .widthIn(min = 84.dp)
                        .background(
                            color = rewardBackgroundItemColor,
                            shape = RoundedCornerShape(12.dp)
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Image(
                        rememberAsyncImagePainter(icon),
                        null,
                        Modifier
                            .size(40.dp))
                    // Groups digits for the device locale, so 1000000 becomes 1,000,000 in an
                    // English locale; a null value shows 0.
                    GZWordCommonText(NumberFormat.getNumberInstance(Locale.getDefault()).format(data.prizeValue ?: 0L),
                        fontFamily = openSansBoldFont,
                        style = TextStyle(
                            color = Color_FFDF5F,
                            fontSize = 24.sp,
                            fontStyle = FontStyle.Italic
                        ),
                        modifier = Modifier.padding(4.dp)
                    )
                }
                Box(
                    modifier = Modifier.wrapContentSize()
                        .background(
                            color = Color_3D3A46,
                            shape = RoundedCornerShape(18.dp)
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // Reads countdownTime, so the hint recomposes each second and shows 2s, then
                    // 1s.
                    GZWordCommonText(
                        text = "Auto-hide in ${countdownTime}s",
                        fontFamily = openSansBoldFont,
                        style = TextStyle(
                            color = Color_7D7888,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        ),
                        modifier = Modifier.padding(
                            horizontal = 16.dp, vertical = 4.dp
                        )
                    )
                }
            }
        }
    }
}
