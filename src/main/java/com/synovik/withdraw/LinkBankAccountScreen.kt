/*
 * Builds the bank-account linking screen. The first overload collects the bank list and the
 * link-outcome events from WalletViewModel, keeps the latest outcome, and passes both to the
 * stateless overload. The stateless overload holds the form's field state and reacts to the
 * outcome. It shows a spinner, navigates to face capture, shows a failure banner that clears
 * itself after two seconds, or shows a success message and then opens the web verification route.
 * It draws the form through LinkBankAccountScreenContent. BankListItem renders one selectable bank
 * row.
 */
package com.synovik.withdraw

import android.annotation.SuppressLint
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.talleren.common.H5FaceCaptureRoute
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.api.H5Link
import com.talleren.data.model.response.BankDetails
import com.talleren.designsystem.R
import com.talleren.designsystem.Color_252328 as color_252328
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.DarkBackground as darkBackground
import com.talleren.designsystem.GrayText as grayText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.openSansRegularFont
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import app.wallet.AccountRequestResult
import app.wallet.FaceCapture
import app.wallet.Failed
import app.wallet.LinkAccount
import app.wallet.ResetCaptcha
import app.wallet.ResetOtpAction
import app.wallet.ValidationPassed
import app.wallet.WalletAction

/**
 * Stateful entry point that feeds the stateless overload below. Every action is forwarded to
 * walletViewModel.onEvent. ResetCaptcha first sets the held outcome back to null, which removes
 * the failure banner shown by the inner screen.
 */
@Composable
fun LinkBankAccountScreen(
    navController: NavController,
    phoneNumber: String = "",
    walletViewModel: WalletViewModel = koinViewModel(),
    mainViewModel: MainViewModel = koinViewModel()
) {
    // Collected as Compose state, so a new list from the view model recomposes the screen with the
    // updated banks.
    val bankList by walletViewModel.bankList.collectAsState()
    // The view model reports link outcomes as one-off events; the latest stays here until the
    // screen resets it (ResetCaptcha).
    val status = remember { mutableStateOf<AccountRequestResult?>(null) }
    // Keyed on the view model, so the collector restarts only when a different instance is passed.
    // Each emitted event overwrites the previous one, so only the newest outcome is kept.
    LaunchedEffect(walletViewModel) { walletViewModel.linkAccountEvents.collect { status.value = it } }
    val state by status

    LinkBankAccountScreen(
        navController = navController,
        phoneNumber =  phoneNumber,
        bankList =  bankList,
        linkResult = state,
        mainViewModel = mainViewModel,
        onEvent = {
            if (it == ResetCaptcha) status.value = null
            walletViewModel.onEvent(it)
        }
    )
}

/**
 * Stateless overload. Its defaults let the preview call it with only a NavController and a phone
 * number.
 */
