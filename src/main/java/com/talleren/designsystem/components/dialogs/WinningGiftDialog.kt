/*
 * Shows the outcome of a spin-wheel draw from SpinWheelData inside a CommonDialog, and closes
 * itself after a short countdown. The title, description and sub-line are all picked from
 * prizeValue and prizeType before layout. A null prizeValue gives the reminder title and hides the
 * sub-line and the amount row. prizeType 3 switches the strings and the icon to the ticket
 * variants. A remembered int state drives the "Auto-hide" label, and a LaunchedEffect lowers it
 * once per second, then calls function, the same callback the dialog's close action uses.
 */
package com.talleren.designsystem.components.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.data.model.response.data.SpinWheelData
import com.talleren.designsystem.Color_3D3A46
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.Color_FFDF5F
import com.talleren.designsystem.R
import com.talleren.designsystem.components.CommonDialog
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.formatMoney
import com.talleren.designsystem.utils.openSansBoldFont
import kotlinx.coroutines.delay

/**
 * Both parameters have defaults, so a bare call renders with a default SpinWheelData and a no-op
 * callback.
 */
@Composable
fun WinningGiftDialog(data: SpinWheelData = SpinWheelData(),
                      function: () -> Unit = {}) {
    // Starts at 2 and serves as the displayed seconds.
    val countdownTime = remember { mutableIntStateOf(2) }

    // LaunchedEffect để bắt đầu đếm ngược khi composable được khởi tạo
    LaunchedEffect(Unit) {
        // The effect runs once for the dialog's lifetime and counts down to 0.
        while (countdownTime.intValue > 0) {
            // Starting from 2, the loop runs twice, so function fires about two seconds after the
            // first composition. The label reads 2s, then 1s, then 0s until function runs.
            delay(1000) // Chờ 1 giây
            countdownTime.intValue -= 1 // Giảm thời gian
        }
        // Once the count reaches 0, the dialog is closed through function.
        function()
    }

    // The title depends only on whether prizeValue is present, never on its size or on prizeType.
    val titleWinningGift = when (data.prizeValue) {
        null -> "Friendly Reminder"
        else -> "Congratulations!"
    }
    // Each numeric band is checked first, and only then is prizeType used to choose between the
    // cash string and the ticket string. For example, prizeValue 150 with prizeType 1 falls in
    // 101..50000 and gives winning_101_50000, while the same value with prizeType 3 gives
    // winning_ticket.
    val description = when (data.prizeValue?.toInt()) {
        in 50001..Int.MAX_VALUE -> if (data.prizeType != 3) {
            stringResource(R.string.winning_over_50000)
        } else {
            stringResource(R.string.winning_ticket)
        }

        in 101..50000 -> if (data.prizeType != 3) {
            stringResource(R.string.winning_101_50000)
        } else {
            stringResource(R.string.winning_ticket)
        }

        in 1..100 -> if (data.prizeType != 3) {
            stringResource(R.string.win_1_to_100)
        } else {
            stringResource(R.string.winning_ticket)
        }

        // The null branch and the else branch give the same result. Else catches 0 and negative
        // values, so a prizeValue of 0 with a non-3 type shows lossing_description even though the
        // title says "Congratulations!".
        null -> if (data.prizeType == 3) {
            stringResource(R.string.winning_ticket)
        } else {
            stringResource(R.string.lossing_description)
        }

        else -> if (data.prizeType == 3) {
            stringResource(R.string.winning_ticket)
        } else {
            stringResource(R.string.lossing_description)
        }
    }
    // This is computed for every case, but it is only displayed when prizeValue is non-null.
    val subDescription = if (data.prizeType != 3) "You have won" else "game na!"

    // Tapping close and the countdown finishing both invoke the same function.
    CommonDialog(title = titleWinningGift,
        onClose = function,
        hasPadding = true,
        content = {
            Column(
                modifier = Modifier
                    .heightIn(max = 292.dp)
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The column is capped at 292dp tall. Content past that height is limited by
                // heightIn rather than scrolled.
                Spacer(modifier = Modifier.height(12.dp))
                // description
                GZWordCommonText(
                    description,
                    fontFamily = openSansBoldFont,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    ),
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(9.dp))
                // The sub-line and its 9dp gap appear only when there is a prize value, so a null
                // result goes straight from the description to the countdown.
                if (data.prizeValue != null) {
                    GZWordCommonText(
                        subDescription,
                        fontFamily = openSansBoldFont,
                        style = TextStyle(
                            color = Color_B9B3C8,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        ),
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(9.dp))
                }
                //money
                if (data.prizeValue != null) {
                    // Inside the prize block, prizeType 3 swaps the coin image and money text for
                    // the ticket image and a multiplier.
                    if (data.prizeType != 3) {
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // logo
                            Image(
                                painter = painterResource(R.drawable.bonus_credit_coin),
                                contentDescription = "Icon For Winnings",
                                modifier = Modifier.size(40.dp),
                            )
                            Spacer(modifier = Modifier.width(9.dp))
                            // The amount is prefixed with the peso sign and followed by a trailing
                            // space. The ?: 0.0 fallback sits inside the non-null check above.
                            GZWordCommonText(
                                "₱ ${
                                    (data.prizeValue?.toDouble() ?: 0.0).formatMoney()
                                } ", fontFamily = openSansBoldFont,
                                style = TextStyle(
                                    color = Color_FFDF5F,
                                    fontSize = 30.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            )
                        }
                    } else {
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // logo
                            Image(
                                painter = painterResource(R.drawable.ticket_icon),
                                contentDescription = "Icon For Winnings",
                                modifier = Modifier.size(40.dp),
                            )
                            Spacer(modifier = Modifier.width(9.dp))
                            // The "x" and the count are separate texts so that they sit side by
                            // side in the row. For example, prizeValue 5 renders as x5.
                            GZWordCommonText(
                                "x",
                                fontFamily = openSansBoldFont,
                                style = TextStyle(
                                    color = Color_FFDF5F,
                                    fontSize = 30.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            )
                            // The ticket count is shown through plain string interpolation, not
                            // formatMoney, so it uses the value's default toString form.
                            GZWordCommonText(
                                "${data.prizeValue}",
                                fontFamily = openSansBoldFont,
                                style = TextStyle(
                                    color = Color_FFDF5F,
                                    fontSize = 30.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // The pill wraps its width to the label text, so its size follows the digit count
                // of the countdown.
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .background(Color_3D3A46, RoundedCornerShape(18.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // This text reads countdownTime.intValue during composition, so each decrement
                    // in the effect recomposes it with the new seconds.
                    GZWordCommonText(
                        "Auto-hide in ${countdownTime.intValue}s",
                        fontFamily = openSansBoldFont,
                        style = TextStyle(
                            color = Color_7D7888,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
                    )
                }
                // The closing 16dp gap mirrors the one above the countdown pill.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    )
}
