/*
 * Drives a phone-linking screen. The user enters an 11-character number and solves a captcha, then
 * the wallet view model is asked to send a verification code and a 60-second resend countdown
 * runs. The first LinkGCashScreen collects the view model's code-sending and linking results into
 * a held value and passes it to the second, which takes the outcome as a plain parameter and can
 * be previewed that way. CaptchaVerificationState drives the captcha dialog and the code request.
 * Each wallet outcome either shows a message and navigates to a web or face-capture route, or
 * clears itself after two seconds through ResetCaptcha.
 */
package com.synovik.withdraw

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.talleren.common.H5FaceCaptureRoute
import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.common.viewmodels.CaptchaVerificationState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.api.H5Link
import com.talleren.data.model.CaptchaModel
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.Color_6B6676
import com.talleren.designsystem.Color_FF8737
import com.talleren.designsystem.Color_FF9F40
import com.talleren.designsystem.Color_FFBA59
import com.talleren.designsystem.Color_FFD17C
import com.talleren.designsystem.LightGray
import com.talleren.designsystem.components.CustomDialog
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import app.wallet.AccountRequestResult
import app.wallet.FaceCapture
import app.wallet.Failed
import app.wallet.ResetCaptcha
import app.wallet.SendVerificationCode
import app.wallet.ValidationPassed
import app.wallet.WalletAction
import kotlinx.coroutines.flow.merge

/**
 * Connects the wallet view model to the overload below; Koin supplies both view models by default,
 * so a caller needs only a NavController.
 */
@Composable
fun LinkGCashScreen(
    navController: NavController,
    state: CaptchaVerificationState = CaptchaVerificationState.Default,
    model: CaptchaModel = CaptchaModel(),
    onAction: () -> Unit = {},
    onCaptchaIntent: (CaptchaIntent) -> Unit = {},
    walletViewModel: WalletViewModel = koinViewModel(),
    mainViewModel: MainViewModel = koinViewModel()
) {
    // The code-sending and linking outcomes are one-off events of the view model; the latest stays
    // here until the screen clears it (ResetCaptcha).
    val status = remember { mutableStateOf<AccountRequestResult?>(null) }
    LaunchedEffect(walletViewModel) {
        // Whichever flow emits last replaces the held outcome, even one still on screen; a new
        // walletViewModel instance restarts this collection.
        merge(walletViewModel.verificationCodeResult, walletViewModel.linkAccountEvents).collect { status.value = it }
    }
    val walletResult by status
    // onAction is passed through as onBack. The wallet state is collected here so the overload
    // below can take a plain outcome, as the preview does.
    LinkGCashScreen(navController, state, model, onCaptchaIntent, mainViewModel, onAction, walletResult) {
        // Clearing the held outcome takes the current branch out of composition on the next
        // recomposition, which is how a Failed banner goes away after its two-second reset.
        if (it == ResetCaptcha) status.value = null
        walletViewModel.onEvent(it)
    }
}

/**
 * Form state lives in remember, so it survives recomposition but not leaving composition; wallet
 * outcomes arrive only through walletResult and go out only through onWalletEvent.
 */