@Composable
fun LinkBankAccountScreen(
    navController: NavController,
    phoneNumber: String,
    bankList: List<BankDetails> = emptyList(),
    linkResult: AccountRequestResult? = null,
    mainViewModel: MainViewModel = koinViewModel(),
    onEvent: (WalletAction) -> Unit = {}
) {
    // The form fields use remember rather than rememberSaveable, so their contents are lost when
    // the activity is recreated, for example on rotation.
    val nameValue = remember {
        mutableStateOf("")
    }
    val bankCodeValue = remember {
        mutableStateOf("")
    }
    val accountValue = remember {
        mutableStateOf("")
    }
    val nameFocused = remember {
        mutableStateOf(false)
    }
    val bankListFocused = remember {
        mutableStateOf(false)
    }
    val emailValue = remember {
        mutableStateOf("")
    }
    val emailFocused = remember {
        mutableStateOf(false)
    }
    val checkValue = remember { mutableStateOf(false) }
    val onSubmitClicked = remember { mutableStateOf(false) }
    val sendButtonFocused = remember {
        mutableStateOf(false)
    }

    // Keyed on onEvent, so the bank list request (ResetOtpAction) is sent once when the screen is first composed and again
    // whenever a different callback instance is passed in.
    LaunchedEffect(onEvent) {
        onEvent(ResetOtpAction)
    }

    // Each branch draws an overlay or runs an effect before the Surface below, and zIndex keeps
    // overlays above the form.
    when (linkResult) {
        null -> {
            // nothing to show while idle
        }

        // zIndex 5 puts the spinner above the banners, which use zIndex 2.
        ValidationPassed -> {
            Box(
                Modifier
                    .fillMaxSize()
                    .zIndex(5f),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }

        }

        is FaceCapture -> {
            // Keyed on the result, so navigation runs once for each FaceCapture value that differs
            // from the previous key, not on every recomposition.
            LaunchedEffect(linkResult) {
                navController.navigate(
                    route = H5FaceCaptureRoute(
                        linkResult.clientCfg,
                        linkResult.accountType,
                    )
                )
            }
        }

        is Failed -> {
            // Banner is pinned 200 dp from the top with 14 dp side margins.
            Box(modifier = Modifier
                .fillMaxWidth()
                .zIndex(2f)
                .padding(start = 14.dp, top = 200.dp, end = 14.dp),
                contentAlignment = Alignment.TopStart) {
                ErrorMessage(
                    message = linkResult.errorMessage
                )
            }
            // Keyed on Unit, so the timer starts when the Failed branch enters composition. A
            // second Failed that arrives while the banner is still shown changes the message but
            // does not restart the 2000 ms countdown.
            LaunchedEffect(Unit) {
                delay(2000)
                // Reset (ResetCaptcha) clears the failure so the banner is removed after it has been shown for
                // 2000 ms.
                onEvent(ResetCaptcha)
            }
        }

        is AccountRequestResult.Success -> {
            // The success text reuses the ErrorMessage component with the same placement as the
            // failure banner.
            Box(modifier = Modifier
                .fillMaxWidth()
                .zIndex(2f)
                .padding(start = 14.dp, top = 200.dp, end = 14.dp),
                contentAlignment = Alignment.TopStart) {
                ErrorMessage(
                    message = linkResult.message
                )
            }
            // Nothing resets this outcome, so the message stays visible until navigation replaces
            // the screen one second later.
            LaunchedEffect(Unit) {
                delay(1000)
                // Uri.encode escapes characters such as slashes, so the whole link fits into one
                // path segment of the web route.
                val encodedLink = Uri.encode(H5Link.Account_BankBand)
                navController.navigate("web/verification/$encodedLink")
            }
        }
    }

    // The form is drawn on a full-screen Surface. The content class receives the mutable states
    // themselves, so it can read and write the same field values this function holds.
    Surface(modifier = Modifier
        .fillMaxSize()
        .background(color = color_252328),
        content = {
            LinkBankAccountScreenContent(
                navController,
                onEvent,
                mainViewModel,
                bankListFocused,
                emailValue,
                phoneNumber,
                nameValue,
                emailFocused,
                checkValue,
                nameFocused,
                accountValue,
                bankCodeValue,
                onSubmitClicked,
                sendButtonFocused,
                bankList
            ).view()


        })
}

/**
 * Renders one bank row. A tap reports the bank's bankNameTw text, not a code, to onClick.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun BankListItem(

    bankDetails: BankDetails,
    selectedBankList: Boolean,
    onClick: (String) -> Unit
)
{
    val backGroundColor = darkBackground


        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 5.dp)
                .height(45.dp)
                .background(
                    color = backGroundColor,
                    shape = RoundedCornerShape(10.dp)
                )
                .then(
                    if (selectedBankList) {
                        // Only a selected row gets the green border. Otherwise the empty Modifier
                        // leaves the chain unchanged.
                        Modifier.border(1.dp, Color.Green, RoundedCornerShape(10.dp))
                    } else {
                        Modifier
                    }
                )
                .clickable {
                    onClick(bankDetails.bankNameTw)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            val isSelected = selectedBankList
            // Selected rows use the bold font and green text, and others use the regular font and
            // grey text.
            GZWordCommonText(
                modifier = Modifier.padding(start = 10.dp),
                text = bankDetails.bankNameTw,
                fontFamily = if (isSelected) {
                    openSansBoldFont
                } else {
                    openSansRegularFont
                },
                style = TextStyle(
                    color = if (selectedBankList) {
                        Color.Green
                    } else {
                        grayText
                    }
                )
            )

            // The arrow icon also switches between an active and a disabled drawable according to
            // selection.
            Image(
                modifier = Modifier.padding(end = 10.dp),
                painter = painterResource(
                    id = if (isSelected) {
                        R.drawable.cd_gradient_arrow_ic
                    } else {
                        R.drawable.cd_arrow_ic_disable
                    }
                ),
                contentDescription = null
            )
        }

}



/**
 * Preview with an empty bank list and a no-op event handler, so no view model events or network
 * work occur.
 */
@Preview
@Composable
fun LinkBankAccountScreenPreview() {
    val navController = rememberNavController()
    LinkBankAccountScreen(
        navController = navController,
        bankList = emptyList(),
        phoneNumber =  "",
        onEvent = {

        }
    )
}
