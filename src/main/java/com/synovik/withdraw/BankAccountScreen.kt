/*
 * Drives a bank account screen: it loads the account list, reacts to query and delete outcomes,
 * and draws account cards. The first BankAccountScreen takes its view models from Koin, holds the
 * latest outcome in local state and passes it, with the accounts, to the second overload. That
 * overload turns each outcome into a timed banner, a new query or the end of loading. Events it
 * sends go back through a wrapper that clears the held outcome on AccountQuery or ResetCaptcha
 * before forwarding them, which is how banners disappear. BankAccountItem draws one card with a
 * delete button.
 */
package com.synovik.withdraw

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.talleren.common.AccountRoute
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.Accounts
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.R
import com.talleren.designsystem.Color_80FFFFFF
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import app.wallet.AccountQuery
import app.wallet.AccountRequestResult
import app.wallet.Failed
import app.wallet.ResetCaptcha
import app.wallet.ValidationPassed
import app.wallet.WalletAction
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge

/**
 * Stateful entry point that wires both view models to the second overload; the deletion callback
 * sends the user to AccountRoute rather than deleting anything itself.
 */
@Composable
fun BankAccountScreen(
    navController: NavController,
    mainViewModel: MainViewModel = koinViewModel(),
    walletModel: WalletViewModel = koinViewModel()
) {
    // Runs once per entry into composition and writes the header flag directly instead of going
    // through processIntent.
    LaunchedEffect(Unit) {
        mainViewModel.headerBarVisibility.value = true
    }

    // Replaces the default back action: it navigates to AccountRoute first, then asks the main
    // view model to hide the header.
    BackHandler {
        navController.navigate(AccountRoute)
        mainViewModel.processIntent(MainIntent.HideHeader)
    }

    // Collection follows the lifecycle, so the list is only observed while the screen is at least
    // started.
    val accounts by walletModel.accountList.collectAsStateWithLifecycle()
    // Account query and delete outcomes; the latest stays here until the screen clears it
    // (AccountQuery or ResetCaptcha).
    val status = remember { mutableStateOf<AccountRequestResult?>(null) }
    // Keyed on walletModel, so a different view model instance restarts the collection; null
    // account-info values are dropped, and whichever stream emits last sets status.
    LaunchedEffect(walletModel) {
        merge(walletModel.accountInfoEvent.filterNotNull(), walletModel.deleteEvents).collect { status.value = it }
    }
    val walletError by status
    // The wrapper clears status before forwarding, so after a Failed banner, ResetCaptcha sets
    // status to null, the null branch below runs again and GetById is re-sent.
    BankAccountScreen(navController,accounts, walletError,mainViewModel,{
        if (it is AccountQuery || it == ResetCaptcha) status.value = null
        walletModel.onEvent(it) },{ navController.navigate(
        AccountRoute) {
            // Leave the whole graph behind when moving to the account route
            popUpTo(navController.graph.id) { inclusive = true }
        } },
        {mainViewModel.processIntent(MainIntent.TermsClicked(true))},
        {mainViewModel.processIntent(MainIntent.PrivacyClicked(true))}
    )
}

/**
 * Stateless overload; the defaults let the preview call it with only a controller, a view model
 * and an empty list.
 */
