/*
 * Draws the account balance card: a label, the balance with a refresh icon that spins on tap, a
 * Deposit button and a row of four shortcuts. AccountBalanceCard lays these out and passes its
 * callbacks down to the children that fire them. AccountBalanceWithRefresh rounds the balance to
 * cents and draws the whole part and a two-digit fraction side by side, and AccountBalanceSubMenu
 * picks a callback from each shortcut's position. The only state is local to the refresh icon, and
 * the shown figure changes only when the caller passes a new balance.
 */
package com.talleren.ui.section.account

import android.annotation.SuppressLint
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.talleren.designsystem.Color_D6BC9A
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.designsystem.components.texts.ScalableText
import com.talleren.designsystem.utils.arialBoldFont
import com.talleren.designsystem.utils.basicButtonTextStyle
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.toFormattedNumber
import com.talleren.ui.R
import kotlinx.coroutines.delay
import kotlin.math.abs

/**
 * Stacks its content over a background image in a fixed 170 dp box and holds no state of its own.
 * onRefresh fires from the icon tap, onDeposit from the button, and the other four callbacks from
 * the sub-menu.
 */
@Composable
fun AccountBalanceCard (
    navController: NavHostController = rememberNavController(),
    balance: Double = 1234.12,
    onDeposit : () -> Unit = {},
    onRefresh: () -> Unit = {},
    onTransaction : () -> Unit = {},
    onBethistory: () -> Unit = {},
    onGCash : () -> Unit = {},
    onBank: () -> Unit = {},
) = Box (
    modifier = Modifier
        .fillMaxWidth()
        .height(170.dp),
    contentAlignment = Alignment.Center
) {
    // Drawn first, so the Column below paints over it. FillBounds stretches the image to the box
    // without keeping its aspect ratio.
    Image(
        painter = painterResource(R.drawable.myaccounts_yellowline),
        contentDescription = null,
        contentScale = ContentScale.FillBounds
    )
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        GZWordCommonText(
            text = "My Balance",
            fontFamily = openSansBoldFont,
            style = TextStyle(
                color = Color_D6BC9A,
                fontSize = 14.sp,
                lineHeight = 14.sp
            ),
            modifier = Modifier.padding(horizontal = 14.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the balance all the width the fixed 107 dp Deposit button leaves,
            // so a long figure narrows this slot rather than pushing the button out of the row.
            AccountBalanceWithRefresh (
                Modifier
                    .padding(horizontal = 14.dp)
                    .weight(1f),
                balance,
                onRefresh
            )

            GZBasicButton(
                modifier = Modifier
                    .padding(horizontal = 14.dp)
                    .height(26.dp)
                    .width(107.dp),
                text = "Deposit",
                textStyle = basicButtonTextStyle.copy(
                    fontSize = 12.sp,
                    lineHeight = 12.sp
                ),
                onClick = onDeposit
            )
        }
        Spacer(modifier = Modifier.height(25.dp))
        AccountBalanceSubMenu(
            onTransaction = onTransaction,
            onBethistory = onBethistory,
            onGCash = onGCash,
            onBank = onBank,
        )
        Spacer(modifier = Modifier.height(7.dp))
    }
}

/**
 * Lays out four labelled shortcuts in one row and sends a tap on each to a callback chosen by the
 * item's position, not by its label.
 */
@Composable
fun AccountBalanceSubMenu (
    modifier: Modifier = Modifier,
    onTransaction: () -> Unit = {},
    onBethistory: () -> Unit = {},
    onGCash: () -> Unit = {},
    onBank: () -> Unit = {},
) {
    // mapOf keeps insertion order, and that order ties each entry to an index in the when below,
    // so moving an entry here changes which callback it fires. Labels must stay distinct, because
    // a repeated key would drop an entry and shift every later one.
    val items = mapOf(
        "Transaction" to R.drawable.casino_bet,
        "Bet History" to R.drawable.myaccount_detailed_bet_history,
        "GCash" to R.drawable.myaccounts_sportsbook_bet,
        "Bank" to R.drawable.myacccounts_transactions
    )

    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        val animeItemsList = items.entries.toList()

        // The destructured entry supplies the label and the drawable id. An index outside 0 to 3
        // matches no branch, so a fifth entry would do nothing when tapped.
        itemsIndexed(animeItemsList) { index, (key, value) ->
            AccountBalanceSubMenuItems(
                modifier = Modifier
                    .clickable(
                        onClick = {
                            when(index) {
                                0 -> onTransaction() // Transaction would go first
                                1 -> onBethistory() // Bet History
                                2 -> onGCash() // GCash
                                3 -> onBank() // Bank would last
                            }
                        }
                    ),
                label = key,
                icon = value
            )
        }
    }
}