@Composable
fun LinkGCashScreen(
    navController: NavController,
    state: CaptchaVerificationState = CaptchaVerificationState.Default,
    model: CaptchaModel = CaptchaModel(),
    onCaptchaIntent: (CaptchaIntent) -> Unit = {},
    mainViewModel: MainViewModel = koinViewModel(),
    onBack: () -> Unit = {},
    walletResult: AccountRequestResult? = null,
    onWalletEvent: (WalletAction) -> Unit = {}
) {

    var phoneNumber by remember { mutableStateOf("") }
    var verificationCode by remember { mutableStateOf("") }
    var isPhoneFocused by remember { mutableStateOf(false) }
    var isCodeFocused by remember { mutableStateOf(true) }
    var otpError by remember { mutableStateOf("") }
    var buttonText by remember { mutableStateOf("Send") }
    var isCodeDialogShown by remember { mutableStateOf(false) }
    // Seconds left before the code can be requested again; it stays 0 while no countdown runs.
    var timer by remember { mutableIntStateOf(0) }
    var isCountingDown by remember { mutableStateOf(false) }
    var isCaptchaShown by remember { mutableStateOf(false) }
    // Because this effect is keyed on timer, every decrement relaunches it. From 60, one second
    // passes, timer becomes 59 and the effect restarts, and so on until 0. At 0 the second branch
    // runs once and labels the button Resend. Setting timer while a delay is pending cancels that
    // delay.
    LaunchedEffect(timer) {
        if (isCountingDown && timer > 0) {
            delay(1000L) // Delay 1 second
            timer--
        } else if (timer == 0 && isCountingDown) {
            buttonText = "Resend"
            isCountingDown = false
        }
    }

    // Keyed on state, so each branch runs once per change of state object; a state equal to the
    // previous one does not send a second code.
    LaunchedEffect(state) {
        when (state) {
            CaptchaVerificationState.Default -> {
                isCaptchaShown = false
            }
            CaptchaVerificationState.OnGoing -> {
                isCaptchaShown = true
            }
            CaptchaVerificationState.Validated -> {
                // phoneNumber is read when validation succeeds, so the number sent includes any
                // edits made while the captcha dialog was open.
                onWalletEvent(SendVerificationCode(phoneNumber))
                // Starts the countdown effect above, so the button reads 60s, then 59s, down to
                // Resend.
                timer = 60
                isCountingDown = true
                isCaptchaShown = false
            }

            is CaptchaVerificationState.ValidationFailed -> {
                isCaptchaShown = false
            }
        }
    }

    // Messages are drawn above the form
    when (walletResult) {
        null -> {
        }
        is AccountRequestResult.Success -> {
            // zIndex 2 and a 200dp top padding place the message over the form instead of pushing
            // it down.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(2f)
                    .padding(start = 14.dp, top = 200.dp, end = 14.dp)
            ) {
                ErrorMessage(walletResult.message)
            }
            // Keyed on the result, so navigation happens once per distinct Success rather than on
            // every recomposition; Uri.encode keeps the link inside a single route segment.
            LaunchedEffect(walletResult) {
                navController.navigate("web/verification/${Uri.encode(H5Link.Account_GcashBand)}")
            }
        }
        is Failed -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(2f)
                    .padding(start = 14.dp, top = 200.dp, end = 14.dp)
            ) {
                ErrorMessage(walletResult.errorMessage)
            }
            // The effect is keyed on Unit, so the wait starts when this branch enters composition.
            // After two seconds, ResetCaptcha lets the owner clear walletResult, which removes the
            // message.
            LaunchedEffect(Unit) {
                delay(2000L)
                onWalletEvent(ResetCaptcha)
            }
        }
        is FaceCapture -> {
            LaunchedEffect(walletResult) {
                // Navigates once per distinct FaceCapture result, carrying its clientCfg and
                // accountType in the typed route.
                navController.navigate(H5FaceCaptureRoute(walletResult.clientCfg, walletResult.accountType))
            }
        }
        // ValidationPassed shows nothing and does not navigate.
        ValidationPassed -> {
        }
    }

    // Both brushes follow the same length check as the click guard, so the button is highlighted
    // exactly when it is enabled; a gradient of two equal colors gives a solid fill.
    val buttonBrush = Brush
        .linearGradient(
            if (phoneNumber.length == 11)
                listOf(Color_FFD17C, Color_FF9F40)
            else
                listOf(LightGray, LightGray)
        )
    val buttonBorderBrush = Brush
        .linearGradient(
            if (phoneNumber.length == 11)
                listOf(Color_FFBA59, Color_FF8737)
            else
                listOf(Color_6B6676, Color_6B6676)
        )

    Surface(modifier = Modifier
            .fillMaxSize()
            .background(Color_252328)) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // No input filtering is applied: phoneNumber holds whatever is typed, and only its
            // length gates the button.
            OutlinedTextField(
                value = phoneNumber,
                onValueChange = { phoneNumber = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { isPhoneFocused = it.isFocused }
            )
            OutlinedTextField(
                value = verificationCode,
                onValueChange = { verificationCode = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { isCodeFocused = it.isFocused }
            )
            if (otpError.isNotEmpty()) {
                Text(text = otpError)
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(buttonBrush)
                    .border(1.dp, buttonBorderBrush, RectangleShape)
                    // An 11-digit number asks for the captcha; the code is sent once it is solved.
                    .clickable(enabled = phoneNumber.length == 11) { onCaptchaIntent(CaptchaIntent.GenerateCaptcha) }
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                // During a countdown the label shows the seconds left, for example 42s; otherwise
                // it reads Send before the first request and Resend afterwards.
                Text(text = if (isCountingDown) "${timer}s" else buttonText)
            }
            // Shown while the captcha is OnGoing; closing it resets the captcha.
            if (isCaptchaShown) {
                // Dismissing sends ResetState instead of hiding the dialog, because isCaptchaShown
                // changes only in the state effect above; the dialog closes once state moves away
                // from OnGoing.
                CustomDialog("Please Verify", { onCaptchaIntent(CaptchaIntent.ResetState) }, false) {
                    CaptchaContentLambda(model, onCaptchaIntent).invoke()
                }
            }
        }
    }
}

/**
 * Uses the stateless overload with no wallet outcome, so no message appears and no navigation
 * runs.
 */
@Preview
@Composable
fun LinkGCashScreenPreview() {
    LinkGCashScreen(
        navController = rememberNavController(),
        walletResult = null,
        onWalletEvent = {}
    )
}
