package com.synovik.withdraw

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.wallet.AccountQuery
import app.wallet.AccountRequestResult
import app.wallet.Failed
import com.talleren.common.AccountRoute
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel

/**
 * The saved GCash accounts (account query type 11, the bank screen's 0): one is deleted with the
 * withdraw password, another linked while fewer than five are saved. Written from its callers
 * (WithdrawRoute, GCashScreenContent) on the bank account screen's pattern.
 */
@Composable
fun GCashScreen(
    navController: NavController,
    mainViewModel: MainViewModel = koinViewModel(),
    walletModel: WalletViewModel = koinViewModel()
) {
    LaunchedEffect(Unit) {
        mainViewModel.headerBarVisibility.value = true
    }
    // Back navigates to AccountRoute and hides the header, without popping the back stack.
    BackHandler {
        navController.navigate(AccountRoute)
        mainViewModel.processIntent(MainIntent.HideHeader)
    }
    val accounts by walletModel.accountList.collectAsStateWithLifecycle()
    val getById = mainViewModel.getById.collectAsState()
    val showDialog = remember { mutableStateOf(false) }
    val displayWithdrawPassword = remember { mutableStateOf(false) }
    val accountId = remember { mutableStateOf("") }
    // Delete outcomes; the latest stays until its banner is done.
    val status = remember { mutableStateOf<AccountRequestResult?>(null) }
    LaunchedEffect(walletModel) {
        walletModel.onEvent(AccountQuery(11))
        walletModel.deleteEvents.collect { status.value = it }
    }
    val outcome = status.value
    val banner = (outcome as? AccountRequestResult.Success)?.message ?: (outcome as? Failed)?.errorMessage
    if (banner != null) {
        Box(Modifier.fillMaxWidth().zIndex(2f).padding(start = 14.dp, top = 200.dp, end = 14.dp)) {
            ErrorMessage(banner)
        }
        // A success shows 1 s, then the list is loaded again without the password step; a
        // failure shows 2 s.
        LaunchedEffect(outcome) {
            delay(if (outcome is Failed) 2000L else 1000L)
            status.value = null
            if (outcome !is Failed) {
                displayWithdrawPassword.value = false
                walletModel.onEvent(AccountQuery(11))
            }
        }
    }
    GCashScreenContent(showDialog, getById, navController, mainViewModel, accounts, {
        navController.navigate(AccountRoute) {
            // Leave the whole graph behind when moving to the account route
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }, walletModel::onEvent, { mainViewModel.processIntent(MainIntent.TermsClicked(true)) },
        { mainViewModel.processIntent(MainIntent.PrivacyClicked(true)) }, displayWithdrawPassword, accountId)()
}

/** The "> Account > title" line heading the withdraw screens; tapping "> Account" calls onBack. */
@Composable
fun AccountTextNavigation(title: String = "", onBack: () -> Unit = {}) {
    com.talleren.ui.screen.account.AccountTextNavigation(Modifier.padding(horizontal = 15.dp, vertical = 10.dp), text2 = " > $title", onClick = onBack)
}
