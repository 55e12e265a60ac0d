/*
 * Renders the mobile-number sign-in form, turns its taps into intents for AuthenticationViewModel,
 * and reacts to that view model's resultState. Field values, focus, the terms checkbox and which
 * social login is waiting are all held in remembered state inside SignInScreen. Every button
 * callback reads and writes those holders directly. A sign-in attempt goes out at once when the
 * terms box is checked; otherwise TipsDialog opens, and its confirm callback checks the box and
 * resumes whichever login was waiting. A countdown effect gates the send-code button, and a
 * Validation result makes the screen notify HomeViewModel and MainViewModel.
 */
package com.talleren.ui.section.auth

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavHostController
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.api.AppBizEnvi
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.feature.support.ZohoManager
import com.talleren.designsystem.components.FlexibleTextField
import app.login.GmailLoginRefresh
import app.login.LogInByFacebook
import app.login.LoginByGmail
import app.login.ValidateOtp
import app.login.ValidatePassword
import app.login.ValidateSmsCode
import app.login.AuthStateLoading
import app.login.Error
import app.login.Success
import app.login.Validation
import com.talleren.viewmodel.AuthenticationViewModel
import home.HomeIntent
import com.talleren.viewmodel.HomeViewModel
import com.talleren.designsystem.utils.formatMobileNumber
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel

