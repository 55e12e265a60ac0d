/*
 * Renders one tournament row and routes taps on it into registration, cancellation or game entry.
 * TournamentItem works out whether registration has opened from the wall clock and a delayed
 * effect, keeps the last countdown string from CardTimerContainerTongites, and opens
 * TongitsInfoConfirm when the row is tapped. The dialog's confirm callback passes the filtered
 * games, providers and view models to processDialogConfirmAction. That function either flags the
 * auth page, signs the user up through TongitsViewModel, or calls inGame. inGame navigates to the
 * game route first and only then sends the two HomeGameViewModel intents that load the game and
 * its URL.
 */
package com.quarevex.tongits.sections.tounament

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.quarevex.tongits.R
import com.quarevex.tongits.data.mock.tongitsIngameParams
import com.quarevex.tongits.sections.CardTimerContainerTongites
import com.quarevex.tongits.sections.numberFormatter
import com.quarevex.tongits.sections.dialog.TongitsInfoConfirm
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.components.texts.ScalableText
import com.talleren.designsystem.utils.arialBoldFont
import com.talleren.ui.ext.showToast
import com.talleren.viewmodel.TongitsViewModel
import app.login.TongitsSignCancel
import app.login.TongitsSignUp
import org.koin.androidx.compose.koinViewModel
import kotlinx.coroutines.delay
import utils.formatTime

/**
 * Composable for a single match row. The three view models default to Koin-resolved instances and
 * navController defaults to a freshly remembered one, so navigation from this row reaches the
 * caller's graph only when navController is passed in.
 */
