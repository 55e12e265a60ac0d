/*
 * Builds the rewards tab as a lazy list with an optional carnival card, the main rewards content,
 * either deposit rewards or reward games, and a footer, plus a voucher dialog, an error dialog and
 * a success overlay. State flows from MainViewModel, RewardsViewModel and HomeGameViewModel feed
 * LaunchedEffect blocks keyed on each state. Those blocks copy data into remembered local state
 * and send further intents, so one fetch can start the next. The main and rewards handlers send a
 * Default intent after most states, which lets a later identical state trigger them again. The
 * dialogs and the overlay all read errorMessage, and a separate effect rewrites some raw messages
 * into user-facing text.
 */
package com.talleren.ui.screen.rewards

import android.annotation.SuppressLint
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.quarevex.rewards.component.VoucherRedeemDialog
import com.talleren.common.HomeRoute
import com.talleren.common.MainIntent
import com.talleren.common.RewardRoute
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsIntent
import com.talleren.common.viewmodels.RewardsState
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.data.model.response.StatisticsData
import com.talleren.data.model.response.data.CarnivalListData
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.components.CommonFooter
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.ui.ext.showToast
import com.talleren.ui.section.wallet.ErrorDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import app.wallet.ClaimSuccessState
import app.wallet.WalletState

/**
 * Most of the screen's data comes from view model flows, with the wallet, game, statistics and
 * balance states passed in. initialTab only seeds the tab selection, and onClaim is handed through
 * unchanged to DepositRewardsSection.
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun RewardsScreen(
    navController: NavHostController = rememberNavController(),
    rewardsViewModel: RewardsViewModel = koinViewModel(),
    mainViewModel: MainViewModel = koinViewModel(),
    walletState: WalletState?,
    gameState: GameState,
    gameViewModel: HomeGameViewModel = koinViewModel(),
    statisticsState: StatisticsData,
    initialTab: Int,
    listAndBalanceState: ListAndBalanceData,
    onClaim: () -> Unit = {}
) {
    // Runs once on entry and resets both the terms and privacy flags to false;
    // RewardsFooterSection sets them back to true when its links are tapped.
    LaunchedEffect(Unit) {
        mainViewModel.processIntent(MainIntent.TermsClicked(false))
        mainViewModel.processIntent(MainIntent.PrivacyClicked(false))
    }
    // The startup effect below reads this value once, at first composition, so GetRewardsGames
    // receives whatever game base is held at that moment.
    val allGame by mainViewModel.getGameBase.collectAsState()
    val providersData = mainViewModel.getProviders.collectAsState()
    // Collected with lifecycle awareness, while the other flows use collectAsState and keep
    // collecting for as long as the screen is in composition.
    val rewardGamesState = gameViewModel.rewardGames.collectAsStateWithLifecycle()
    val mainState by mainViewModel.state.collectAsState()
    val rewardsState by rewardsViewModel.state.collectAsState()
    val depositRewardsState by rewardsViewModel.depositRewardsData.collectAsState()
    val idDataResponse by mainViewModel.getById.collectAsState()
    // Set from three different main states (LoginState, GetBalance and GetById) and cleared on a
    // re-login error or when the error dialog is dismissed; it gates the carnival card and is
    // passed down to the content sections.
    var isLoginStatus by remember { mutableStateOf(false) }
    var carnivalList by remember { mutableStateOf<CarnivalListData?>(null) }
    var stakeBalance by remember { mutableStateOf<ListAndBalanceData?>(null) }
    var showVoucherRedeemDialog by remember { mutableStateOf(false) }
    var voucherCode by remember { mutableStateOf("") }
    var errorMessage by remember { mutableStateOf("") }
    var reload by remember { mutableStateOf(false) }
    // remember has no key, so a later change to initialTab does not reset the tab the user picked.
    var selectedTab by remember { mutableIntStateOf(initialTab) }
    var errorDialogState by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Shared by the system back handler: it navigates to HomeRoute and selects index 0 in the main
    // view model.
    val navigateHomeAndSelectFirstTab = {
        navController.navigate(HomeRoute)
        mainViewModel.selectedIndex.value = 0
    }
    BackHandler(onBack = navigateHomeAndSelectFirstTab)
    // Keyed on the deposit data, so it runs on entry and again every time depositRewardsState
    // changes, requesting locked deposit rewards each time.
    LaunchedEffect(depositRewardsState) {
        rewardsViewModel.processIntent(RewardsIntent.GetLockedDepositRewards)
    }
    // Startup sequence: it asks for the login status, requests reward games built from allGame and
    // starts the carnival fetch, whose result arrives as GetCarnivalList in the rewards handler.
    LaunchedEffect(Unit) {
        mainViewModel.processIntent(MainIntent.LoginStatus)
        gameViewModel.processIntent(GameIntent.GetRewardsGames(allGame))
        rewardsViewModel.processIntent(RewardsIntent.FetchCarnivalList)
        if (errorMessage.isEmpty()) {
            showVoucherRedeemDialog = false
        }
    }
    // After a claim succeeds, locked deposit rewards are requested again and "Claim Successfully"
    // is shown for 2 s; because the text contains "success", the overlay at the bottom is visible
    // during that time.
    LaunchedEffect(walletState) {
        if (walletState is ClaimSuccessState) {
            rewardsViewModel.processIntent(RewardsIntent.GetLockedDepositRewards)
            errorMessage = "Claim Successfully"
            delay(2000L)
            errorMessage = ""
        }
    }
    // When reload becomes true, this refreshes the reward games, navigates to RewardRoute(0) and
    // selects index 2. It then sets the flag back to false, which restarts the effect but skips
    // the branch.
    LaunchedEffect(reload) {
        if (reload) {
            gameViewModel.processIntent(GameIntent.GetRewardsGames(allGame))
            navController.navigate(RewardRoute(0))
            mainViewModel.selectedIndex.value = 2
            reload = false
        }
    }
    // Each handled login-related state updates isLoginStatus. LoginState, GetBalance and every
    // unmatched state are followed by Default so they can be observed again, but GetById is not
    // reset here.
    LaunchedEffect(mainState) {
        Log.d("RewardsScreen", "mainState $mainState")
        when (mainState) {
            is MainState.LoginState -> {
                isLoginStatus = (mainState as MainState.LoginState).data
                Log.d(
                    "RewardsScreen",
                    "RewardsScreen: here's loginstate $isLoginStatus"
                )
                mainViewModel.processIntent(MainIntent.Default)
            }

            is MainState.GetBalance -> {
                val balanceData = (mainState as MainState.GetBalance).data
                // A user counts as logged in whenever the balance string is non-empty; for example
                // an empty balance gives false and hides the carnival card.
                isLoginStatus = balanceData.balance.isNotEmpty()
                Log.d(
                    "RewardsScreen",
                    "RewardsScreen: here's balance ${balanceData.balance.isNotEmpty()}"
                )
                mainViewModel.processIntent(MainIntent.Default)
            }

            is MainState.GetById -> {
                val idResponse = (mainState as MainState.GetById).data
                isLoginStatus = idResponse.body.loginName.isNotEmpty()
            }

            else -> {
                mainViewModel.processIntent(MainIntent.Default)
            }
        }
    }
    // Fetch chain: GetCarnivalList stores the list and asks main for the balance, which updates
    // isLoginStatus through the handler above. GetStakeBalance fetches the list again only when
    // logged in, and CarnivalReceived and CarnivalSignedIn both fetch it again.
    LaunchedEffect(rewardsState) {
        Log.d("RewardsScreen", "rewards State: $rewardsState")
        when (rewardsState) {
            is RewardsState.GetCarnivalList -> {
                carnivalList = (rewardsState as RewardsState.GetCarnivalList).data
                mainViewModel.processIntent(MainIntent.GetBalance)
                Log.d("RewardsScreen", "carnivalList: $carnivalList")
            }

            is RewardsState.GetStakeBalance -> {
                stakeBalance = (rewardsState as RewardsState.GetStakeBalance).data
                if (isLoginStatus) {
                    rewardsViewModel.processIntent(RewardsIntent.FetchCarnivalList)
                }
                Log.d("RewardsScreen", "stakeBalance: $stakeBalance")
            }

            is RewardsState.RedeemVoucherCode -> {
                // The effect keyed on errorMessage replaces "Success" with longer redemption text,
                // and that text still matches the overlay's "success" check.
                errorMessage = "Success"
                showVoucherRedeemDialog = false
            }

            is RewardsState.CarnivalReceived -> {
                rewardsViewModel.processIntent(RewardsIntent.FetchCarnivalList)
            }

            is RewardsState.CarnivalSignedIn -> {
                rewardsViewModel.processIntent(RewardsIntent.FetchCarnivalList)
            }

            is RewardsState.Error -> {
                errorMessage = (rewardsState as RewardsState.Error).message
                // A re-login error shows the message as a toast and then runs the same logout
                // steps as the error dialog's dismiss action: logout intent, navigate home, mark
                // as logged out, select index 0 and show the header bar.
                if ((rewardsState as RewardsState.Error).isReLoginRequired) {
                    context.showToast(errorMessage)
                    isLoginStatus = false
                    rewardsViewModel.processIntent(RewardsIntent.LogoutIntent)
                    errorDialogState = false
                    navController.navigate(HomeRoute)
                    mainViewModel.processIntent(MainIntent.SetIsLoggedIn(false))
                    mainViewModel.selectedIndex.value = 0
                    mainViewModel.headerBarVisibility.value = true
                }
            }

            is RewardsState.ListAndBalance -> {
                rewardsViewModel.processIntent(RewardsIntent.ListAndBalance)
            }

            else -> {}
        }
        // Sent after every branch, including the empty else, so the next emission of an equal
        // state still changes rewardsState and restarts this effect.
        rewardsViewModel.processIntent(RewardsIntent.Default)
    }
    // Any message containing the substring "999999" becomes the invalid-code text, and the exact
    // text "Success" becomes the redemption text. Each rewrite restarts this effect once, but the
    // new text matches neither branch, so the rewriting stops there.
    LaunchedEffect(errorMessage) {
        if (errorMessage.isNotEmpty() && errorMessage.contains("999999", ignoreCase = false)) {
            errorMessage = "Invalid code. Please check and try again"
        } else if (errorMessage == "Success") {
            errorMessage = "Your voucher redemption is successful."
        }
    }
    // Both dismiss callbacks only hide the dialog; the code and message stay as they are until the
    // dialog is opened again.
    if (showVoucherRedeemDialog) {
        VoucherRedeemDialog(
            voucherCode,
            { voucherCode = it },
            if (errorMessage.isNotEmpty()) errorMessage else "",
            { showVoucherRedeemDialog = false },
            {
                // Submits the current code. The result comes back through rewardsState as
                // RedeemVoucherCode, which closes the dialog, or as Error, which puts the message
                // into the dialog.
                rewardsViewModel.processIntent(RewardsIntent.RedeemVoucherCode(voucherCode))
                Log.d("RewardsScreen", "onAgree errorMessage: $errorMessage")
            },
            { showVoucherRedeemDialog = false }
        )
    }
    if (errorDialogState) {
        // Dismissing the dialog logs the user out and returns to HomeRoute, with index 0 selected
        // and the header bar visible.
        ErrorDialog(errorMessage) {
            isLoginStatus = false
            Log.d("TAG", "WalletScreen: Clicked")
            rewardsViewModel.processIntent(RewardsIntent.LogoutIntent)
            errorDialogState = false
            navController.navigate(HomeRoute)
            mainViewModel.processIntent(MainIntent.SetIsLoggedIn(false))
            mainViewModel.selectedIndex.value = 0
            mainViewModel.headerBarVisibility.value = true
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color_252328),
        contentAlignment = Alignment.Center
    ) {
        LazyColumn(
            state = lazyListState,
            contentPadding = PaddingValues(top = 12.dp, bottom = 74.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The carnival card is shown only to logged-in users with an active carnival
            if (carnivalList != null && isLoginStatus && carnivalList?.actExpireTime?.toInt() != 0) {
                // Because of the safe call, a null actExpireTime compares as null != 0 and still
                // shows the card; only a value that converts to exactly 0 hides it.
                item {
                    CarnivalSection(
                        navController = navController,
                        rewardsViewModel = rewardsViewModel,
                        mainViewModel = mainViewModel,
                        carnivalList = carnivalList
                    )
                }
            }
            item {
                // Opening the voucher dialog clears the code and the message first, so text from
                // an earlier attempt or claim is not carried into it.
                RewardsContentSection(
                    statisticsState = statisticsState,
                    navController = navController,
                    listAndBalanceState = listAndBalanceState,
                    allGame = allGame,
                    providers = providersData.value,
                    rewardsViewModel = rewardsViewModel,
                    idData = idDataResponse,
                    mainViewModel = mainViewModel,
                    gameState = gameState,
                    gameViewModel = gameViewModel,
                    rewardGames = rewardGamesState.value,
                    isLoginStatus = isLoginStatus,
                    selectedTab = selectedTab,
                    onTabSelected = { selectedTab = it },
                    onRedeemVoucherClick = {
                        voucherCode = ""
                        errorMessage = ""
                        showVoucherRedeemDialog = true
                    }
                )
            }
            // existAwardFlag picks exactly one of the two sections: deposit rewards when it is
            // true, and the reward games list otherwise.
            if (depositRewardsState.existAwardFlag) {
                item {
                    DepositRewardsSection(
                        navController = navController,
                        mainViewModel = mainViewModel,
                        onClaim = onClaim,
                        depositRewardsData = depositRewardsState,
                        idData = idDataResponse
                    )
                }
            } else {
                item {
                    RewardsGameSection(
                        mainViewModel = mainViewModel,
                        gameViewModel = gameViewModel,
                        navController = navController,
                        isLoginStatus = isLoginStatus
                    )
                }
            }
            item {
                RewardsFooterSection(mainViewModel = mainViewModel)
            }
        }
        // Success message overlay
        if (errorMessage.contains("success", ignoreCase = true)) {
            // The height is 20% of the screen height in dp; for example a screen 800 dp tall gives
            // 160 dp.
            Spacer(modifier = Modifier.height((LocalConfiguration.current.screenHeightDp * 0.2).dp))

            ErrorMessage(
                errorMessage,
                Modifier.align(Alignment.Center),
                Color.Black.copy(alpha = 0.8f),
                durationMillis = 4000L
            )

            // Starts when the overlay enters composition and scrolls to the top after 1 s. If the
            // message loses "success" within that second, the effect is cancelled before the
            // scroll begins. Once started, the scroll runs in the screen's scope and is not tied
            // to the overlay.
            LaunchedEffect(Unit) {
                delay(1000L)
                coroutineScope.launch {
                    lazyListState.animateScrollToItem(0)
                }
            }
        }
    }
}

/**
 * Footer of the rewards list, without social icons; its links send TermsClicked/PrivacyClicked with
 * true (the screen clears both on entry).
 */
@Composable
internal fun RewardsFooterSection(mainViewModel: MainViewModel) {
    CommonFooter(
        hasSocialIcons = false,
        onTermsClick = { mainViewModel.processIntent(MainIntent.TermsClicked(true)) },
        onPrivacyClick = { mainViewModel.processIntent(MainIntent.PrivacyClicked(true)) }
    )
}