/**
 * Draws one shortcut as a 24 dp icon above its label. The caller's clickable modifier wraps the
 * whole column, so the icon and the label share one tap target.
 */
@Composable
private fun AccountBalanceSubMenuItems(
    modifier: Modifier = Modifier,
    label: String = "Transaction",
    icon: Int = R.drawable.casino_bet
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconImage(
            icon = icon,
            size = 24.dp
        )
        GZWordCommonText(
            text = label,
            style = TextStyle(
                color = Color(0xFFF5DEBE),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 14.sp,
            )
        )
    }
}

@SuppressLint("DefaultLocale")
@Composable
fun AccountBalanceWithRefresh (
    contentModifier: Modifier = Modifier,
    balance: Double = 1234.12,
    onRefresh: () -> Unit = {},
) {
    // Set to true by a tap. This flag is the key of the LaunchedEffect below, so every change to
    // it restarts that effect.
    var isRefreshing by remember { mutableStateOf(value = false) }
    // Only ever grows by 360, so the animation target keeps moving forward; after two spins it is
    // 720. Resetting it to 0 would turn the icon back the other way.
    var currentRotation by remember { mutableFloatStateOf(0f) }

    // Follows currentRotation over 1000 ms at constant speed, which matches the delay in the
    // effect below.
    val rotation by animateFloatAsState(
        targetValue = currentRotation,
        animationSpec = tween(durationMillis = 1000, easing = LinearEasing),
        label = "refresh"
    )
    // The balance is rounded to cents first, so a carry reaches the whole number.
    val rounded: Double = Math.round(balance * 100) / 100.0
    // toInt drops the fraction toward zero, so -3.25 gives -3 and -0.5 gives 0. The fraction below
    // is taken from this same rounded value, so the two parts always agree.
    val wholeNumber: Int = rounded.toInt()
    // The fraction is formatted from the size of what is left after truncation, then the leading
    // "0" is dropped. For example, 1234.12 gives 0.12 (within floating error), formatted as "0.12",
    // shown as ".12". String.format uses the default locale for the decimal separator.
    val fraction: String = String.format("%.2f", abs(rounded - wholeNumber)).substring(1)

    // Relaunched on each flag change, and only the true case acts. Setting the flag to false at
    // the end relaunches the effect with nothing to do. If the flag turns false mid-spin, this
    // coroutine is cancelled, but the turn still finishes because its target was already raised.
    LaunchedEffect(isRefreshing) {
        if (isRefreshing) {
            // Spin the icon one full turn, then clear the flag once the animation is done
            currentRotation += 360f
            delay(1000)
            isRefreshing = false
        }
    }

    Box (
        modifier = contentModifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row (
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Aligns the bottoms of the two texts, so the smaller fraction sits low beside the
            // whole part.
            Row (
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(end = 32.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // When the rounded balance is negative but above -1, wholeNumber is 0 and its
                // string has no minus sign, so one is added here. For -3.25 the sign already comes
                // from "-3", so the condition is false and no second sign is added.
                ScalableText(
                    text = "\u20b1 " + (if (rounded < 0 && wholeNumber == 0) "-" else "") +
                        wholeNumber.toString().toFormattedNumber(true),
                    fontFamily = arialBoldFont,
                    minFontSize = 12f,
                    maxFontSize = 26f,
                    textStyle = TextStyle(fontStyle = FontStyle.Italic)
                )
                ScalableText(
                    text = fraction,
                    fontFamily = arialBoldFont,
                    minFontSize = 12f,
                    maxFontSize = 24f,
                    textStyle = TextStyle(fontStyle = FontStyle.Italic)
                )
            }

            // The rotate modifier reads the animated angle on each frame. A tap calls onRefresh
            // first, then flips the flag, and the null interaction source and indication show no
            // ripple. A tap during a spin flips the flag back to false, so that tap adds no turn
            // of its own.
            IconImage(
                icon = R.drawable.home_refresh_icon,
                size = 32.dp,
                modifier = Modifier
                    .rotate(rotation)
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        onClick = { onRefresh().let { isRefreshing = !isRefreshing } }
                    )
            )
        }
    }
}
