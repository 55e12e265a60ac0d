/*
 * Builds the account tab and drives its data flow. On entry it sends one batch of fetch intents.
 * It then reacts to three sources: the `NicknameDialogState` and `MainState` passed in by the
 * caller, and the rewards state collected here. Each reaction copies results into remembered
 * `MutableState` holders and sends follow-up intents. Those holders (balance, avatar list,
 * carnival list, banner text, modal flags) are handed to the list items, so items and effects
 * share one set of state. `navigateTo` picks the bottom-bar index for a route and navigates with
 * the back stack cleared.
 */
@file:JvmName("AccountScreenKt")

package com.talleren.ui.screen.account

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.synovik.kyc.KYCIntent
import com.synovik.kyc.KYCViewModel
import com.talleren.common.AccountRoute
import com.talleren.common.HomeRoute
import com.talleren.common.MainIntent
import com.talleren.common.RewardRoute
import com.talleren.common.Route
import com.talleren.common.TongitsRoute
import com.talleren.common.WalletRoute
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsIntent
import com.talleren.common.viewmodels.RewardsState
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.model.response.AvatarData
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.data.model.response.data.CarnivalListData
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.ui.section.account.AvatarBottomModal
import com.talleren.ui.section.account.ChooseAvatarModal
import com.talleren.ui.section.wallet.ErrorDialog
import com.talleren.ui.section.wallet.WithdrawTipsDialog
import com.talleren.viewmodel.AccountViewModel
import com.talleren.viewmodel.HomeViewModel
import java.io.InputStream
import kotlinx.coroutines.delay
import account.AccountIntent
import account.NicknameIdle
import app.login.AvatarListResult
import app.login.AccountErrorResult
import app.login.GetImageKeyAction
import app.login.LogOutSuccess
import app.login.LogoutEvent
import app.login.ModifyAvatar
import app.login.NicknameDialogState
import app.login.UpdateAvatarSuccess
import app.login.UpdateNicknameSuccess
import home.HomeIntent
import app.login.UploadImageAction
import org.koin.androidx.compose.koinViewModel

