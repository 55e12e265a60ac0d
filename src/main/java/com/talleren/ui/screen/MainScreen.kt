/*
 * MainScreen is the app shell: it collects header, login, balance, account and terms state from
 * MainViewModel and HomeViewModel, acts on their changes in LaunchedEffect blocks, and draws a
 * Scaffold with the header, the caller's content, the bottom navigation, the auth sheet and the
 * terms and privacy pages. Login flows in a loop: MainViewModel's state (LoginState, AuthData,
 * Error) sets the local signInState, and each change of signInState sends SetIsLoggedIn, refreshes
 * the home data and asks for balance and account data. Those answers come back through
 * getBalanceV2Data, state and getById. The account answer can open a KYC web route. Local flags
 * are handed to child composables as MutableState objects, so the header, bottom bar and auth
 * sheet can write them back.
 */
package com.talleren.ui.screen

import android.net.Uri
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.talleren.common.MainIntent
import com.talleren.common.utils.getDateYMDHMStoTimestamp
import com.talleren.common.viewmodels.MainState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.enums.EKycStatus
import com.talleren.data.model.response.BalanceV2Data
import com.talleren.data.model.response.IdData
import com.talleren.ui.R
import com.talleren.ui.model.navigationItem
import com.talleren.ui.section.BottomNavigationSection
import com.talleren.ui.section.wallet.PrivacyPolicyH5Section
import com.talleren.ui.section.wallet.TermsAndPrivacyH5Section
import com.talleren.viewmodel.HomeViewModel
import home.HomeIntent
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Both view models default to Koin instances and the controller to a remembered one. The caller's
 * content is drawn inside the Scaffold body, padded below the header.
 */
