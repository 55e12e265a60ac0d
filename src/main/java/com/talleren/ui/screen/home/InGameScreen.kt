/*
 * Shows a game page in a web viewer and adds a draggable button that toggles a window of
 * recommended games. Game view model states chain requests together: a launch URL leads to a
 * current-game request, which then leads to a recent-games request. Separately, entry-recommend
 * records are filtered by pagination and time and sorted, and the first one triggers a main view
 * model request. That request returns recommended and auto-added games, which are merged into
 * showGameList up to the entry's showGameCount. Picking a game in the window replaces mGameId and
 * mPlatformCode, asks for a new URL and resets the reload counter.
 */
package com.talleren.ui.screen.home

import android.annotation.SuppressLint
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavHostController
import com.talleren.common.MainIntent
import com.talleren.common.WalletRoute
import com.talleren.common.utils.getDateYMDHMStoTimestamp
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GPEntryRecommendGameData
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.components.WebPageViewer
import com.talleren.designsystem.components.floatingContent.DraggableContent
import com.talleren.designsystem.components.floatingContent.DraggableLayout
import com.talleren.ui.component.RecommendWindow
import kotlinx.coroutines.delay
import kotlin.random.Random
import org.koin.androidx.compose.koinViewModel

/**
 * gameId and platformCode only seed mGameId and mPlatformCode; pagination selects which
 * entry-recommend records apply to this screen.
 */
