/*
 * Renders a tournament card for one TongitsMatchBean and turns taps on it into entering a game,
 * signing up, or opening the auth page. Game and provider lists come from HomeViewModel flows and
 * are requested on first composition when empty. The game whose gameId equals bean.gameName is the
 * one entered or signed up for. Bean times are epoch seconds compared with the device clock.
 * Before signStartTime the card shows a register time and ignores taps; after it, the card shows a
 * countdown and an active button. A tap only raises a flag, which the next composition acts on and
 * then clears.
 */
package com.quarevex.tongits.sections

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.quarevex.tongits.R
import com.quarevex.tongits.components.GzImageButton
import com.quarevex.tongits.data.mock.mockItem
import com.quarevex.tongits.data.mock.tongitsIngameParams
import com.quarevex.tongits.sections.tounament.inGame
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.ui.ext.showToast
import com.talleren.viewmodel.HomeViewModel
import com.talleren.viewmodel.TongitsViewModel
import home.HomeIntent
import app.login.TongitsSignUp
import org.koin.androidx.compose.koinViewModel
import utils.formatTime
import kotlinx.coroutines.delay
import java.text.DecimalFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Shows the card and handles its taps. When enabled is false, a tap does not join or sign up; it
 * sets rootModel.callAuthPage to true instead.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun FreeToWinCard(
    bean: TongitsMatchBean,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    navController: NavHostController = rememberNavController(),
    model: TongitsViewModel = koinViewModel(),
    homeViewModel: HomeViewModel = koinViewModel(),
    gameModel: HomeGameViewModel = koinViewModel(),
    rootModel: MainViewModel = koinViewModel()
) {
    // Holds the image's measured width in pixels, taken from onGloballyPositioned; the register
    // text uses 3.5% of it as horizontal padding.
    val mWidth = remember {
        mutableFloatStateOf(0f)
    }
    val mHeight = remember {
        mutableFloatStateOf(0f)
    }
    // Fixed card size; every inner height below is a fraction of cardHeight. For example, the
    // prize area is 154 × 0.36 ≈ 55.4 dp.
    val cardWidth = 130.dp
    val cardHeight = 154.dp

    val gameProviders by homeViewModel.providersFlow.collectAsStateWithLifecycle()
    val gameBaseAll by homeViewModel.gamesFlow.collectAsStateWithLifecycle()

    // True once the device clock passes bean.signStartTime; it gates taps, the countdown and the
    // button.
    val enabledSignUp = remember { mutableStateOf(false) }

    // Set by a tap and consumed by the join block during the next composition, which resets it, so
    // each tap is handled once.
    val onClickJoin = remember {
        mutableStateOf(false)
    }

    // Becomes true once the timer callback finds startTime at or before now; it switches the
    // button label and image.
    val onTimeDown = remember { mutableStateOf(false) }

    // Re-filters whenever the games flow emits, because gameBaseAll is read inside derivedStateOf.
    // Only the first match is ever used.
    val sortList = remember(bean.gameName) {
        derivedStateOf { gameBaseAll.filter { item -> item.gameId == bean.gameName } }
    }

    val context = LocalContext.current

    // Keyed on Unit, so it runs once per entry into composition. It loads games and providers only
    // if they are still empty.
    LaunchedEffect(Unit) {
        if (gameBaseAll.isEmpty()) {
            homeViewModel.handleIntent(HomeIntent.LoadGames)
        }
        if (gameProviders.isEmpty()) {
            homeViewModel.handleIntent(HomeIntent.LoadProviders)
        }
    }

    // signStartTime is in epoch seconds. It is re-evaluated on recomposition, and the effect below
    // unlocks the card once sign-up opens.
    enabledSignUp.value = (System.currentTimeMillis() / 1000) > bean.signStartTime
    // Waits until one second past signStartTime so the strict > check holds when the flag flips.
    // For example, with signStartTime = 1000 and the clock at 995500 ms, it waits 5500 ms.
    LaunchedEffect(bean.signStartTime) {
        val wait = (bean.signStartTime + 1) * 1000L - System.currentTimeMillis()
        if (wait > 0) delay(wait)
        enabledSignUp.value = true
    }

    if (onClickJoin.value) {
        if (enabled) {
            // Seconds until the match starts; it is negative once the match has begun. At 60 or
            // less, the player enters the game directly without the sign-up branch.
            val nowLeftTime = bean.startTime - System.currentTimeMillis() / 1000
            if (nowLeftTime <= 60) {
                if (sortList.value.isNotEmpty()) inGame(
                    sortList.value[0],
                    gameProviders,
                    navController,
                    gameModel,
                    tongitsIngameParams[0]
                )
            } else {
                // Users already signed up may enter early only while delayEnterEndTime is still in
                // the future; after that they get a toast.
                if (bean.usersigin) {
                    if (bean.delayEnterEndTime > (System.currentTimeMillis() / 1000)) {
                        if (sortList.value.isNotEmpty()) inGame(
                            sortList.value[0],
                            gameProviders,
                            navController,
                            gameModel,
                            tongitsIngameParams[0]
                        )
                    } else context.showToast("can't input game now")
                } else {
                    // Not yet signed up: signs up for the first matching game. The provider with
                    // the same platformId supplies the platform id and currency; without one, the
                    // id is built from gameData.platformId and the currency falls back to PHP.
                    if (sortList.value.isNotEmpty()) {
                        val gameData = sortList.value[0]
                        val provider = gameProviders.find {
                            it.platformId == gameData.platformId
                        }
                        val platId = provider?.gameId ?: "C66" + gameData.platformId
                        val currency = provider?.currency ?: "PHP"
                        model.handleIntent(
                            TongitsSignUp(gameData, platId, currency, bean.listId.toString())
                        )
                    }
                }
            }
        } else {
            rootModel.callAuthPage.value = !enabled
        }
        onClickJoin.value = false
    }
    Box(
        modifier = modifier
            .width(cardWidth)
            .height(cardHeight)
            .clickable {
                // Taps before sign-up opens are ignored.
                if (enabledSignUp.value) onClickJoin.value = true
            },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.mipmap.gz_free_to_win_card),
            contentDescription = null,
            modifier = Modifier
                .onGloballyPositioned {
                    mWidth.value = it.size.width.toFloat()
                    mHeight.value = it.size.height.toFloat()
                }
                .width(cardWidth)
                .height(cardHeight),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier
                .padding(bottom = cardHeight * 0.03f)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // totalPrizeNum is a string divided by 1000 before formatting. "1500000" gives
            // "1,500", "2500" gives "2.5", and a non-numeric value gives "0".
            GZCardPrizeContainer(
                numberFormatter(bean.totalPrizeNum.toDoubleOrNull()?.div(1000) ?: 0.0),
                (cardHeight * 0.36f).value,
                modifier = Modifier.height(cardHeight * 0.36f)
            )
            Spacer(modifier = Modifier.height(cardHeight * 0.065f))

            // Loop length in whole minutes from the first cycle item. For example, 1800 seconds
            // gives 30, and 90 seconds gives 1. With no cycle items it is 0.
            val heartbeatTime = if (bean.cycleTimeItem.isNotEmpty()){
                bean.cycleTimeItem[0].intervalSec/60
            } else 0

            // startTime is converted from seconds to milliseconds and shown as a 12-hour clock
            // hour in the Asia/Manila zone, so the label does not depend on the device time zone.
            val eventText = Instant.ofEpochMilli(bean.startTime * 1000)
                .atZone(ZoneId.of("Asia/Manila"))
                .toLocalDateTime().format(DateTimeFormatter.ofPattern("hh a", Locale.getDefault())) + " laban!"

            // Drops a leading zero from the hour, so "09 PM laban!" becomes "9 PM laban!".
            var spannableText = if (eventText.startsWith("0")) {
                eventText.substring(1, eventText.length)
            } else {
                eventText
            }
            // Only repeatType 1 shows the start hour. Type 2 shows a daily count when delaySeconds
            // exceeds 30 and otherwise shows the loop minutes, and any other type gets fixed text.
            spannableText = when (bean.repeatType) {
                1 -> spannableText
                2 -> {
                    if (bean.delaySeconds > 30) "4 MATCHES DAILY" else "$heartbeatTime Mins Loop"
                }
                else -> "0 MATCHES DAILY"
            }

            GZWordCommonText(
                spannableText,
                style = TextStyle(color = Color(0xFF3FFFBF), fontSize = 10.sp),
                modifier = Modifier
                    .height(cardHeight * 0.091f)
            )

            Spacer(modifier = Modifier.height(cardHeight * 0.065f))

            if (enabledSignUp.value) {
                // Countdown to the match start; the button switches to "In Processes" once it reaches zero
                CardTimerContainerTongites(
                    bean.startTime,
                    Modifier.padding(horizontal = 10.dp),
                    18.dp,
                    29.dp,
                    3.dp,
                    5.dp,
                    fontFamily = openSansBoldFont,
                    style = TextStyle(color = Color.White, fontSize = 10.sp, textAlign = TextAlign.Center)
                ) {
                    onTimeDown.value = bean.startTime <= System.currentTimeMillis() / 1000
                }
            } else {
                GZWordCommonText(
                    "Register: " + formatTime(bean.signStartTime),
                    style = TextStyle(color = Color(0xFF57E142), fontSize = 12.sp),
                    modifier = Modifier
                        .padding(horizontal = with(LocalDensity.current) { (mWidth.value * 0.035f).toDp() })
                        .height(cardHeight * 0.12f)
                )
            }

            Spacer(modifier = Modifier.height(cardHeight * 0.05f))
            // "In Processes" takes precedence once the countdown has ended; otherwise the label
            // depends on whether the user is already signed up.
            val text = if (onTimeDown.value) "In Processes" else if (bean.usersigin) "Join Now" else "Free To Win"
            // The button is active only after sign-up opens, and its click goes through the same
            // onClickJoin flag as the card's own click.
            GzImageButton(
                enabledSignUp.value,
                image = if (onTimeDown.value) 0 else R.mipmap.gz_freewin,
                text = text,
                onClick = { if (enabledSignUp.value) onClickJoin.value = true },
                width = 86f,
                height = 26f
            )
        }
    }
}

/**
 * Groups thousands and keeps at most two fraction digits, dropping trailing zeros; 1234.567
 * becomes "1,234.57".
 */
fun numberFormatter(num: Double): String {
    val df = DecimalFormat("#,###.##")
    return df.format(num)
}

/**
 * Preview that stacks a single card above a horizontal row with one card per mockItem entry.
 */
@Composable
private fun GZCardPreview() {
    val matchList = remember {
        mutableStateOf<List<TongitsMatchBean>>(emptyList())
    }
    Column {
        FreeToWinCard(
            bean = matchList.value[0]
        )
        LazyRow(
            Modifier
                .fillMaxWidth()
                .size(200.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            items(mockItem) {
                FreeToWinCard(
                    bean = matchList.value[0]
                )
            }
        }
    }
}