/**
 * `state` and `mainState` are supplied by the caller rather than collected here, so each new value
 * restarts the matching `LaunchedEffect` below; `gameState` and `recommendedGames` are the only
 * parameters without defaults.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AccountScreen(navController: NavHostController = rememberNavController(), gameState: GameState, mainState: MainState = MainState.Default,
                  state: NicknameDialogState = NicknameIdle, mainViewModel: MainViewModel = koinViewModel(), accountViewModel: AccountViewModel = koinViewModel(), kycViewModel: KYCViewModel = koinViewModel(), homeViewModel: HomeViewModel = koinViewModel(), recommendedGames: List<GameData>,
                  withdrawPasswordResult: String = "", gameViewmodel: HomeGameViewModel = koinViewModel(), rewardsViewModel: RewardsViewModel = koinViewModel(), userData: ListAndBalanceData? = null) {
    // `collectAsStateWithLifecycle` pauses collection while the lifecycle is below STARTED,
    // whereas the plain `collectAsState` calls keep collecting for as long as the screen is
    // composed.
    val gameProviders = homeViewModel.gameProviders.collectAsStateWithLifecycle()
    val rewardsState = rewardsViewModel.state.collectAsState()
    val gameBase = mainViewModel.getGameBase.collectAsState()
    val getByID = mainViewModel.getById.collectAsState()
    val isLoading = homeViewModel.isLoading.collectAsStateWithLifecycle()
    val hasNotification = homeViewModel.hasUnreadMessages.collectAsStateWithLifecycle()

    // Filled only from a `MainState.GetBalance` result, so the body shows 0.0 until that arrives.
    val balance = remember {
        mutableDoubleStateOf(0.0)
    }
     // Becomes true only when a `GetById` result is handled; nothing in this screen sets it back
     // to false.
     val loginState = remember {
        mutableStateOf(false)
    }

    val isChangeAvatarModalVisible = remember { mutableStateOf(false) }
    val isChooseAvatarModalOpen = remember { mutableStateOf(false) }
    val avatarList = remember { mutableStateOf<List<AvatarData>>(emptyList()) }
    val carnivalList = remember { mutableStateOf<CarnivalListData?>(null) }
    // Starts true and is then overwritten by the carnival list's `displayArea` check.
    val gamesVisibility = remember { mutableStateOf(true) }
    val imageUri = remember { mutableStateOf<String?>(null) }

    val context = LocalContext.current

    val showWithdrawTips = remember { mutableStateOf(false) }
    // Holds success text as well as errors ("Success", "Successed"); an empty string hides the
    // banner.
    val errorMessage = remember { mutableStateOf("") }
    val errorDialogState = remember { mutableStateOf(false) }

    // Opens the picked content through the `ContentResolver` and decodes it at full size; any
    // exception is logged and turns into a null result.
    fun uriToBitmap(uri: Uri): Bitmap? {
        return try {
            val imageStream: InputStream? = context.contentResolver.openInputStream(uri)
            val bitmap = BitmapFactory.decodeStream(imageStream)
            imageStream?.close() // Explicitly close
            bitmap
        } catch (e: Exception) {
            Log.e("uriToBitmap", "Error converting URI to Bitmap", e)
            null
        }
    }
    // Called by the `GetContent` launcher; `uri` is null when the picker is cancelled, and then
    // nothing is decoded or uploaded. A successful upload comes back as `GetImageKeyAction`, which
    // sets the avatar.
    val launchGallery: (Uri?) -> Unit = { uri: Uri? ->
        imageUri.value = uri.toString()

        uri?.let {


            val bitmap = uriToBitmap(it)
                if (bitmap != null) {
                    accountViewModel.handleIntent(UploadImageAction(bitmap))

                } else {
                    Log.e("AccountScreen", "Failed to create bitmap from URI")
                }

        }
    }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), launchGallery)


    //use side effect to get data
    LaunchedEffect(key1 = Unit) {
        // Runs once each time the screen enters composition. Results arrive later through
        // `mainState` and the rewards state, not as return values.
        mainViewModel.processIntent(MainIntent.TermsClicked(false))
        mainViewModel.processIntent(MainIntent.PrivacyClicked(false))
        mainViewModel.processIntent(MainIntent.LoginStatus)
        // Still false here, because `loginState` is set only when the `GetById` result is handled.
        Log.d("AccountScreen", "AccountScreen: here's loginState ${loginState.value}")
        mainViewModel.processIntent(MainIntent.GetById)
        mainViewModel.processIntent(MainIntent.GetBalance)
        homeViewModel.handleIntent(HomeIntent.Refresh)
        rewardsViewModel.processIntent(RewardsIntent.FetchCarnivalList)
        // The stake balance is requested once the GetById result arrives, with its login name.
        // Set directly because navigateTo maps no route to 4. AccountRoute would fall to 0 there.
        mainViewModel.selectedIndex.value = 4
    }

    //use side effect to clear error message
    LaunchedEffect(errorMessage.value) {

            // Keyed on the text, so each new message restarts a fresh 3 s timer. Any message
            // containing "an error" in any case, e.g. "An error occurred", sends the user home
            // when the timer ends. Clearing to "" restarts this effect once more with an empty
            // message.
            delay(3000) // Delay for 3 seconds
            if(errorMessage.value.lowercase().contains("an error")){
                navController.navigate(HomeRoute)
            }
            errorMessage.value = ""
    }

    // Back goes home and selects tab 0 instead of popping the back stack.
    BackHandler {
        navController.navigate(HomeRoute)
        mainViewModel.selectedIndex.value = 0
    }

    //use side effect to clear account view model status
    LaunchedEffect(state) {
        // Every branch ends with `ResetState`, so a handled result is not kept as the current
        // dialog state.
        Log.d("AccountScreen", "state $state")
        when(state) {
            is AvatarListResult -> {
                avatarList.value = state.data
                Log.d("AccountScreen", "AccountScreen: here's avatar list ${avatarList.value.toString()}")
                accountViewModel.handleIntent(AccountIntent.ResetState)
            }
            is UpdateAvatarSuccess -> {
                // Refetches the user so the header and body, which read `getByID`, show the new
                // avatar.
                mainViewModel.processIntent(MainIntent.GetById)
                accountViewModel.handleIntent(AccountIntent.ResetState)
            }
            is UpdateNicknameSuccess -> {
                mainViewModel.processIntent(MainIntent.GetById)
                // Shown in the banner for about 3 s by the effect above.
                errorMessage.value = "Successed"

                accountViewModel.handleIntent(AccountIntent.ResetState)
            }
            is LogOutSuccess -> {
                // Logout clears the KYC config and selection and marks the user logged out.
                // `navigateTo` then sets tab 0 and clears the back stack before the state reset.
                kycViewModel.processIntent(KYCIntent.ResetZolozConfig)
                kycViewModel.processIntent(KYCIntent.ResetKYCIDSelection)
                mainViewModel.processIntent(MainIntent.SetIsLoggedIn(false))
                navigateTo(navController, HomeRoute,mainViewModel)
                accountViewModel.handleIntent(AccountIntent.ResetState)
            }
            is AccountErrorResult -> {
                errorMessage.value = state.message
                Log.d("AccountScreen", "AccountScreen: here's error ${errorMessage.value}")

                // If `state` changes during this wait, the effect is cancelled and this branch's
                // `ResetState` is skipped.
                delay(2500)

                accountViewModel.handleIntent(AccountIntent.ResetState)

            }
            is GetImageKeyAction -> {
                // The uploaded image's key becomes the new avatar via `ModifyAvatar`; the banner
                // reports success at once.
                errorMessage.value = "Success"
                accountViewModel.handleIntent(ModifyAvatar(state.imageKey))
                accountViewModel.handleIntent(AccountIntent.ResetState)


            }
            else -> {
                accountViewModel.handleIntent(AccountIntent.ResetState)
            }
        }
    }

    if (errorDialogState.value) {
        // Confirming the dialog logs out, returns to Home on tab 0 and marks the user logged out.
        ErrorDialog(errorMessage.value) {
            Log.d("TAG", "WalletScreen: Clicked")
            accountViewModel.handleIntent(LogoutEvent)
            errorDialogState.value = false
            navController.navigate(HomeRoute)
            mainViewModel.processIntent(MainIntent.SetIsLoggedIn(false))
            mainViewModel.selectedIndex.value = 0
        }
    }

    //use side effect to clear main view model status
    LaunchedEffect(mainState) {
        Log.d("AccountScreen", "mainState $mainState")

        when (mainState) {
            is MainState.Loading -> {
                // A loading main state also triggers a recent-games fetch; this branch sends no
                // `Default`.
                gameViewmodel.processIntent(
                    GameIntent.GetRecentGames
                )
            }

            is MainState.LoginState -> {
                // Resetting to `Default` lets an identical later result change the key and run
                // this effect again.
                mainViewModel.processIntent(MainIntent.Default)

            }

            is MainState.GetById -> {
                loginState.value = true
                // Copying the result into the shared `getById` flow updates the header and body. A
                // missing body or login name sends the stake request with an empty string.
                mainViewModel.getById.value = mainState.data
                val loginName = mainViewModel.getById.value?.body?.loginName ?: ""
                rewardsViewModel.processIntent(RewardsIntent.FetchStakeBalance(loginName))

                mainViewModel.processIntent(MainIntent.Default)

            }

            is MainState.GetBalance -> {

                balance.doubleValue = mainState.data.balance.toDouble()

                mainViewModel.processIntent(MainIntent.Default)

            }

            is MainState.Error -> {
                errorMessage.value = mainState.message
                Log.d("AccountScreen", "Account: here's error ${errorMessage.value}")

                // When re-login is required, the account is logged out and the user is sent to
                // Home on tab 0. The banner text is still set and the 2.5 s wait still follows.
                if (mainState.isReLoginRequired) {
                    accountViewModel.handleIntent(LogoutEvent)
                    errorDialogState.value = false
                    navController.navigate(HomeRoute)
                    mainViewModel.processIntent(MainIntent.SetIsLoggedIn(false))
                    mainViewModel.selectedIndex.value = 0



                }
                delay(2500)
                accountViewModel.handleIntent(AccountIntent.ResetState)

                mainViewModel.processIntent(MainIntent.Default)

            }

            else -> {

            }
        }

    }

    // Keyed on the rewards state value. Ending every branch with `Default` lets the same result,
    // arriving twice, retrigger this effect.
    LaunchedEffect(rewardsState.value ){
        Log.d("RewardsScreen", "rewards State: ${rewardsState.value}")

        when(val result = rewardsState.value) {
            is RewardsState.GetCarnivalList -> {
                carnivalList.value = result.data
                // `displayArea` is a comma-separated list, and the games section shows only if one
                // entry is exactly "0". For example, "1,0" gives ["1","0"] and shows it; "10,2"
                // hides it because "10" is not "0"; a null `displayArea` hides it.
                val areas = carnivalList.value?.displayArea?.split(",")
                val showField = areas?.contains("0") == true
                gamesVisibility.value = showField
                // A fresh carnival list also refreshes the balance, recent games and favorites.
                mainViewModel.processIntent(MainIntent.GetBalance)
                gameViewmodel.processIntent(GameIntent.GetRecentGames)
                gameViewmodel.processIntent(GameIntent.GetFavorites)
            }

            is RewardsState.GetStakeBalance -> {
                // Stake balance, carnival received and carnival signed-in results all refetch the
                // carnival list, which in turn re-runs the refreshes in the branch above.
                rewardsViewModel.processIntent(RewardsIntent.FetchCarnivalList)
            }

            is RewardsState.RedeemVoucherCode -> {
                errorMessage.value = "Success"
            }
            is RewardsState.CarnivalReceived -> {
                rewardsViewModel.processIntent(RewardsIntent.FetchCarnivalList)
            }
            is RewardsState.CarnivalSignedIn -> {
                rewardsViewModel.processIntent(RewardsIntent.FetchCarnivalList)
            }
            is RewardsState.Error -> {
                Log.d("RewardsScreen", "errorMessage: ${errorMessage.value}")
            }
            is RewardsState.ListAndBalance -> {
               rewardsViewModel.processIntent(RewardsIntent.ListAndBalance)
            }
            else -> {

            }
        }

        rewardsViewModel.processIntent(RewardsIntent.Default)

    }

    // This banner and the withdrawPasswordResult banner share one position and zIndex. When both show, the one
    // composed later is drawn on top.
    if (errorMessage.value.isNotEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(2f)
                .padding(start = 14.dp, top = 200.dp, end = 14.dp)
        ) {
            ErrorMessage(message = errorMessage.value, backgroundColor = Color.Black.copy(alpha = 0.8f))
        }
    }

    if(withdrawPasswordResult.isNotEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(2f)
                .padding(start = 14.dp, top = 200.dp, end = 14.dp)
        ) {
            ErrorMessage(message =withdrawPasswordResult, backgroundColor = Color.Black.copy(alpha = 0.8f))
        }
    }



    // The first action closes this modal and opens `ChooseAvatarModal`. The next two both close it
    // and open the image picker. The trailing lambda only closes it.
    AvatarBottomModal(
        isChangeAvatarModalVisible.value,
        {
            isChangeAvatarModalVisible.value = false
            isChooseAvatarModalOpen.value = true
        },
        {
            isChangeAvatarModalVisible.value = false
            launcher.launch("image/*")
        },
        {
            isChangeAvatarModalVisible.value = false
            launcher.launch("image/*")
        },
    ) {
        isChangeAvatarModalVisible.value = false
    }

    // After `ModifyAvatar`, the Account destination is rebuilt. `popUpTo` on the graph id with
    // `inclusive` clears everything, and `launchSingleTop` avoids stacking a second copy.
    ChooseAvatarModal(
        avatarList.value,
        isChooseAvatarModalOpen.value,
        { isChooseAvatarModalOpen.value = false },
    ) { imageKey ->
        accountViewModel.handleIntent(ModifyAvatar(imageKey))
        navController.popBackStack()
        navController.navigate(AccountRoute) {
            popUpTo(navController.graph.id) {
                inclusive = true
            }
            launchSingleTop = true
            restoreState = true
        }
    }

    if (showWithdrawTips.value) {
        WithdrawTipsDialog(
            {
                showWithdrawTips.value = false
                // `Uri.encode` escapes the full URL, slashes included, so it fits in a single
                // route segment after "web/verification/".
                navController.navigate(
                    "web/verification/" + Uri.encode(AppBizEnvi.baseURL + "/account/change-withdraw-password")
                )
            },
            { showWithdrawTips.value = false },
            { showWithdrawTips.value = false },
        )
    }

    // The sticky header stays pinned while the items scroll. The 76 dp bottom padding leaves space
    // below the last item.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color_252328),
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp, bottom = 76.dp),
    ) {
        stickyHeader {
            // The header gets the shared `MutableState` holders, so it can open the avatar bottom
            // modal and set banner text from inside the list.
            with(AccountHeaderStickyItem(navController, accountViewModel, getByID, hasNotification, isChangeAvatarModalVisible, errorMessage)) { invoke(0) }
        }
        item {
            with(AccountBodyItem(navController, mainViewModel, getByID, gameViewmodel, userData, balance, showWithdrawTips, gameBase)) { invoke() }
        }
        item {
            with(CarnivalRewardsItem(navController, rewardsViewModel, mainViewModel, carnivalList)) { invoke() }
        }
        item {
            // The item object is built with its state, then invoked with the current
            // `LazyItemScope` as its argument.
            AccountRecommendedGamesItem(recommendedGames, gameState, gameProviders, mainViewModel, navController, gameViewmodel, gamesVisibility, loginState)(this)
        }
        item {
            AccountSignOutItem(accountViewModel)(this)
        }
        item {
            AccountFooterItem(mainViewModel)(this)
        }
    }
}

/**
 * Sets the bottom-bar index before navigating. `RewardRoute` is matched by type and the other
 * routes by equality, and any other route maps to 0. The `popUpTo` on the graph id with
 * `inclusive` empties the back stack, so Back cannot return to the previous screen.
 */
internal fun navigateTo(navController: NavController,route: Route,model: MainViewModel) {

    model.selectedIndex.value = when (route) {
        HomeRoute -> 0
        is RewardRoute -> 1
        TongitsRoute -> 2
        WalletRoute -> 3
        else -> 0
    }

    navController.navigate(route) {
        popUpTo(navController.graph.id) {
            inclusive = true
        }
        launchSingleTop = true
    }
}