@Composable
fun MainScreen(
    mainViewModel: MainViewModel = koinViewModel(),
    homeViewModel: HomeViewModel = koinViewModel(),
    navController: NavHostController = rememberNavController(),
    content: @Composable () -> Unit = {},
) {
    val context = LocalContext.current
    // Set from callAuthPage, the bottom bar, the header and the auth sheet. While true, AuthScreen
    // is composed.
    val isAuthScreenVisible = remember { mutableStateOf(false) }
    // Null after the sheet is dismissed. Only SIGN_IN picks the sign-in banner; SIGN_UP and null
    // both get the sign-up banner.
    val authType = remember { mutableStateOf<AuthType?>(AuthType.SIGN_UP) }
    val isMenuVisible = remember { mutableStateOf(false) }
    // Local login flag. The header and the auth sheet receive it and can change it, and each
    // change restarts the effect keyed on it.
    val signInState = remember { mutableStateOf(false) }
    // Set to true when terms or privacy are accepted while the auth sheet is shown. It is handed
    // to the sheet.
    val isTermsAgreed = remember { mutableStateOf(false) }
    // Decides where a terms agreement is recorded. It is forced back to false in composition
    // whenever the sheet is hidden.
    val isAuthSheetShown = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val thirdPartyIds = homeViewModel.thirdPartyIdsFlow.collectAsState()
    val headerBarVisibility = mainViewModel.headerBarVisibility.collectAsState()
    val termsVisibility = mainViewModel.termsVisibility.collectAsState()
    val privacyVisibility = mainViewModel.privacyVisibility.collectAsState()
    val hasTermsAgreeButton = mainViewModel.hasTermsAgreeButton.collectAsState()
    val hasPrivacyAgreeButton = mainViewModel.hasPrivacyAgreeButton.collectAsState()
    val callAuthPage = mainViewModel.callAuthPage.collectAsState()
    val mainState = mainViewModel.state.collectAsState()
    val headerType = mainViewModel.headerType.collectAsState()
    val headerTitle = mainViewModel.headerTitle.collectAsState()
    val isFullscreen = mainViewModel.isFullscreen.collectAsState()
    val selectedIndex = mainViewModel.selectedIndex.collectAsState()
    val sourceRoute = mainViewModel.sourceRoute.collectAsState()
    val headerData = homeViewModel.hasUnreadMessages.collectAsStateWithLifecycle()
    val activityToolTip = mainViewModel.activityToolTip.collectAsState()
    val verificationShowCode = remember { mutableStateOf("") }
    val mobileShowNumber = remember { mutableStateOf("") }
    val isMobileCorrect = remember { mutableStateOf(false) }
    val getById = mainViewModel.getById.collectAsState()
    val balanceData = mainViewModel.getBalanceV2Data.collectAsState()
    // Starts as "", shown in the header, and is reset to "" on sign-out.
    val balanceText = remember { mutableStateOf<String?>("") }
    // Runs once, on first composition: it closes both documents, shows the header, selects tab 0
    // and leaves fullscreen.
    LaunchedEffect(Unit) {
        mainViewModel.processIntent(MainIntent.TermsClicked(false))
        mainViewModel.processIntent(MainIntent.PrivacyClicked(false))
        mainViewModel.headerBarVisibility.value = true
        mainViewModel.selectedIndex.value = 0
        mainViewModel.setFullscreen(false)
        Log.d("MainScreen", "LaunchedEffect signInState: ${signInState.value}")
        Log.d("MainScreen", "LaunchedEffect callAuthPage: ${callAuthPage.value}")
    }
    // Also runs on first composition with the initial value. Each change opens or closes the auth
    // screen, always as SIGN_UP.
    LaunchedEffect(callAuthPage.value) {
        Log.d("MainScreen", "callAuthPage: ${callAuthPage.value}")
        authType.value = AuthType.SIGN_UP
        isAuthScreenVisible.value = callAuthPage.value
    }
    // The first run has signInState false, so it sends SetIsLoggedIn(false), refreshes the home
    // data and clears the balance. A later change to true asks for the balance and the account
    // data.
    LaunchedEffect(signInState.value) {
        mainViewModel.processIntent(MainIntent.SetIsLoggedIn(signInState.value))
        homeViewModel.handleIntent(HomeIntent.Refresh)

        Log.d("MainScreen", "State changed signInState : ${mainState.value}")
        if (signInState.value) {
            Log.d("MainScreen", "State changed signInState : ${signInState.value}")
            mainViewModel.processIntent(MainIntent.GetBalance)
            mainViewModel.processIntent(MainIntent.GetById)


        }else{
            balanceText.value=""
            // With the flow set to null, the effect on balanceData does not restore an old
            // balance.
            mainViewModel.getBalanceV2Data.value = null
        }
    }
    // The header's balance follows the last balance answer, which GetById's state cannot replace.
    LaunchedEffect(balanceData.value) {
        (balanceData.value as? BalanceV2Data)?.let { balanceText.value = it.balance }
    }

    // Each state is acted on once, when it arrives: a state kept from earlier (a login state the
    // stored login has since changed) is not applied again on a later recomposition.
    LaunchedEffect(mainState.value) {
    // Only LoginState, AuthData, GetBalance and Error change anything here. Other states, such as
    // Loading, are ignored.
    when (val state = mainState.value) {
        is com.talleren.common.viewmodels.MainState.LoginState -> {
            // A LoginState(true) sets the flag and also asks for the balance at once.
            signInState.value = state.data
            if (signInState.value) {
                mainViewModel.processIntent(MainIntent.GetBalance)
            }

            Log.d("MainScreen", "when signInState: ${signInState.value}")
        }
        // The stored login that MainViewModel found at start.
        is com.talleren.common.viewmodels.MainState.AuthData -> {
            signInState.value = true
        }
        is com.talleren.common.viewmodels.MainState.GetBalance -> {
            balanceText.value = state.data.balance
        }
        is com.talleren.common.viewmodels.MainState.Error -> {
            Log.d("MainScreen", "Error: ${state.message}")
            // A re-login answer has ended the session: the header signs out.
            if (state.isReLoginRequired) signInState.value = false
        }
        else -> {}
    }
    }
    // The account answer (the KYC check) is acted on when it arrives in getById, which MainViewModel
    // sets with GetById's state: the balance's state can replace that state before it is seen.
    LaunchedEffect(getById.value) {
        // Null until an account answer arrives. It stays null after sign-out, because only GetById
        // fills it.
        if (getById.value != null) {
            // Null when siteInfo or EFFECTIVE_TIME is missing. The check below then stops.
            val kycStartTimestamp = AppBizEnvi.siteInfo?.EFFECTIVE_TIME?.let { time ->
                getDateYMDHMStoTimestamp(time)
            }
            // Null when getById has no body or no registDate; the check below then goes no further.
            val registerDateTimestamp =
                getById.value?.body?.registDate?.let { registDate ->
                    getDateYMDHMStoTimestamp(registDate)
                }
            // Only accounts registered after KYC took effect are sent to the KYC pages
            if (kycStartTimestamp != null && kycStartTimestamp > 0 && registerDateTimestamp != null && kycStartTimestamp < registerDateTimestamp) {
                // False when the body is null or ekycStatus equals EKycStatus.Pass's value.
                if (isKycNeeded(getById.value?.body)) {
                    // Status 1 leads to no navigation.
                    if (getById.value?.body?.ekycStatus != 1) {
                        // A positive canKycTime with a status other than 0 and 4 opens the KYC
                        // form. For example, canKycTime 3 with status 2 opens the form, while
                        // status 0 or 4 opens the status page.
                        if (
                            getById.value?.body?.canKycTime!! > 0
                            &&
                            getById.value?.body?.ekycStatus != 0
                            &&
                            getById.value?.body?.ekycStatus != 4
                        ) {
                            // The whole URL is encoded, including its slashes and colon, so it
                            // travels as one path segment after "web/kyc/".
                            val url =
                                Uri.encode("${AppBizEnvi.baseURL}/account/kyc?pacorLoginEkyc=1")
                            // Only the form branch sets the KYC header; the status branch leaves
                            // it as it is.
                            mainViewModel.setKYCHeader(false, false)
                            val route = "web/kyc/"
                            navController.navigate(route + url)


                        } else {
                            val url =
                                Uri.encode("${AppBizEnvi.baseURL}/account/kyc/status?pacorLoginEkyc=1")
                            val route = "web/kyc/"
                            navController.navigate(route + url)
                        }
                    }
                }
            }
        }
    }
    // Only logs each balance change.
    LaunchedEffect(balanceText.value) {
        Log.d("MainScreen", "LaunchedEffect data: ${balanceText.value}")
    }
    // The first back press closes an open menu; the next one leaves fullscreen.
    BackHandler {
        scope.launch {
            if (isMenuVisible.value) {
                isMenuVisible.value = false
            } else {
                mainViewModel.setFullscreen(false)
            }
        }
    }
    // Children are layered in order: Scaffold, loading spinner, bottom bar, auth screen. Later
    // ones draw on top.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                Box {
                    // The header gets the state objects themselves, so it can sign in or out and
                    // open the auth screen with a chosen type.
                    MainScreenBoxContent(
                        headerBarVisibility = headerBarVisibility,
                        isFullscreen = isFullscreen,
                        mainViewModel = mainViewModel,
                        navController = navController,
                        route = sourceRoute,
                        selectedIndex = selectedIndex,
                        signInState = signInState,
                        headerTitle = headerTitle,
                        headerType = headerType,
                        hasNotification = headerData,
                        activityTooltip = activityToolTip,
                        balanceText = balanceText,
                        isAuthScreenVisible = isAuthScreenVisible,
                        authType = authType
                    )
                }
            }
        ) { paddingValues ->
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                content() // 여기서 content() 호출
            }
        }
        // No alignment is given, so the spinner sits at the Box's top start while the state is
        // Loading.
        if (mainState.value is MainState.Loading) {
            CircularProgressIndicator()
        }
        // The bottom bar is hidden while fullscreen is on.
        if (!isFullscreen.value) {
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                navController.BottomNavigationSection(
                    navigationItem,
                    isAuthScreenVisible.value,
                    { visible ->
                        isAuthScreenVisible.value = visible
                        // Opening the sheet from the bottom bar always means sign-up.
                        authType.value = AuthType.SIGN_UP
                    },
                    isMenuVisible.value,
                    { visible ->
                        isMenuVisible.value = visible
                    },
                    signInState.value,
                    { hidden ->
                        mainViewModel.headerBarVisibility.value = !hidden
                    },
                    selectedIndex.value,
                    { index ->
                        if (index == 0) mainViewModel.setFullscreen(false)

                        // Tapping the tab that is already selected does not navigate again. For
                        // example, tapping index 2 while 2 is selected does nothing, though index
                        // 0 still leaves fullscreen.
                        if (mainViewModel.selectedIndex.value != index) {
                            mainViewModel.isSubTab.value = false
                            mainViewModel.selectedIndex.value = index
                            // Popping to the start destination with saveState and restoreState
                            // keeps each tab's back stack. launchSingleTop stops duplicate copies
                            // of a tab.
                            navController.navigate(navigationItem[index].route) {
                                popUpTo(navController.graph.startDestinationId) {
                                    saveState = true
                                }
                                launchSingleTop = true
                                restoreState = true
                            }
                        }
                    },
                    mainViewModel
                )
            }
        }
        if (isAuthScreenVisible.value) {
            AuthScreen(
                isAuthScreenVisible.value,
                if (authType.value == AuthType.SIGN_IN) R.mipmap.sign_in_banner else R.mipmap.sign_up_banner,
                {
                    // Writing false to callAuthPage restarts the effect keyed on it, which sets
                    // authType back to SIGN_UP right after it is nulled here.
                    isAuthScreenVisible.value = false
                    mainViewModel.callAuthPage.value = isAuthScreenVisible.value
                    authType.value = null
                    mobileShowNumber.value = ""
                    verificationShowCode.value = ""
                }
            ) {
                // AuthSheetContent returns a composable lambda, which is invoked at once.
                AuthSheetContent(
                    authType,
                    mobileShowNumber,
                    verificationShowCode,
                    isMobileCorrect,
                    navController,
                    homeViewModel,
                    mainViewModel,
                    context,
                    isAuthSheetShown,
                    thirdPartyIds,
                    isTermsAgreed,
                    isAuthScreenVisible,
                    signInState,
                    mainState
                )()
            }
        } else {
            // Runs in composition whenever the auth sheet is hidden, so isAuthSheetShown is
            // only true while the sheet is shown.
            isAuthSheetShown.value = false
        }
        // Logs on every recomposition of this Box.
        Log.d(
            "MainViewModel23",
            "termsVisibility: ${termsVisibility.value}, privacyVisibility: ${privacyVisibility.value}"
        )
    }

    // These pages are emitted after the Box, at the same level, so where they appear depends on
    // the layout that calls MainScreen.
    if (termsVisibility.value || privacyVisibility.value) {
        if (termsVisibility.value) {
            TermsAndPrivacyH5Section(
                isConfirm = hasTermsAgreeButton.value,
                onBack = {
                    mainViewModel.processIntent(MainIntent.TermsClicked(false))
                },
                onSelected = {
                    if (isAuthSheetShown.value) {
                        // With the auth sheet shown, the agreement goes to the sheet's local flag;
                        // otherwise it goes to the view model's termsAndPolicyAgree.
                        isTermsAgreed.value = true
                    } else {
                        mainViewModel.termsAndPolicyAgree.value = true
                    }
                    mainViewModel.processIntent(MainIntent.CloseTermsAndPrivacy)
                }
            )
        }
        // If both flags are true, both pages are emitted, and privacy comes after terms.
        if (privacyVisibility.value) {
            PrivacyPolicyH5Section(
                isConfirm = hasPrivacyAgreeButton.value,
                onBack = {
                    mainViewModel.processIntent(MainIntent.PrivacyClicked(false))
                },
                onSelected = {
                    if (isAuthSheetShown.value) {
                        isTermsAgreed.value = true
                    } else {
                        mainViewModel.termsAndPolicyAgree.value = true
                    }
                    mainViewModel.processIntent(MainIntent.CloseTermsAndPrivacy)
                }
            )
        }
    }
}

/**
 * A null record counts as not needing KYC.
 */
private fun isKycNeeded(data: IdData?): Boolean =
    data != null &&
            data.ekycStatus != EKycStatus.Pass.value