@Composable
fun TournamentItem(
    matchBean: TongitsMatchBean,
    gameBaseAll: List<GameData>,
    gameProviders: List<GameProvider>,
    canJoin: Boolean = false,
    navController: NavController = rememberNavController(),
    tongitsViewModel: TongitsViewModel = koinViewModel(),
    mainViewModel: MainViewModel = koinViewModel(),
    homeGameViewModel: HomeGameViewModel = koinViewModel()
) {
    val context = LocalContext.current

    // Dialog visibility. The row click sets it, and every dialog callback clears it, as does the
    // end of processDialogConfirmAction.
    val showOpenDialog = remember { mutableStateOf(false) }
    val isSignOpen = remember { mutableStateOf(false) }
    // Last countdown text reported by the timer. It starts at "0:0:1", not "0:0:0", so a tap
    // before the timer has reported anything still opens the dialog instead of showing the wait
    // toast.
    val remainingTime = remember { mutableStateOf("0:0:1") }
    // Only the first entry is used, by processDialogConfirmAction. When canJoin is true and no
    // game matches, confirming enters nothing, sends no sign-up and only closes the dialog.
    val availableGames = remember(gameBaseAll, matchBean.gameName) {
        derivedStateOf {
            // The remember is keyed on gameBaseAll and the match's gameName, so this filter runs
            // again when a later call passes a different list or match.
            gameBaseAll.filter { it.gameId == matchBean.gameName }
        }
    }

    // Whole seconds, since integer division drops the milliseconds.
    val cur = System.currentTimeMillis() / 1000

    // Times are in seconds. This is recomputed from the wall clock on every recomposition, and the
    // effect below flips it to true once signStartTime passes.
    isSignOpen.value = cur > matchBean.signStartTime
    LaunchedEffect(matchBean.signStartTime) {
        // Waits until one second past signStartTime, so the strict comparison above also yields
        // true when it is recomputed on a later recomposition and doesn't reset the flag. Example:
        // a signStartTime of 1,000 and a clock of 999,500 ms give a wait of 1,001,000 − 999,500 =
        // 1,500 ms. A zero or negative wait skips the delay. The effect restarts only when
        // signStartTime changes.
        val wait = (matchBean.signStartTime + 1) * 1000L - System.currentTimeMillis()
        if (wait > 0) delay(wait)
        isSignOpen.value = true
    }

    // Two-colour lists for the vertical gradients of the status button. The grey pairs repeat one
    // colour, so that state draws flat.
    val orangeFill = listOf(Color(0xFFFDB756), Color(0xFFF78336))
    val orangeBorder = listOf(Color(0xFFFFE283), Color(0xFFFEA64D))
    val greyFill = listOf(Color(0xFF48464F), Color(0xFF48464F))
    val greyBorder = listOf(Color(0xFF48464F), Color(0xFF48464F))
    val greenFill = listOf(Color(0x80ECFF59), Color(0x803DC115))
    val greenBorder = listOf(Color(0xFF37B629), Color(0xFFBDE067))

    if (showOpenDialog.value)
        TongitsInfoConfirm(
            matchBean,
            { processDialogConfirmAction(canJoin, matchBean, availableGames.value, gameProviders, navController, tongitsViewModel, mainViewModel, homeGameViewModel, context, showOpenDialog) },
            { showOpenDialog.value = false },
            {
                // The third dialog callback cancels the registration of a user who can join,
                // passing the match's listId as a string. Otherwise it raises the auth page.
                // Either way the dialog then closes.
                if (canJoin) {
                    tongitsViewModel.handleIntent(TongitsSignCancel(matchBean.listId.toString()))
                } else {
                    // In this branch canJoin is false, so the value written is always true.
                    mainViewModel.callAuthPage.value = !canJoin
                }
                showOpenDialog.value = false
            }
        )

    Box(modifier = Modifier
        .fillMaxWidth()
        .height(94.dp)
        .background(
            if (matchBean.startStatus == 0 && matchBean.usersigin) Color(0xFF2D2A31) else androidx.compose.ui.graphics.Color.Transparent,
            RoundedCornerShape(10.dp)
        )
        .clickable {
            // Taps do nothing until registration opens. After that, a countdown reading exactly
            // "0:0:0" shows a wait toast instead of the dialog. Any other text, including one with
            // more or fewer fields, opens it.
            if (isSignOpen.value) {
                val times = remainingTime.value.split(":")
                val zero = times == listOf("0", "0", "0")
                if (zero) {
                    showOpenDialog.value = false
                    context.showToast("please wait...")
                } else {
                    showOpenDialog.value = true
                }
            }
        }) {
        if (!matchBean.usersigin) {
            Image(
                painter = painterResource(R.mipmap.bg_tournament_available),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.FillBounds
            )
        }
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
        ) {
            IconImage(R.mipmap.img_fight, 68.dp, modifier = Modifier.padding(start = 8.dp))

            Column(
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(start = 6.dp, top = 6.dp),
                verticalArrangement = Arrangement.SpaceEvenly
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
                ) {
                    GZWordCommonText(
                        "₱ ${numberFormatter(matchBean.totalPrizeNum.toDoubleOrNull()?.div(1000) ?: 0.0)}",
                        fontFamily = arialBoldFont,
                        style = TextStyle(
                            color = Color(0xFFFFDF5F),
                            fontSize = 18.sp,
                            fontStyle = FontStyle.Italic
                        )
                    )
                }

                ScalableText(
                    text = "Start Time: ${formatTime(matchBean.startTime)}",
                    minFontSize = 10f,
                    maxFontSize = 12f,
                    textStyle = TextStyle(color = Color(0xFFA59FB3))
                )

                // Once registration opens, the countdown to startTime replaces the
                // registration-time label. Its callback feeds remainingTime, which the click
                // handler reads.
                if (isSignOpen.value) {
                    CardTimerContainerTongites(
                        matchBean.startTime,
                        backgroundColor = Color(0xFF252328),
                        style = TextStyle(
                            // highlight the countdown during the last hour before the start
                            color = if (matchBean.startTime - matchBean.serverTime < 3600L) Color(0xFFFEAA49) else Color(0xFFFFFFFF),
                            fontSize = 12.sp
                        )
                    ) {
                        remainingTime.value = it
                    }
                } else {
                    GZWordCommonText(
                        "Register: ${formatTime(matchBean.signStartTime)}",
                        style = TextStyle(color = Color(0xFF57E142), fontSize = 12.sp)
                    )
                }
            }

            Column(
                Modifier
                    .fillMaxHeight()
                    .padding(start = 6.dp, end = 8.dp),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.End
            ) {
                Row(Modifier.wrapContentSize()) {
                    IconImage(R.mipmap.img_players, modifier = Modifier.size(40.dp, 24.dp))

                    GZWordCommonText(
                        matchBean.signUserNum.toString(),
                        fontFamily = arialBoldFont,
                        style = TextStyle(color = Color(0xFF4CC639), fontSize = 14.sp),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(vertical = 3.dp)
                    )
                }
                Box(
                    Modifier
                        .size(107.dp, 26.dp)
                        .background(
                            Brush.verticalGradient(
                                if (isSignOpen.value) {
                                    // Before registration opens, the button is grey
                                    // (greyFill/greyBorder). After that it is orange while the match
                                    // hasn't started and the user isn't signed up, and green in
                                    // every other case.
                                    if (matchBean.startStatus == 0 && !matchBean.usersigin) orangeFill else greenFill
                                } else {
                                    greyFill
                                }
                            ),
                            RoundedCornerShape(20.dp)
                        )
                        .border(
                            1.dp,
                            Brush.verticalGradient(
                                if (isSignOpen.value) {
                                    if (matchBean.startStatus == 0 && !matchBean.usersigin) orangeBorder else greenBorder
                                } else {
                                    greyBorder
                                }
                            ),
                            RoundedCornerShape(20.dp)
                        )
                ) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        // startStatus 0 shows the buy-in to a user not yet signed up (signNum
                        // scaled by 1000, like the prize) and "Registered" to one who is. A status
                        // of 1 shows "Running", and every other value falls back to "Registered".
                        val state = when (matchBean.startStatus) {
                            0 -> if (!matchBean.usersigin) {
                                "Buy in: ₱" + matchBean.signNum / 1000
                            } else {
                                "Registered"
                            }

                            1 -> "Running"
                            else -> "Registered"
                        }
                        GZWordCommonText(
                            state,
                            fontFamily = arialBoldFont,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Runs the dialog's confirm action. A user who can't join only gets the auth page flagged. For one
 * who can, the first matching game is entered when the match starts within 60 seconds or has
 * already started, which gives a negative gap. Otherwise a signed-up user may enter only strictly
 * inside the earlyEnterTime to delayEnterEndTime window, and a user not yet signed up is
 * registered. The dialog closes in every case, including when games is empty.
 */
private fun processDialogConfirmAction(
    canJoin: Boolean,
    matchBean: TongitsMatchBean,
    games: List<GameData>,
    gameProviders: List<GameProvider>,
    navController: NavController,
    tongitsViewModel: TongitsViewModel,
    mainViewModel: MainViewModel,
    homeGameViewModel: HomeGameViewModel,
    context: Context,
    showOpenDialog: MutableState<Boolean>
) {
    if (canJoin) {
        val curTime = System.currentTimeMillis() / 1000
        // Example: a startTime of 10,000 and a curTime of 9,950 give 50 ≤ 60, so the game is
        // entered whether or not the user signed up.
        if ((matchBean.startTime - curTime) <= 60L) {
            if (games.isNotEmpty()) {
                games.get(0).let {
                    inGame(it, gameProviders, navController, homeGameViewModel)
                }
            }
        } else {
            if (matchBean.usersigin) { //已经报过matchBean名
                // Both bounds are exclusive. At exactly earlyEnterTime or delayEnterEndTime the
                // toast shows instead.
                if (matchBean.earlyEnterTime < curTime && matchBean.delayEnterEndTime > curTime) {
                    if (games.isNotEmpty()) {
                        games.get(0).let {
                            inGame(it, gameProviders, navController, homeGameViewModel)
                        }
                    }
                } else {
                    context.showToast("can't input game now")
                }
            } else {
                if (games.isNotEmpty()) {
                    games.get(0).let {
                        // The provider is matched on platformId. Without one, the sign-up falls
                        // back to "C66" plus the platformId and the currency "PHP", the same id
                        // fallback inGame uses.
                        val provider = gameProviders.firstOrNull { p -> p.platformId == it.platformId }
                        val gameIdAndCurrency: Pair<String, String> = if (provider == null) {
                            "C66" + it.platformId to "PHP"
                        } else {
                            provider.gameId to provider.currency
                        }
                        tongitsViewModel.handleIntent(
                            TongitsSignUp(
                                it, gameIdAndCurrency.first, gameIdAndCurrency.second, matchBean.listId.toString()
                            )
                        )
                    }
                }
            }
        }

    } else {
        mainViewModel.callAuthPage.value = !canJoin
    }
    showOpenDialog.value = false
}

/**
 * Navigates to the game route first, then asks the view model for the current game and the in-game
 * URL. The jump parameter defaults to the second entry of tongitsIngameParams.
 */
fun inGame(
    gameData: GameData,
    gameProviders: List<GameProvider>,
    navController: NavController,
    gameViewmodel: HomeGameViewModel,
    jumpParam: String? = tongitsIngameParams[1]
) {
    // Same provider lookup and "C66" fallback as the sign-up path, so both build the game id the
    // same way.
    val platform = gameProviders.find { p -> p.platformId == gameData.platformId }
    val gameId = platform?.gameId ?: "C66" + gameData.platformId
    // The route segments come straight from gameData: platformId 3, id 12 and gameType 1 give
    // "game/3/12/1".
    navController.navigate("game/${gameData.platformId}/${gameData.id}/${gameData.gameType}")
    // Both intents are sent after navigation, in this order: the current game is requested first,
    // then the in-game URL, which carries the resolved gameId and jumpParam.
    gameViewmodel.processIntent(GameIntent.GetCurrentGame(gameData.id, gameData.platformId))
    gameViewmodel.processIntent(GameIntent.InGameUrlTongits(gameData, gameId, jumpParam))
}

@Preview
@Composable
private fun TournamentItemPreview() {
}
