/*
 * Builds the Tongits home screen in Compose: it collects state flows from four Koin view models,
 * turns them into local Compose state and lays the sections out in one scrolling column. Effects
 * keyed on each flow react to login changes, error states and tip data, while a separate effect
 * asks for the match list again every five seconds while the screen is shown. The pay list is
 * narrowed by the selected type tag through fillterTongitstoTag on each recomposition, and
 * gameClick is the shared entry for launching a game or asking for the auth page.
 */
package com.quarevex.tongits.screen

import app.login.GetTongitsMatchList
import app.login.GetTongitsRankingConfig
import app.login.LogoutIntent
import app.login.ErrorMessage
import app.login.TongitsErrorMessage
import app.login.TongitsTipShow
import com.talleren.viewmodel.HomeViewModel.HomeUiState
import home.HomeIntent
import com.talleren.common.HomeRoute
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.enums.BannerCategory
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.data.model.response.TongitsTypeTag
import com.talleren.designsystem.Color_252328
import com.talleren.ui.ext.showToast
import com.talleren.viewmodel.HomeViewModel
import com.talleren.viewmodel.TongitsViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Screen-level composable; the defaults let callers pass only what they need, with view models
 * resolved by Koin and a fresh NavHostController when none is given.
 */
@SuppressLint("CoroutineCreationDuringComposition", "StateFlowValueCalledInComposition")
@Composable
fun TongitsScreen(
    navController: NavHostController = rememberNavController(), homeViewModel: HomeViewModel = koinViewModel(),
    mainViewModel: MainViewModel = koinViewModel(),
    gameViewmodel: HomeGameViewModel = koinViewModel(), tongitsViewModel: TongitsViewModel = koinViewModel()
) {
    val TAG = "TongitsScreen"
    val context = LocalContext.current
    // Shared sink for the sign, ranking and main-state error effects below; the composition-time
    // check further down toasts and clears it only when it mentions "Sign".
    var errorMessage by remember { mutableStateOf("") }
    val tongitsState by tongitsViewModel.signFlow.collectAsState()
    val mainState by mainViewModel.state.collectAsState()
    val tongitsRankingState by tongitsViewModel.rankingFlow.collectAsState()
    val tongitsMatchState by tongitsViewModel.matchFlow.collectAsState()
    val homeState by homeViewModel.homeState.collectAsState()
    val getById by mainViewModel.getById.collectAsState()
    var filteredMatchList by remember { mutableStateOf<List<TongitsMatchBean>>(emptyList()) }
    val tongitsTypeTags by tongitsViewModel.typeTagsFlow.collectAsState()
    val tongitsLabels by tongitsViewModel.signListFlow.collectAsState()
    val tongitsMatches by tongitsViewModel.matchesFlow.collectAsState()
    val tongitsPayList by tongitsViewModel.payListFlow.collectAsState()
    val rankingConfigs by tongitsViewModel.rankingConfigsFlow.collectAsState()
    val rankingList by tongitsViewModel.rankingListFlow.collectAsState()
    val myRank by tongitsViewModel.rankFlow.collectAsState()

    // Saveable so the login flag survives configuration changes; it is set by the homeState effect
    // and forced false on a re-login error.
    var loginState by rememberSaveable { mutableStateOf(false) }
    val currentIndex by remember { mutableIntStateOf(0) }
    var selectTab by remember { mutableIntStateOf(0) }
    var tipShow by remember { mutableStateOf("0") }
    // Starts as an empty TongitsTypeTag; filtering below only runs once its value is non-empty, so
    // no tag means no filtering.
    var tongitsSeletor by remember {
        mutableStateOf(TongitsTypeTag())
    }
    val gpBannerData by homeViewModel.filterBanner.collectAsState()
    val gameBlock by homeViewModel.gameBlocksFlow.collectAsState()
    val gameBaseAll by homeViewModel.gameBaseAll.collectAsStateWithLifecycle()

    val gameProviders by homeViewModel.gameProviders.collectAsState()
    var errorDialogState by remember { mutableStateOf(false) }

    // Re-filters whenever gameBlock changes; the match is case-insensitive, so a pagination of
    // "Tongits-Home" is kept.
    val tongitsBlocks = rememberSaveable(gameBlock) {
        gameBlock.filter { it.pagination.contains("tongits", true) }
    }
    // Banners for the current page, depending on whether the user is logged in
    val topBanners by remember {
        // Reads of the delegated states inside derivedStateOf are tracked, so this recomputes when
        // banners, loginState or currentIndex change. With currentIndex 0 and a logged-in user it
        // keeps banners whose showPage is "0" and whose category is TopBanner.
        derivedStateOf {
            gpBannerData.filter {
                it.showPage == currentIndex.toString() &&
                        it.category == if (loginState) BannerCategory.TopBanner.value else BannerCategory.LogoutBanner.value
            }
        }
    }
    // Narrows all games to three fixed ids once; the three per-id lists below derive from this
    // smaller list, so each holds entries of one id only.
    val tongitsGames by remember {
        derivedStateOf {
            gameBaseAll.filter { it.id == 11627 || it.id == 12066 || it.id == 12061 }
        }
    }
    val game11627List by remember { derivedStateOf { tongitsGames.filter { it.id == 11627 } } }
    val game12066List by remember { derivedStateOf { tongitsGames.filter { it.id == 12066 } } }
    val game12061List by remember { derivedStateOf { tongitsGames.filter { it.id == 12061 } } }

    // Keyed on Unit, so the terms and privacy flags are reset to false only on first entry.
    LaunchedEffect(key1 = Unit) {
        mainViewModel.processIntent(MainIntent.TermsClicked(false))
        mainViewModel.processIntent(MainIntent.PrivacyClicked(false))
    }

    // 页面进入时 开始轮询
    LaunchedEffect(key1 = Unit) {
        // Loops until the effect leaves composition, which cancels the delay; the first request
        // goes out after five seconds, not at once.
        while (true) {
            delay(5000)
            // 每 5000ms 轮询一次
            tongitsViewModel.handleIntent(GetTongitsMatchList.INSTANCE)
        }
    }

    // Runs after every successful recomposition, so the logged-in check is dispatched repeatedly,
    // not once.
    SideEffect {
        homeViewModel.handleIntent(HomeIntent.LoggedInState)
    }

    LaunchedEffect(Unit) {
        // Only the values seen on first composition are checked; if any of the four home
        // collections is empty then, a full refresh is requested.
        if (gameProviders.isEmpty() || gameBaseAll.isEmpty() || gameBlock.isEmpty() || gpBannerData.isEmpty()) {
            homeViewModel.handleIntent(HomeIntent.Refresh)
        }
    }

    LaunchedEffect(tongitsState) {
        Log.d("HomeTongitsViewModel", "tongitsState Response: $tongitsState")
        // Copies the sign error text into errorMessage; showing it is left to the composition-time
        // check below.
        if (tongitsState is ErrorMessage) {
            Log.d(TAG, "Error---$tongitsState")
            errorMessage = (tongitsState as ErrorMessage).message
        }
    }

    LaunchedEffect(tongitsRankingState) {
        Log.d("HomeTongitsViewModel", "tongitsState Response: $tongitsRankingState")
        if (tongitsRankingState is TongitsErrorMessage) {
            errorMessage = (tongitsRankingState as TongitsErrorMessage).message
            Log.d(TAG, "Error---$errorMessage")
        }
    }

    LaunchedEffect(tongitsMatchState) {
        Log.d("HomeTongitsViewModel", "tongitsState Response: $tongitsMatchState")
    }

    // Runs in the composition body; clearing the message stops the same toast from firing on the
    // next recomposition.
    if (errorMessage.isNotEmpty() && errorMessage.contains("Sign")) {
        context.showToast(errorMessage)
        errorMessage = ""
    }

    LaunchedEffect(homeState) {
        // A local copy is needed because homeState is a delegated property and cannot be
        // smart-cast inside when.
        val states = homeState
        when (states) {
            is TongitsTipShow -> {
                tipShow = states.data
                Log.d(TAG, "TongitsTipShow---$homeState")
            }

            // On login the ranking config is fetched and the main view model is told, so ranking
            // sections can load.
            HomeUiState.LoggedIn -> {
                loginState = true
                tongitsViewModel.handleIntent(GetTongitsRankingConfig.INSTANCE)
                mainViewModel.processIntent(MainIntent.SetIsLoggedIn(true))
                Log.d(TAG, "LoggedIn---$homeState")
            }

            HomeUiState.LoggedOut -> {
                loginState = false
                mainViewModel.processIntent(MainIntent.SetIsLoggedIn(false))
                Log.d(TAG, "NotLoggedIn---$homeState")
            }

            else -> {

            }
        }
    }

    LaunchedEffect(mainState) {
        Log.d("TongitsScreen", "mainState $mainState")
        // Only errors flagged isReLoginRequired trigger the logout path: toast, logout intent,
        // navigation home, then resetting the login flag, tab index 0 and header visibility.
        when (mainState) {
            is MainState.Error -> {
                val mainStateValue = mainState as MainState.Error
                errorMessage = mainStateValue.message
                Log.d("AccountScreen", "TongitsScreen: here's error $errorMessage")
                if ((mainState as MainState.Error).isReLoginRequired) {
                    context.showToast(errorMessage)
                    loginState = false
                    Log.d("TAG", "WalletScreen: Clicked")
                    tongitsViewModel.handleIntent(LogoutIntent.INSTANCE)
                    errorDialogState = false
                    navController.navigate(HomeRoute)
                    mainViewModel.processIntent(MainIntent.SetIsLoggedIn(false))
                    mainViewModel.selectedIndex.value = 0

                    mainViewModel.headerBarVisibility.value = true
                }
            }

            else -> {

            }
        }
    }

    // Evaluated on every recomposition while both inputs are non-empty, so the filtered list
    // follows the current pay list and selector; otherwise it keeps whatever TongitsTabs last set.
    if (tongitsPayList.isNotEmpty() && tongitsSeletor.value.isNotEmpty()) {
        filteredMatchList = fillterTongitstoTag(tongitsPayList, tongitsSeletor)
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(Color_252328)
    ) {
        // The 72dp bottom padding leaves room below the footer item; items are 12dp apart.
        LazyColumn(
            contentPadding = PaddingValues(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 72.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item {
                TongitsBanner(topBanners, navController, mainViewModel, gameViewmodel, loginState, gameBaseAll)
            }
            item {
                TongitsGames(
                    game11627List, game12066List, game12061List, gameViewmodel, gameProviders, context,
                    loginState, navController, mainViewModel, tongitsViewModel, homeViewModel,
                    tongitsMatches, tongitsLabels
                )
            }
            item {
                TongitsTabs(
                    tongitsPayList, tongitsTypeTags, tongitsSeletor, { tongitsSeletor = it },
                    filteredMatchList, { filteredMatchList = it }
                )
            }
            item {
                TongitsMatches(
                    navController, tongitsViewModel, mainViewModel, gameViewmodel, tongitsPayList,
                    filteredMatchList, gameBaseAll, gameProviders, tongitsSeletor, loginState, tongitsLabels
                )
            }
            item {
                TongitsRanking(
                    gameViewmodel, gameProviders, context, loginState, navController, mainViewModel,
                    tongitsViewModel, rankingConfigs, rankingList, selectTab, { selectTab = it },
                    myRank, getById, game11627List
                )
            }
            item {
                TongitsGameBlocks(tongitsBlocks, TAG, gameBaseAll, navController, mainViewModel, gameViewmodel, loginState)
            }
            item {
                TongitsFooter(mainViewModel)
            }
        }
    }

}

/**
 * Filters matches by the tag's type: 1 keeps matches whose name is in a JSON string array, 2
 * compares repeatType as text against such an array, 3 and 4 apply an inclusive min/max range read
 * from a JSON object, and any other type returns the list unchanged. A null array from Gson yields
 * an empty result, optInt gives 0 for a missing key, and malformed JSON throws.
 */
fun fillterTongitstoTag(payList: List<TongitsMatchBean>, tag: TongitsTypeTag): List<TongitsMatchBean> {
    return when (tag.type) {
        1 -> {
            val type: Type = object : TypeToken<List<String>>() {}.type
            val list: List<String>? = Gson().fromJson(tag.value, type)
            payList.filter { list != null && list.contains(it.matchName) }
        }

        2 -> {
            val type: Type = object : TypeToken<List<String>>() {}.type
            val list: List<String>? = Gson().fromJson(tag.value, type)
            payList.filter { list != null && list.contains(it.repeatType.toString()) }
        }

        3 -> {
            val jsonObject = JSONObject(tag.value)
            val min = jsonObject.optInt("min")
            val max = jsonObject.optInt("max")
            payList.filter {
                // The range is compared after dividing by 1000, so with {"min":1,"max":5} a
                // signNum of 3500 gives 3 (when signNum is an integer type) and is kept, while
                // 6000 gives 6 and is dropped.
                val signNum = it.signNum / 1000
                min <= signNum && signNum <= max
            }
        }

        4 -> {
            val jsonObject = JSONObject(tag.value)
            val min = jsonObject.optInt("min")
            val max = jsonObject.optInt("max")
            // Unlike type 3, rebuyTotalMoney is compared without scaling, so {"min":100,"max":500}
            // keeps 100 and 500 and drops 501.
            payList.filter {
                val rebuyTotalMoney = it.rebuyTotalMoney
                min <= rebuyTotalMoney && rebuyTotalMoney <= max
            }
        }

        else -> payList
    }
}

/**
 * Launches a game for a logged-in user, otherwise raises the auth page flag; jumpParam defaults to
 * an empty JSON object and is passed through to the URL request.
 */
fun gameClick(
    data: GameData?,
    gameViewmodel: HomeGameViewModel,
    gameProviders: List<GameProvider>,
    context: Context,
    isLoginSuccess: Boolean,
    navController: NavHostController,
    mainViewModel: MainViewModel,
    jumpParam: String = "{}"
) {
    Log.d("TongitsScreen", "gameId:${data?.gameId}")
    // Null data ends the call after a toast, so nothing navigates and no intent is sent.
    if (data == null) {
        context.showToast("Game does not found")
        return
    }

    if (isLoginSuccess) {
        val gameProvidersPlatId =
            gameProviders.find { it.platformId == data.platformId }
        // When no provider shares the platformId, the game id is built by appending platformId to
        // "C66".
        var gameId = gameProvidersPlatId?.gameId
        if (gameId == null) {
            gameId = "C66" + data.platformId
        }
        // Navigation happens first, then the current game is recorded and the launch URL is
        // requested with the resolved id.
        navController.navigate("game/${data.platformId}/${data.id}/${data.gameType}")
        gameViewmodel.processIntent(GameIntent.GetCurrentGame(data.id, data.platformId)) // 记录id
        gameViewmodel.processIntent(GameIntent.InGameUrlTongits(data, gameId, jumpParam))
    } else {
        // This branch only runs when isLoginSuccess is false, so the flag is always set to true
        // here.
        mainViewModel.callAuthPage.value = !isLoginSuccess
    }
}
