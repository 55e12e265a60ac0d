/*
 * PayWinCard draws one match card from a TongitsMatchBean, showing the prize, the daily match
 * count, either a countdown or the registration time, and a sign-up button. Once sign-up opens, a
 * click sets localShowAlert. On the next composition the card either navigates straight to the
 * matched game or raises signUpRequestState to 1. After every composition a SideEffect calls
 * onPayWinCardClick, which sends a TongitsSignUp intent while that flag is 1 and then clears it.
 * Login changes from HomeViewModel are copied into MainViewModel, and sign-up errors are shown as
 * toasts.
 */
package com.quarevex.tongits.sections

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.quarevex.tongits.R
import com.quarevex.tongits.components.GzImageButton
import com.quarevex.tongits.data.mock.mockItem
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.GZWordText
import com.talleren.designsystem.utils.getButtonDimensions
import com.talleren.designsystem.utils.getCardDimensions
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.ui.ext.showToast
import home.HomeIntent
import com.talleren.viewmodel.HomeViewModel
import app.login.ErrorMessage
import com.talleren.viewmodel.HomeViewModel.HomeUiState
import app.login.TongitsSignUp
import com.talleren.viewmodel.TongitsViewModel
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import utils.formatTime

/**
 * Preview lays out one card above a horizontal row holding one card per mockItem entry.
 */