@Composable
fun BankAccountScreen(
    navController: NavController,
    accounts: List<Accounts>? = emptyList(),
    walletError: AccountRequestResult? = null,
    mainViewModel: MainViewModel,
    onEvent: (WalletAction) -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onTermsClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
) {

    // Read with collectAsState rather than the lifecycle-aware variant, and handed to the content
    // unchanged.
    val getById = mainViewModel.getById.collectAsState()

    val displayWithdrawPassword = remember { mutableStateOf(false) }

    // The id of the account the withdraw password is asked for.
    val message = remember { mutableStateOf("") }

    // Loading starts on, so the overlay shows until an outcome or the timer below turns it off.
    val showLoading = remember{ mutableStateOf(true)}

    // The dialog starts hidden; only the content can open it.
    val showDialog = remember { mutableStateOf(false) }

    // Runs once per entry into composition. It resets the wallet state, loads the bank accounts
    // (query type 0) and hides the withdraw password.
    LaunchedEffect(Unit) {
        onEvent(AccountQuery(0))
        displayWithdrawPassword.value = false
    }

    // The loading flag is cleared on its own after a few seconds
    LaunchedEffect(showLoading) {
        // The key is the remembered holder, not its value, so this starts once per entry; after
        // 4000 ms the flag is false unless an outcome cleared it sooner.
        if (showLoading.value) {
            delay(4000L)
            showLoading.value = false
        }
    }

    // While no outcome is held (the initial state), every composition of this branch sends GetById to the main view
    // model.
    when (walletError) {
        null -> {
            mainViewModel.processIntent(MainIntent.GetById)
        }
        is AccountRequestResult.Success ->{
            // A Success message containing "Account_Info" is treated as the account load
            // finishing; any other Success shows a banner and triggers a reload.
            if (!walletError.message.contains("Account_Info")){
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .zIndex(2f)
                        .padding(start = 14.dp, top = 200.dp, end = 14.dp)
                ) {
                    ErrorMessage(walletError.message)
                }
                // Starts when this branch enters composition; after 1000 ms the AccountQuery
                // passes through the wrapper, sets status to null and so removes the banner.
                LaunchedEffect(Unit) {
                    delay(1000L)
                    onEvent(AccountQuery(0))
                    displayWithdrawPassword.value = false
                }
            }else{
                // Ends loading at once instead of waiting out the 4000 ms timer.
                showLoading.value = false
            }
        }
        is Failed -> {
            // Same "Account_Info" split as for Success, but a shown failure is dismissed with
            // ResetCaptcha instead of a reload.
            if (!walletError.errorMessage.contains("Account_Info")){
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .zIndex(2f)
                        .padding(start = 14.dp, top = 200.dp, end = 14.dp)
                ) {
                    ErrorMessage(walletError.errorMessage)
                }
                // A failure banner stays 2 s, then ResetCaptcha removes it.
                LaunchedEffect(Unit) {
                    delay(2000L)
                    onEvent(ResetCaptcha)
                }
            }else{
                // A failed account load also ends loading, without a banner.
                showLoading.value = false
            }
        }
        is ValidationPassed -> {
        }
        else -> {}
    }

    // Fills the whole screen on the dark background; the banners above sit on top through zIndex
    // 2.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .background(Color_252328)
    ) {
        // The account list, the password step, the KYC dialog and the loading overlay.
        BankAccountScreenContent(showDialog, getById, navController, mainViewModel, accounts.orEmpty(),
            onDeleteClick, onEvent, onTermsClick, onPrivacyClick, displayWithdrawPassword, message, showLoading)()
    }
}
/**
 * One fixed 115 dp card showing bank name, holder name and account number, with a delete icon that
 * only reports the tap through onDelete.
 */
@Composable
fun BankAccountItem(accounts: Accounts, onDelete: () -> Unit) {
    val modifier1 = Modifier.fillMaxWidth()
        .height(115.dp)

    Box(modifier1) {
        // Card background
        Image(
            painter = painterResource(id = 2131755010),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .clickable { },
            contentScale = ContentScale.FillBounds
        )
        // The text column takes weight 1f, so it gets all width not used by the 45 dp delete icon,
        // which stays at the right edge.
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(start = 15.dp, top = 10.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                // Only the bank name is limited to one line with an ellipsis; the holder name and
                // number may wrap.
                GZWordCommonText(
                    accounts.bankName,
                    fontFamily = openSansBoldFont,
                    style = TextStyle(color = Color.White, fontSize = 18.sp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                GZWordCommonText(
                    accounts.accountName,
                    style = TextStyle(color = Color_80FFFFFF, fontSize = 16.sp)
                )
                GZWordCommonText(
                    accounts.accountNo,
                    fontFamily = openSansBoldFont,
                    style = TextStyle(color = Color.White, fontSize = 18.sp)
                )
            }
            // Padding comes before clip and clickable, so the round touch area is the 30 by 35 dp
            // region left inside the 45 dp box.
            Image(
                painter = painterResource(id = R.drawable.img_delete_active),
                contentDescription = null,
                modifier = Modifier
                    .size(45.dp)
                    .padding(top = 10.dp, end = 15.dp)
                    .clip(CircleShape)
                    .clickable {
                        // The card does no deletion itself; the caller decides what a delete
                        // means.
                        onDelete()
                    }
            )
        }

    }
}

/**
 * Preview uses a real Koin MainViewModel and an empty list; every callback keeps its no-op
 * default.
 */
@Composable
@Preview(showBackground = true)
fun BankAccountScreenPreview() {
    // A fresh controller with no graph set up, used only so the screen can be composed.
    val navController = rememberNavController()

    val model: MainViewModel = koinViewModel()

    BankAccountScreen(
        navController = navController,
        mainViewModel = model,
        accounts = emptyList(),
    )
}