/**
 * The initial* values and isMobileCorrect are read only when the remembered state is first
 * created, so later changes to these arguments do not reach the fields. onAuthState is only ever
 * called with true, and onTermsChecked is called only from the TipsDialog's fourth callback.
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun SignInScreen(
    navController: NavHostController,
    homeViewModel: HomeViewModel = koinViewModel(),
    mainViewModel: MainViewModel = koinViewModel(),
    initialMobileNumber: String = "",
    initialVerificationCode: String = "",
    googleClientId: String = "",
    onTermsChecked: (Boolean) -> Unit = {},
    onAuthState: (Boolean) -> Unit = {},
    forceTermsChecked: Boolean = false,
    isMobileCorrect: Boolean = false,
    onBack: () -> Unit = {},
    onTermsClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
) {
    // Passed into the ValidatePassword, ValidateOtp and LoginByGmail intents.
    val context = LocalContext.current

    val mobileNumber = remember { mutableStateOf(initialMobileNumber) }
    // Cursor range of the mobile field; each accepted edit moves it to the end of the formatted
    // text.
    val selection = remember { mutableStateOf(TextRange(0, 0)) }
    val isFocused = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val verificationCode = remember { mutableStateOf(initialVerificationCode) }
    val secretSelection = remember { mutableStateOf(TextRange(0, 0)) }
    val secretFocusRequester = remember { FocusRequester() }
    val isVerificationFocused = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    val password = remember { mutableStateOf("") }
    val isPasswordFocused = remember { mutableStateOf(false) }
    // Starts at 60, which lies outside 1..59, so on first composition the countdown effect takes
    // its else branch and enables the send-code button without waiting.
    val countdown = remember { mutableIntStateOf(60) }
    val isVerificationEnabled = remember { mutableStateOf(true) }
    val isSendOTPEnabled = remember { mutableStateOf(false) }
    // Shown as supporting text under the password or code field. A non-empty value also stops the
    // Validation branch from calling onAuthState.
    val errorMessage = remember { mutableStateOf("") }
    // Set when a login is attempted with the terms box unchecked; while it is true, TipsDialog is
    // composed.
    val showTipsDialog = remember { mutableStateOf(false) }
    val isTermsChecked = remember { mutableStateOf(false) }
    // true: sign in with password, false: sign in with verification code
    val isPasswordLogin = remember { mutableStateOf(false) }
    // Records that the Facebook button was tapped. It stays true until a Gmail tap, a dialog
    // dismissal, or a Facebook result with the box checked clears it.
    val isFacebookLoginPending = remember { mutableStateOf(false) }
    // True only while a Gmail login waits for the dialog's confirm; the confirm branch that
    // launches it clears it again.
    val isSocialLoginPending = remember { mutableStateOf(false) }
    // Recomputed only inside the field callbacks, from the mobile field plus whichever secret
    // field is being edited.
    val isSignInEnabled = remember { mutableStateOf(false) }
    // Starts from isMobileCorrect. Any accepted edit to the mobile field sets it true, and a Sign In
    // tap with a wrong-length number sets it false.
    val isMobileNumberValid = remember { mutableStateOf(isMobileCorrect) }

    // Obtained from Koin here rather than passed in, unlike the other two view models.
    val authViewmodel: AuthenticationViewModel = koinViewModel()
    // Each emission recomposes the screen and re-runs the when block below.
    val authState = authViewmodel.resultState.collectAsState()

    // Read through LocalConfiguration, which the SuppressLint on SignInScreen covers.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // This is 10% of the screen height in dp. For an 800 dp screen it gives 80.0, so the
    // title's top padding becomes 240 dp.
    val tenPercentOfScreenHeight = screenHeight * 0.1

    // While forceTermsChecked is true, every recomposition forces the terms box back to checked,
    // so unchecking it does not stick.
    if (forceTermsChecked) {
        isTermsChecked.value = true
    }

    // The four callbacks are positional: confirm, two dismiss paths and a terms report.
    if (showTipsDialog.value) {
        TipsDialog(
            {
                // Confirming checks the box, then resumes the attempt that opened the dialog. For
                // example, in code login with the terms unchecked and a code entered, tapping Sign
                // In gives an empty message, so the dialog opens; confirm then lands in the second
                // branch and sends ValidateOtp. With the Facebook flag set, no branch runs and the
                // flag stays true for SignInBottomSection.
                showTipsDialog.value = false
                isTermsChecked.value = true
                if (isPasswordLogin.value && !isSocialLoginPending.value && !isFacebookLoginPending.value) {
                    authViewmodel.handleIntent(
                        ValidatePassword(context, password.value, mobileNumber.value)
                    )
                } else if (!isPasswordLogin.value && !isSocialLoginPending.value && !isFacebookLoginPending.value) {
                    authViewmodel.handleIntent(
                        ValidateOtp(context, verificationCode.value, mobileNumber.value)
                    )
                } else if (isSocialLoginPending.value && !isFacebookLoginPending.value) {
                    authViewmodel.handleIntent(LoginByGmail(context, googleClientId))
                    // Cleared after firing, so a later confirm from a Sign In tap falls to the
                    // password or code branch instead of Gmail.
                    isSocialLoginPending.value = false
                }
            },
            {
                // Both dismiss paths drop any waiting social login but leave the terms box as it
                // was.
                showTipsDialog.value = false
                isFacebookLoginPending.value = false
                isSocialLoginPending.value = false
            },
            {
                showTipsDialog.value = false
                isFacebookLoginPending.value = false
                isSocialLoginPending.value = false
            },
            {
                // Reports acceptance to the caller but does not set isTermsChecked itself.
                onTermsChecked(true)
                showTipsDialog.value = false
            },
        )
    }

    // Keyed on Unit, so GmailLoginRefresh is sent once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        authViewmodel.handleIntent(GmailLoginRefresh)
    }

    // Restarts every time countdown changes, so each tick schedules the next one. Trace: the send
    // button sets 59; after one second it becomes 58, and so on down to 1, after which it becomes
    // 0. The run with 0 misses 1..59 and re-enables both the code field and the send button, about
    // 59 seconds after the tap.
    LaunchedEffect(key1 = countdown.intValue, block = {
        if (countdown.intValue in 1..59) {
            delay(1000L)
            countdown.intValue -= 1
            // Re-applied on each tick to keep the send button disabled for the whole countdown.
            isSendOTPEnabled.value = false
        } else {
            isVerificationEnabled.value = true
            isSendOTPEnabled.value = true
        }

    })


    // Only Error draws anything here; for AuthStateLoading the spinner is drawn on the Sign In
    // button further down.
    when (authState.value) {
        is Error -> Box(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(2f)
                .padding(start = 14.dp, top = 100.dp, end = 14.dp)
        ) {
            // The Box holding this message is a sibling placed before the form. Its zIndex of 2f
            // draws it above lower-indexed siblings in the same parent, and it stays while
            // resultState is Error.
            ErrorMessage(
                message = (authState.value as Error).message
            )
        }

        AuthStateLoading -> {
            Log.d("SignInScreenContent", "AuthStateLoading")

        }

        is Success -> {
            Log.d("SignInScreenContent", "Success")
        }

        is Validation -> {
            // The intents below are sent once each time a new Validation state arrives.
            Log.d("SignInScreenContent", "Validation: ${(authState.value as Validation).data}")

            LaunchedEffect(authState.value) {
                // Login is reported to the caller and HomeViewModel only when the box is checked
                // and no field error is showing.
                if (isTermsChecked.value && errorMessage.value.isEmpty()) {
                    onAuthState(true)
                    homeViewModel.handleIntent(HomeIntent.NewLogin)
                }

                // Sent on every Validation, whether or not the check above passed.
                mainViewModel.processIntent(MainIntent.GetById)
            }

        }
    }

    // Its 40 dp top padding is matched by the image's -40 dp offset, so the image is drawn from
    // the top edge of this Box.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .padding(top = 40.dp),
        contentAlignment = Alignment.Center
    ) {
        // The password and code fields, never shown together, share one selection state and one
        // FocusRequester; the mobile field has its own.
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            // Stacks the image and the form Column on top of each other; the title's top padding
            // pushes the form down over the image.
            Box(modifier = Modifier.fillMaxSize()) {
                Image(
                    painter = painterResource(id = 2131755102),
                    contentDescription = null,
                    modifier = Modifier.offset(y = (-40).dp),
                    contentScale = ContentScale.FillWidth
                )

                Column(modifier = Modifier.padding(start = 14.dp, top = 0.dp, end = 14.dp, bottom = 14.dp)) {
                    GZWordCommonText(
                        text = "Sign In",
                        fontFamily = openSansBoldFont,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp
                        ),
                        modifier = Modifier.padding(top = (tenPercentOfScreenHeight + 160).dp, bottom = 12.dp)
                    )

                    // Formats each edit with formatMobileNumber and drops any result longer than
                    // 13 characters, leaving the previous value in place. Accepted edits move the
                    // cursor to the end, because formatting can insert characters and the old
                    // cursor would land mid-number.
                    FlexibleTextField(
                        value = mobileNumber.value,
                        placeholder = "Begin with 09xx xxx xxxx",
                        onValueChange = { newValue ->
                            val formattedValue = formatMobileNumber(phoneNumber = newValue)
                            Log.d("SignInScreen", "formattedValue: $formattedValue")
                            if (formattedValue.length <= 13) {
                                isMobileNumberValid.value = true
                                mobileNumber.value = formattedValue
                                selection.value = TextRange(formattedValue.length, formattedValue.length)
                                // Either secret counts here, which works because switching modes
                                // clears the inactive one.
                                isSignInEnabled.value =
                                    (password.value.isNotEmpty() || verificationCode.value.isNotEmpty()) &&
                                        mobileNumber.value.isNotEmpty()
                            }
                        },
                        icon = 2131231204,
                        isFocused = isFocused.value,
                        onFocusChanged = { isFocused.value = it },
                        selection = selection.value,
                        onSelectionChange = { selection.value = it },
                        focusRequester = focusRequester,
                        isMobileNumber = true,
                        supportingText = "Please enter the correct mobile",
                        isValid = isMobileNumberValid.value,
                    )

                    Spacer(modifier = Modifier.fillMaxWidth().height(8.dp))

                    // Only one secret field is composed at a time, chosen by isPasswordLogin.
                    if (isPasswordLogin.value) {

                        // Has no formatting or length limit; the enabled state here depends only
                        // on the password and the mobile number.
                        FlexibleTextField(
                            value = password.value,
                            placeholder = "Sign In Password",
                            onValueChange = {
                                password.value = it
                                isSignInEnabled.value =
                                    password.value.isNotEmpty() && mobileNumber.value.isNotEmpty()
                            },
                            icon = 2131231205,
                            isFocused = isPasswordFocused.value,
                            onFocusChanged = { isPasswordFocused.value = it },
                            selection = secretSelection.value,
                            onSelectionChange = { secretSelection.value = it },
                            focusRequester = secretFocusRequester,
                            isMobileNumber = false,
                            supportingText = errorMessage.value,
                            isPassword = true,
                        )


                    } else {
                        // Its enabled flag follows isVerificationEnabled, and any focus change on
                        // it clears errorMessage. The send-code button sits in its trailing slot.
                        FlexibleTextField(
                            value = verificationCode.value,
                            placeholder = "Verification Code",
                            onValueChange = {
                                verificationCode.value = it
                                isSignInEnabled.value =
                                    verificationCode.value.isNotEmpty() && mobileNumber.value.isNotEmpty()
                            },
                            icon = 2131231205,
                            trailingContent = {
                                SignInSendOtpButton(
                                    countdown = countdown,
                                    isSendOTPEnabled = isSendOTPEnabled,
                                    isFocused = isFocused,
                                    isVerificationEnabled = isVerificationEnabled,
                                    isVerificationFocused = isVerificationFocused,
                                    mobileNumber = mobileNumber,
                                    authViewmodel = authViewmodel
                                )
                            },
                            isFocused = isVerificationFocused.value,
                            onFocusChanged = {
                                isVerificationFocused.value = it
                                errorMessage.value = ""
                            },
                            selection = secretSelection.value,
                            onSelectionChange = { secretSelection.value = it },
                            focusRequester = secretFocusRequester,
                            isMobileNumber = false,
                            enabled = isVerificationEnabled.value,
                            supportingText = errorMessage.value,
                        )

                    }

                    // Hidden in password mode. The state holder itself, not its value, is handed
                    // to onHelpClicked.
                    if (!isPasswordLogin.value) {
                        NoCodeReceived(
                            text = "No Code Received?",
                            onClick = { onHelpClicked(onBack, navController, isPasswordLogin) }
                        )
                    }

                    // Stacks the button and, while loading, a centered spinner over it.
                    Box(modifier = Modifier) {
                        // The click runs in order. First, a mobile length other than 13 marks the
                        // field invalid and returns without touching errorMessage or the dialog.
                        // Next, a checked box with the active secret filled sends the matching
                        // intent. Last, errorMessage names any missing secret, and the dialog
                        // opens only when the box is unchecked and nothing is missing. Example: in
                        // password mode with the box checked and the password empty, no intent is
                        // sent, the message reads 'Please enter the password', and no dialog
                        // opens.
                        AuthButton(
                            enabled = isSignInEnabled.value,
                            text = "Sign In",
                            onClick = {
                                Log.d("SignInScreen", "AuthButton: Clicked")
                                if (mobileNumber.value.length != 13) {
                                    isMobileNumberValid.value = false
                                    return@AuthButton
                                }
                                isMobileNumberValid.value = true

                                if (isTermsChecked.value &&
                                    (if (isPasswordLogin.value) password.value else verificationCode.value).isNotEmpty()
                                ) {
                                    // The terms are checked on this path, so the dialog below
                                    // stays closed and this is the only send for this tap.
                                    when (isPasswordLogin.value) {
                                        true -> authViewmodel.handleIntent(
                                            ValidatePassword(context, password.value, mobileNumber.value)
                                        )

                                        false -> authViewmodel.handleIntent(
                                            ValidateOtp(context, verificationCode.value, mobileNumber.value)
                                        )
                                    }
                                }

                                val message = if (isPasswordLogin.value && password.value.isEmpty()) {
                                    "Please enter the password"
                                } else if (!isPasswordLogin.value && verificationCode.value.isEmpty()) {
                                    "Please enter the verification code"
                                } else {
                                    ""
                                }
                                errorMessage.value = message
                                showTipsDialog.value = !isTermsChecked.value && message.isEmpty()
                            },

                        )

                        // Reads resultState directly, so the spinner appears for every
                        // AuthStateLoading, whichever path sent the intent.
                        if (authState.value is AuthStateLoading) {
                            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                        }
                    }

                    // Ticking the box only changes local state; onTermsChecked is not called from
                    // here.
                    AuthTermsOfUseSection(
                        checked = isTermsChecked.value,
                        onCheckedChange = { isChecked -> isTermsChecked.value = isChecked },
                        onTermsClick = onTermsClick,
                        onPrivacyClick = onPrivacyClick
                    )

                    // Names the mode a tap would switch to, not the current one.
                    val switchLoginText = if (isPasswordLogin.value) "Verification Code" else "Password"

                    // The arguments are positional: terms state, Facebook flag, switch label, two
                    // link callbacks, then Gmail tap, Facebook tap, Facebook result and mode
                    // switch.
                    SignInBottomSection(
                        isTermsChecked.value,
                        isFacebookLoginPending.value,
                        switchLoginText,
                        onTermsClick,
                        onPrivacyClick,
                        {
                            // Gmail tap: with the box checked it logs in at once. Otherwise it
                            // marks Gmail as waiting and opens the dialog, whose confirm launches
                            // it.
                            isFacebookLoginPending.value = false
                            isSocialLoginPending.value = !isTermsChecked.value
                            if (isTermsChecked.value) {
                                authViewmodel.handleIntent(LoginByGmail(context, googleClientId))
                            }
                            showTipsDialog.value = !isTermsChecked.value
                        },
                        {
                            isSocialLoginPending.value = false
                            // A Facebook tap sets the flag even with the box checked; the dialog
                            // opens only when the box is unchecked.
                            isFacebookLoginPending.value = true
                            showTipsDialog.value = !isTermsChecked.value
                        },
                        { fbId, name, profilePicUrl ->
                            when (isTermsChecked.value) {
                                true -> {
                                    authViewmodel.handleIntent(LogInByFacebook(fbId, name, profilePicUrl))
                                    isFacebookLoginPending.value = false
                                }

                                // A Facebook result with the box unchecked is dropped, and the
                                // flag stays set.
                                false -> {}
                            }
                        },
                        {
                            // Switching clears the secret of the mode being left, so the check in
                            // the mobile field's callback only ever sees the active secret.
                            isPasswordLogin.value = !isPasswordLogin.value
                            if (isPasswordLogin.value) {
                                verificationCode.value = ""
                            } else {
                                password.value = ""
                            }
                        },
                    )
                }
            }
        }
    }
}

// "No Code Received?": in password login it opens the change-password web page, otherwise the support chat.
fun onHelpClicked(onBack: () -> Unit, navController: NavHostController, isPasswordLogin: MutableState<Boolean>) {
    // Password mode leaves this screen first, then opens the change-password page through the web
    // route.
    if (isPasswordLogin.value) {
        onBack()
        // The full URL is passed through Uri.encode so its slashes stay inside one route argument
        // instead of splitting the route.
        navController.navigate(
            "web/verification/" +
                Uri.encode(AppBizEnvi.baseURL + "/account/change-password")
        )
    } else {
        // Opens the support chat; no navigation happens on this path.
        ZohoManager.getInstance().showZohoChat()
    }
}