@Preview(apiLevel = 33, showBackground = true, showSystemUi = true, widthDp = 1334, heightDp = 900)
@Composable
private fun GZCardPreview() {
    val matchList by remember { mutableStateOf(emptyList<TongitsMatchBean>()) }
    Column {
        PayWinCard(bean = matchList[0])
        LazyRow(
            modifier = Modifier.fillMaxWidth().size(200.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            items(mockItem) {
                PayWinCard(bean = matchList[0])
            }
        }
    }
}


@Composable
fun PayWinCard(
    bean :TongitsMatchBean,
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    viewModelTongits: TongitsViewModel = koinViewModel(),
    homeViewModel: HomeViewModel = koinViewModel(),
    mainViewModel: MainViewModel = koinViewModel()
) {
    // Tag used only by the login Log.d calls below.
    val TAG = "TongitsScreen"
    // Measured size of the card image in pixels
    var boxWidth by remember { mutableFloatStateOf(0f) }
    var boxHeight by remember { mutableFloatStateOf(0f) }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val cardDimensions = getCardDimensions()
    val buttonDimensions = getButtonDimensions()
    val homeState by homeViewModel.homeState.collectAsState()
    val tongitsState by viewModelTongits.signFlow.collectAsState()
    // Mirrors the last LoggedIn or LoggedOut state, and rememberSaveable keeps it across activity
    // recreation.
    var loginState by rememberSaveable { mutableStateOf(false) }
    // The games and providers HomeIntent.LoadGames (below) and the lobby load.
    val gameBaseAll by homeViewModel.gamesFlow.collectAsState()
    var errorMessage by remember { mutableStateOf("") }
    // Set to 1 when a sign-up request is pending
    val signUpRequestState = remember { mutableIntStateOf(0) }
    // Delegates to the same MutableIntState that the SideEffect hands to onPayWinCardClick, so
    // writes here are seen there.
    var signUpRequest by signUpRequestState
    val gameProviders = homeViewModel.providersFlow.collectAsState()
    var isSignOpen by remember { mutableStateOf(false) }
    var localShowAlert by remember { mutableStateOf(false) }
    // Filters the loaded games to those whose gameId equals the card's gameName. The filter reruns
    // when gamesFlow emits, and the holder is rebuilt when gameName changes.
    val matchGames = remember(bean.gameName) {
        derivedStateOf { gameBaseAll.filter { it.gameId == bean.gameName } }
    }
    val context = LocalContext.current

    // SideEffect runs after every successful composition. A signUpRequest set to 1 in the
    // localShowAlert block below is therefore handled right after that same composition.
    SideEffect {
        onPayWinCardClick(homeViewModel, matchGames, viewModelTongits, bean, signUpRequestState, gameProviders)
    }

    // Keyed on Unit, so games are requested once each time the card enters composition.
    LaunchedEffect(Unit) {
        homeViewModel.handleIntent(HomeIntent.LoadGames)
    }
    // States other than LoggedIn and LoggedOut leave loginState and MainViewModel unchanged.
    LaunchedEffect(homeState) {
        when (homeState) {
            HomeUiState.LoggedIn -> {
                loginState = true
                mainViewModel.processIntent(MainIntent.SetIsLoggedIn(isLoggedIn = true))
                Log.d(TAG, "LoggedIn---" + homeState.toString())
            }
            HomeUiState.LoggedOut -> {
                loginState = false
                mainViewModel.processIntent((MainIntent.SetIsLoggedIn(isLoggedIn = false)))
                Log.d(TAG, "NotLoggedIn---" + homeState.toString())
            }
            else -> {}
        }
    }
    // Only ErrorMessage states copy their message. The toast below then consumes it.
    LaunchedEffect(tongitsState) {
        if (tongitsState is ErrorMessage) {
            errorMessage = (tongitsState as ErrorMessage).message
        }
    }

    // The toast is raised during composition and the message cleared at once, so one error shows
    // one toast.
    if (errorMessage.isNotEmpty()) {
        context.showToast(errorMessage)
        errorMessage = ""
    }

    val currentTime = System.currentTimeMillis()
    val time = 1000L
    // Whole seconds since the epoch, the unit that signStartTime and startTime are compared in.
    val nowSeconds = currentTime / time
    // Recomputed on recomposition, and the effect below opens the card once sign-up opens.
    isSignOpen = nowSeconds > bean.signStartTime
    LaunchedEffect(bean.signStartTime) {
        // Waits until just past signStartTime so the strict check above also holds. Example:
        // signStartTime 100 and now 99,400 ms gives a wait of 101,000 − 99,400 = 1,600 ms. If the
        // time has already passed, the flag is set at once.
        val wait = (bean.signStartTime + 1) * time - System.currentTimeMillis()
        if (wait > 0) delay(wait)
        isSignOpen = true
    }

    if (localShowAlert) {
        // Seconds left until the match starts. This is negative once the start time has passed.
        val timerStartTime = bean.startTime - System.currentTimeMillis() / time
        // Within a minute of the start the game is opened, otherwise a sign-up is requested
        if (timerStartTime <= 60L) {
            // With no matching game, this click does nothing beyond clearing localShowAlert.
            if (matchGames.value.isNotEmpty()) {
                val game = matchGames.value[0]
                // Route is "game/{platformId}/{id}/{gameType}" built from the first matching game.
                navController.navigate("game/" + game.platformId + "/" + game.id + "/" + game.gameType)
            }
        } else {
            // Picked up by the SideEffect after this composition.
            signUpRequest = 1
        }
        // Cleared so each click acts once.
        localShowAlert = false
    }


    // Card container
    Box(
        modifier = modifier
            .width(cardDimensions.first)
            .height(cardDimensions.second)
            .clickable {
                // Clicks before sign-up opens are ignored.
                if (isSignOpen) {
                    localShowAlert = true
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // The measured pixel size of the image drives the spacer width, font sizes and paddings
        // below. Both values are 0 until the first layout pass.
        Image(
            painter = painterResource(R.mipmap.gz_free_to_win_card),
            contentDescription = null,
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    boxWidth = coordinates.size.width.toFloat()
                    boxHeight = coordinates.size.height.toFloat()
                }
                .width(cardDimensions.first)
                .height(cardDimensions.second),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier
                .height(screenHeight * 0.13f)
                .width(screenWidth * 0.5f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // totalPrizeNum is parsed from text and divided by 1000, and unparsable text shows 0.
            // Example: "2500000" becomes 2500.0, shown as "2,500".
            GZCardPrizeContainer(numberFormatter2(bean.totalPrizeNum.toDoubleOrNull()?.div(1000) ?: 0.0))
            Spacer(
                modifier = Modifier
                    .offset(y = (-5).dp)
                    .height(1.5.dp)
                    .width((boxWidth * 0.27f).dp)
                    .background(Color(0xFFA38471), RectangleShape)
            )
            // Font size follows the measured card. Example: 600 + 400 pixels gives 15 sp.
            GZWordText(
                text = "${bean.rebuyCount} MATCHES DAILY",
                style = TextStyle(
                    color = Color(0xFF3FFFBF),
                    fontSize = ((boxWidth + boxHeight) * 0.015f).sp
                ),
                modifier = Modifier.padding(vertical = (boxHeight * 0.01f).dp)
            )
            // The countdown to startTime replaces the registration time once sign-up opens.
            if (isSignOpen) {
                CardTimerContainerTongites(
                    targetTime = bean.startTime,
                    modifier = Modifier.padding(horizontal = (boxWidth * 0.035f).dp),
                    height = (boxHeight * 0.04f).dp,
                    separatorWidth = ((boxWidth + boxHeight) * 0.005f).dp,
                    fontFamily = openSansBoldFont,
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = ((boxWidth + boxHeight) * 0.011f).sp
                    )
                )
            } else {
                GZWordCommonText(
                    text = "Register: " + formatTime(bean.signStartTime),
                    style = TextStyle(color = Color(0xFF57E142), fontSize = 12.sp)
                )
            }
            Box(modifier = Modifier.padding(top = screenHeight * 0.02f)) {
                // A signed-up user sees image 0 and "In Processes". The button stays disabled
                // until sign-up opens.
                GzImageButton(
                    enabled = isSignOpen,
                    image = if (bean.usersigin) 0 else R.mipmap.gz_freewin,
                    text = if (bean.usersigin) "In Processes" else "Free To Win",
                    onClick = {
                        if (isSignOpen) {
                            localShowAlert = true
                        }
                    },
                    width = ((buttonDimensions.first + screenWidth) * 0.15f).value,
                    height = ((buttonDimensions.second + screenHeight) * 0.03f).value
                )
            }
        }
    }
}

/**
 * Groups thousands and keeps at most two decimals. Example: 1234.567 gives "1,234.57", and 2500.0
 * gives "2,500".
 */
fun numberFormatter2(number: Double): String {
    return DecimalFormat("#,###.##").format(number)
}

/**
 * The pay-to-win card's side effect (PayWinCard's SideEffect; DeferredGameAction kind 1 holds the
 * same captures): matchGamesState holds the games matching the card, signUpRequestState the pending
 * sign-up flag, gameProvidersState the game providers.
 */
@Suppress("UNCHECKED_CAST")
fun onPayWinCardClick(
    homeViewModel: HomeViewModel,
    matchGamesState: State<*>,
    tongitsViewModel: TongitsViewModel,
    item: TongitsMatchBean,
    signUpRequestState: MutableIntState,
    gameProvidersState: State<*>,
) {
    // These unchecked casts rely on callers passing states that hold List<GameData> and
    // List<GameProvider>.
    val matchGames = matchGamesState as State<List<GameData>>
    val gameProviders = gameProvidersState.value as List<GameProvider>
    var signUpRequest by signUpRequestState
    // Sent on every call, which means once per composition of each card.
    homeViewModel.handleIntent(HomeIntent.LoggedInState)
    if (matchGames.value.isNotEmpty()) {
        val game = matchGames.value[0]
        // A sign-up is sent only when the card flagged one.
        if (signUpRequest == 1) {
            val provider = gameProviders.firstOrNull { it.platformId == game.platformId }
            val gameId: String
            val currency: String
            // With no provider for the game's platformId, the game id falls back to "C66" plus the
            // platformId, and the currency to "PHP".
            if (provider == null) {
                gameId = "C66" + game.platformId
                currency = "PHP"
            } else {
                gameId = provider.gameId
                currency = provider.currency
            }
            // The match's listId is passed as text with the chosen game, game id and currency.
            tongitsViewModel.handleIntent(TongitsSignUp(game, gameId, currency, item.listId.toString()))
        }
        // The flag is cleared only when a matching game exists. With no match it stays 1, and the
        // next composition retries.
        signUpRequest = 0
    }
}