@SuppressLint("MutableCollectionMutableState")
@Composable
fun InGameScreen(
    navController: NavHostController,
    gameId: Int? = 0,
    pagination: String = "",
    platformCode: String = "",
    gameViewModel: HomeGameViewModel = koinViewModel(),
    mainViewModel: MainViewModel = koinViewModel(),
    onAuthenticating: () -> Unit = {},
) {
    // mainState is read twice: in an effect to track login, and directly in the composition body
    // to pick up recommendation results.
    val mainState by mainViewModel.state.collectAsState()
    var isLoggedIn by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }
    var inGameUrl by remember { mutableStateOf("") }
    // These start from the parameters but are overwritten when a recommended game is picked; they
    // feed GetCurrentGame and key the recommendation effect.
    var mGameId by remember { mutableStateOf<Int?>(gameId) }
    var mPlatformCode by remember { mutableStateOf(platformCode) }
    // Unlike the other fields, this list uses saveable state, so it can be restored when the
    // screen is recreated.
    var entryRecommendGames: List<GPEntryRecommendGameData> by rememberSaveable { mutableStateOf(listOf()) }
    var recommendGames by remember { mutableStateOf(listOf<GameData>()) }
    var autoGames by remember { mutableStateOf(listOf<GameData>()) }
    // The ArrayList inside is cleared and refilled in place on each composition rather than
    // replaced, so the state holder itself is never reassigned.
    val showGameList = remember { mutableStateOf(arrayListOf<GameData>()) }
    val showRecommendGames = remember { mutableStateOf(false) }
    // Passed to the viewer as reloadKey: the reload button increments it, and picking a game sets
    // it back to 0.
    var counter by remember { mutableIntStateOf(0) }
    // Used only in onItemClick, to find a provider whose platformId matches the chosen game.
    val providers = mainViewModel.getProviders.collectAsState()

    // Reruns for each new main state; only LoginState changes isLoggedIn, and every other state
    // leaves the last value in place.
    LaunchedEffect(mainState) {
        Log.d("AllGameScreen", "state: ${mainState}")
        when (val m = mainState) {
            is MainState.LoginState -> {
                isLoggedIn = m.data
            }

            else -> {

            }
        }
    }

    // Back presses are consumed while a game is open
    BackHandler { }

    val state by gameViewModel.state.collectAsState()
    // When this flow holds a non-empty URL, the viewer prefers it over inGameUrl.
    val launchUrl by gameViewModel.inGameUrl.collectAsState()
    // The URL belongs to this visit only: the next game page waits for its own.
    DisposableEffect(Unit) { onDispose { gameViewModel.inGameUrl.value = "" } }
    // Steps are chained through states: GetInGameUrl sends GetCurrentGame, and the GetCurrentGame
    // state then sends GetRecentGames.
    LaunchedEffect(state) {
        when (val s = state) {
            is GameState.Error -> {
                Log.d("InGameScreen", "Error: ${s.message}")
                errorMessage = s.message
            }

            is GameState.GetInGameUrl -> {
                inGameUrl = s.url
                // A null mGameId is sent as 0.
                gameViewModel.processIntent(
                    GameIntent.GetCurrentGame(
                        mGameId ?: 0,
                        mPlatformCode
                    )
                )
                Log.d("InGameScreen", "GetInGameUrl---: $inGameUrl")
            }

            is GameState.GetEntryRecommend -> {
                entryRecommendGames = s.data
                Log.d("InGameScreen", "GetEntryRecommend---: ${entryRecommendGames}")
            }

            is GameState.GetCurrentGame -> {
                gameViewModel.processIntent(GameIntent.GetRecentGames)
            }

            else -> {

            }
        }
    }


    // Read during composition rather than in an effect, so the lists change only while this state
    // is current; other states keep the previous lists.
    when (val it = mainState) {
        is MainState.GetFilterGameByRecommend -> {
            Log.d("InGameScreen", "GetFilterGameForType----:")
            recommendGames = it.recommendGames
            autoGames = it.autoGames
        }

        else -> {

        }
    }


    // A record is kept only if its pagination equals this screen's and now falls between startTime
    // and endTime, both ends inclusive. For example, a record for the same pagination whose window
    // covers today passes; one that ended yesterday does not.
    val filterList = entryRecommendGames.filter { it.pagination == pagination }
    val filteredList = mutableListOf<GPEntryRecommendGameData>()
    filterList.forEach { entryRecommendGameData ->
        Log.d("InGameScreen", "entryRecommendGameData: ${entryRecommendGameData}")
        val currentTime = System.currentTimeMillis()
        Log.d(
            "InGameScreen",
            "now: $currentTime---startTime:${entryRecommendGameData.startTime}---endTime:${entryRecommendGameData.endTime}"
        )
        Log.d(
            "InGameScreen",
            "now: $currentTime---${
                currentTime >= getDateYMDHMStoTimestamp(entryRecommendGameData.startTime)
                        && currentTime <= getDateYMDHMStoTimestamp(entryRecommendGameData.endTime)
            }"
        )
        if (currentTime >= getDateYMDHMStoTimestamp(entryRecommendGameData.startTime)
            && currentTime <= getDateYMDHMStoTimestamp(entryRecommendGameData.endTime)
        ) {
            filteredList.add(entryRecommendGameData)
        }
    }

    // Sorted ascending by sort; only the first record, the lowest sort, drives the request and the
    // display count.
    val sortedList = filteredList.sortedBy { it.sort }

    Log.d("InGameScreen", "if entryRecommendGameData: ${sortedList}")
    Log.d("InGameScreen", "if entryRecommendGameData: ${sortedList}")

    if (sortedList.isNotEmpty()) {
        // Keyed on mGameId, so picking another game sends the request again with the new id. If
        // sortedList becomes empty and later fills again, the effect re-enters composition and
        // runs again.
        LaunchedEffect(Unit, mGameId){
            mainViewModel.isSubTab.value = true
            Log.d("InGameScreen", "GetInGameUrl---LaunchedEffect:showcount: ${sortedList[0].showGameCount}---sort:${sortedList[0].sort}---gameId:${mGameId}")

            // With no recommendGameIds, no request is sent and the current recommendGames and
            // autoGames stay as they are.
            sortedList[0].recommendGameIds?.let {
                mainViewModel.processIntent(
                    MainIntent.GameFilterGameType(
                        gameId = mGameId.toString(),
                        recommends = it,
                        autoGameIds = sortedList[0].autoAddGameBaseIds
                    )
                )
            }
        }
    }

    // Example with showGameCount 6: 8 recommended games give the first 6. With 4 recommended and 5
    // auto games, all 4 are taken, then 2 random auto games sorted by id. With 4 recommended and 1
    // auto game, both lists are added whole, for 5 entries.
    if (sortedList.isNotEmpty()) {
        if (showGameList.value.isNotEmpty()){
            showGameList.value.clear()
        }
        if (recommendGames.size >= sortedList[0].showGameCount.toInt()) {
            showGameList.value.addAll(recommendGames.take(sortedList[0].showGameCount.toInt()))
            Log.d(
                "InGameScreen", "Recommended array length is greater than the limit length:" +
                        "${showGameList.value.size}---${sortedList[0].showGameCount}"
            )
        } else {
            showGameList.value.addAll(recommendGames)
            val sub = sortedList[0].showGameCount.toInt() - recommendGames.size
            if (autoGames.size >= sub) {
                val newList = getRandomElements(
                    autoGames.toCollection(ArrayList()), sub
                )
                // Only the randomly picked auto games are ordered by id; the recommended games
                // stay in front in their given order.
                val sortShowGame = newList.sortedBy { gameData -> gameData.id }
                showGameList.value.addAll(sortShowGame)
            } else {
                showGameList.value.addAll(autoGames)
            }

            Log.d(
                "InGameScreen", "recommended array length is less than the limit " +
                        "length:${showGameList.value.size}---showGameCount:${sortedList[0].showGameCount}"
            )
        }
    }

    // Clicking the background box hides the recommendation window.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(color = Color_252328)
            .clickable {
                showRecommendGames.value = false
            }
    ) {
        WebPageViewer(
            url = launchUrl.ifEmpty { inGameUrl },
            reloadKey = counter,
            onClose = {
                navController.navigate(WalletRoute)
            },
            onSelected = {},
            onAction = {}
        )

        Log.d("InGameScreen", "showGameList_data:${showGameList.value.isNotEmpty()}")
        // Half the screen height in dp, used as the window height when there are games; otherwise
        // the window takes 20% of the available height.
        val screenHeight = LocalConfiguration.current.screenHeightDp * 0.5

        if (errorMessage != "") {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .zIndex(2f)
                    .padding(start = 14.dp, top = 200.dp, end = 14.dp)
            ) {
                ErrorMessage(errorMessage, Modifier.align(Alignment.TopCenter), durationMillis = 4000L)
            }

            // Automatically clear error message after a delay of 4 seconds
            LaunchedEffect(Unit) {
                delay(4000L)
                errorMessage = ""
            }
        }

        if (showRecommendGames.value) {
            // The current game state is passed through to the window together with the login flag.
            RecommendWindow(
                modifier = Modifier.align(Alignment.BottomCenter)
                    .then(
                        if (showGameList.value.isNotEmpty()) Modifier.height(screenHeight.dp)
                        else Modifier.fillMaxHeight(0.2f)
                    ),
                gameData = showGameList.value,
                isLoggedIn = isLoggedIn,
                gameState = state,
                onFavoriteClick = { isLike, gameData ->
                    gameViewModel.processIntent(GameIntent.LikeGame(isLike, gameData.gameId, gameData.platformId))
                },
                onDepositClick = {
                    mainViewModel.headerBarVisibility.value = false
                    navController.navigate(WalletRoute) {
                        // Pops to the root of the graph while saving state, and restores saved
                        // state for the wallet route without stacking a duplicate copy.
                        popUpTo(navController.graph.id) {
                            saveState = true
                        }
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                onReloadClick = {
                    counter++
                },
                onExitClick = {
                    onAuthenticating()
                    errorMessage = ""
                },
                onItemClick = { game ->
                    @Suppress("UNCHECKED_CAST")
                    val provider = (providers.value as List<GameProvider>).firstOrNull {
                        it.platformId == game.platformId
                    }
                    val gameCode = provider?.gameId ?: ("C66" + game.platformId)
                    mGameId = game.id
                    mPlatformCode = game.platformId
                    gameViewModel.processIntent(
                        GameIntent.GetCurrentGame(game.id, game.platformId)
                    )
                    gameViewModel.processIntent(
                        GameIntent.InGameUrlTongits(
                            data = game,
                            gameCode = gameCode
                        )
                    )
                    showRecommendGames.value = false
                    counter = 0
                    Log.d("RecommendWindow", "onItemClick---gameId: ${game.id}")
                }
            )
        }
    }

    // Add the DraggableContent to make the button draggable
    DraggableLayout { width, height ->
        DraggableContent(width, height, isDocked = true) { isDragging, offsetX, _ ->
            Box(
                modifier = Modifier.size(if (isDragging) 56.dp else 32.dp, 56.dp)
                    .then(
                        if (isDragging) {
                            // While dragging, the button is a 56 by 56 dp ringed circle; when
                            // docked, it is 32 by 56 dp with rounded corners only on the side
                            // facing away from the edge.
                            Modifier.multiLayerCircle()
                        } else {
                            Modifier.background(
                                Color.White,
                                if (offsetX.floatValue < width / 2) {
                                    RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp)
                                } else {
                                    RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp)
                                }
                            )
                        }
                    )
            ) {
                Image(
                    painter = painterResource(2131231206),
                    contentDescription = "Sample Image",
                    modifier = Modifier.fillMaxSize()
                        .padding(if (isDragging) 18.dp else 4.dp)
                        .graphicsLayer {
                            // Point the icon towards the screen edge the button is docked to
                            rotationZ = if (isDragging) 0f else if (offsetX.floatValue < width / 2) 90f else -90f
                        }
                        .clickable {
                            // The recommend intent is sent on every click, including the click
                            // that closes the window.
                            gameViewModel.processIntent(GameIntent.InGameRecommend)
                            showRecommendGames.value = !showRecommendGames.value
                        },
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * Circles are drawn in order, each over the ones before it, and all radii scale from half the
 * smaller side; for a 56 dp box the radius is 28 dp, giving circles of 28, 2.8, 22.4 and 16.8 dp.
 */
private fun Modifier.multiLayerCircle(): Modifier = this.then(
    Modifier.drawBehind {
        val radius = size.minDimension / 2
        drawCircle(color = Color.Black.copy(alpha = 0.6f), radius = radius)
        drawCircle(color = Color.Black.copy(alpha = 0.4f), radius = radius * 0.1f)
        drawCircle(color = Color.White.copy(alpha = 0.2f), radius = radius * 0.8f)
        drawCircle(color = Color.White, radius = radius * 0.6f)
    }
)

/**
 * Returns min(count, array.size) distinct elements in the order they were drawn, retrying random
 * indexes until an unused one comes up. For example, count 2 from 5 games gives 2 different games.
 * A count of 0 or less, or an empty array, returns an empty list without drawing, so nextInt is
 * never called with 0.
 */
fun getRandomElements(array: ArrayList<GameData>, count: Int): ArrayList<GameData> {
    val result = ArrayList<GameData>()
    val usedIndexes = ArrayList<Int>()
    // The second bound stops the loop once every index is used, even when count exceeds the array
    // size.
    while (usedIndexes.size < count && usedIndexes.size < array.size) {
        val index = Random.nextInt(array.size)
        if (!usedIndexes.contains(index)) {
            usedIndexes.add(index)
            result.add(array[index])
        }
    }
    return result
}
