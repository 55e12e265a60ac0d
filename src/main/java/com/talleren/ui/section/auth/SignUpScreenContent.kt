/*
 * Builds the sign-up screen in Compose: a mobile number field, an SMS code field with a send
 * button and a 60-second countdown, a terms checkbox, a Sign Up button, and Google and Facebook
 * login. Remembered local state decides which controls are enabled, and user actions become
 * intents sent to AuthenticationViewModel. Its resultState is collected and mapped to an error
 * banner, a progress spinner, or, on Validation, calls to onAuthState, HomeViewModel and
 * MainViewModel. A login intent goes out only once the terms are accepted; otherwise pending-login
 * flags are set and TipsDialog is shown, and its confirm handler resumes the pending login.
 */
package com.talleren.ui.section.auth

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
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
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.Color_37333E
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.Color_FFB754
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.feature.support.ZohoManager
import com.talleren.designsystem.components.FlexibleTextField
import app.login.AuthStateLoading
import app.login.Error
import app.login.Success
import app.login.Validation
import com.talleren.viewmodel.AuthenticationViewModel
import app.login.LoginByGmail
import com.talleren.viewmodel.HomeViewModel
import home.HomeIntent
import app.login.GmailLoginRefresh
import app.login.LogInByFacebook
import app.login.ValidateOtp
import app.login.ValidateSmsCode
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import com.talleren.designsystem.utils.formatMobileNumber

/**
 * The screen holds all form state itself, and callers only see it through the callbacks. onSignIn
 * receives true, the current mobile validity flag, and the raw mobile and code strings.
 * googleClientId is passed unchanged into every LoginByGmail intent. The lint suppression covers
 * the read of screenHeightDp below.
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun SignUpScreen(
    homeViewModel: HomeViewModel = koinViewModel(), mainViewModel: MainViewModel = koinViewModel(),
    onAuthState: (Boolean) -> Unit = {},
    onTermsChecked: (Boolean) -> Unit = {},
    googleClientId: String = "",
    onSignIn: (Boolean, Boolean, String, String) -> Unit = { _, _, _, _ -> },
    forceTermsChecked: Boolean = false,
    termsClicked: () -> Unit,
    privacyClicked: () -> Unit
) {
    // Captured here so the click lambdas can pass it into the LoginByGmail and ValidateOtp
    // intents.
    val localContext = LocalContext.current

    //Mobile number text field
    val mobileNumber = remember { mutableStateOf("") }
    // The mobile selection is moved to the end of the text after each accepted edit, so the caret
    // follows the reformatted number.
    val mobileSelection = remember { mutableStateOf(TextRange(0, 0)) }
    val verificationSelection = remember { mutableStateOf(TextRange(0, 0)) }
    val verificationFocusRequester = remember { FocusRequester() }

    // 记录输入框是否获取焦点
    val isFocused = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    //Verification text field
    val verificationCode = remember { mutableStateOf("") }
    // Set to true by the send-code click, which moves the focus flag from the mobile field to the
    // code field.
    val isVerificationFocused = remember { mutableStateOf(false) }

    val scrollState = rememberScrollState()
    // Starts at 60, which lies outside the 1..59 ticking range, so the first effect run only
    // enables sending. The send click sets 59 to start the ticking.
    val countdown = remember { mutableIntStateOf(60) }
    val isVerificationEnabled = remember { mutableStateOf(true) }
    // Starts false and becomes true as soon as the countdown effect first runs with 60.
    val isSendOTPEnabled = remember { mutableStateOf(false) }
    // Serves both as the code field's supporting text and as a gate, because a Validation result
    // only reports login while it is empty.
    val verificationError = remember { mutableStateOf("") }
    // While true, TipsDialog is composed. Every terms-gated login path sets it when the terms are
    // not yet accepted.
    val isAnimating = remember { mutableStateOf(false) }
    val isTermsChecked = remember { mutableStateOf(false) }
    // Recomputed in both field callbacks, so it is true only when the mobile and the code are both
    // non-empty.
    val isSignUpEnabled = remember { mutableStateOf(false) }
    // Set to false only by a Sign Up click with a mobile that is not 13 characters long. Any
    // accepted edit of the mobile sets it back to true.
    val isMobileValid = remember { mutableStateOf(true) }

    val authViewmodel: AuthenticationViewModel = koinViewModel()
    // Collected as Compose State, so each new result recomposes the body and runs the when block
    // below again.
    val authState = authViewmodel.resultState.collectAsState()
    // These two flags record which social login is waiting for the terms, and TipsDialog's confirm
    // reads them to pick what to resume.
    val isFacebookLoginClicked = remember { mutableStateOf(false) }
    val isGoogleLoginClicked = remember { mutableStateOf(false) }

    // This is 10% of the screen height in dp, as a Double. For example, an 800 dp screen gives
    // 80.0, and the card below then gets 200 dp of top padding.
    val screenHeight = LocalConfiguration.current.screenHeightDp * 0.1

    // This runs on every recomposition, so while forceTermsChecked is true, unticking the terms box is
    // undone the next time the body recomposes.
    if (forceTermsChecked) {
        isTermsChecked.value = true
    }

    // Only confirm accepts the terms. It then starts a pending Google login, leaves a pending
    // Facebook login to its result callback, or else validates the OTP with the current mobile and code.
    // Cancel and agree just close the dialog, while dismiss also reports onTermsChecked(true).
    if (isAnimating.value) {
        TipsDialog(
            onAgree = {
                isAnimating.value = false
                isTermsChecked.value = true
                if (isGoogleLoginClicked.value) {
                    // Cleared before the intent is sent, so a later confirm does not start the
                    // Google login again.
                    isGoogleLoginClicked.value = false
                    authViewmodel.handleIntent(LoginByGmail(localContext, googleClientId))
                } else if (!isFacebookLoginClicked.value) {
                    authViewmodel.handleIntent(
                        ValidateOtp(localContext, verificationCode.value, mobileNumber.value)
                    )
                }
            },
            onCancel = {
                isAnimating.value = false
            },
            onDismiss = {
                isAnimating.value = false
            },
            onTermsAndPrivacyClick = {
                onTermsChecked(true)
                isAnimating.value = false
            }
        )
    }

    // Keyed on Unit, so GmailLoginRefresh is sent once when the screen enters composition and not
    // on recompositions.
    LaunchedEffect(Unit) {
        authViewmodel.handleIntent(GmailLoginRefresh)
    }

    // This is evaluated during composition, so each branch runs again whenever the body recomposes
    // while that state holds, except the Validation work, which runs once per new state.
    when (val state = authState.value) {
        is Error -> {
            // zIndex 2 draws the banner above the form Column, which is otherwise drawn later and
            // would cover it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(2f)
                    .padding(start = 14.dp, top = 100.dp, end = 14.dp)
            ) {
                ErrorMessage(message = state.message)
            }
        }

        AuthStateLoading -> {
            Log.d("SignUpScreenContent", "AuthStateLoading")
        }

        is Success -> {
            Log.d("SignUpScreenContent", "Success")
        }

        is Validation -> {
            // The flags are read when the effect starts. Ticking the terms after a Validation
            // state has arrived therefore does not fire onAuthState for that state.
            LaunchedEffect(state) {
                Log.d("SignUpScreenContent", "Validation")
                // onAuthState(true) and the ListState intent happen only when the terms are accepted
                // and no verification error is showing. GetById below is requested in every Validation
                // pass regardless.
                if (isTermsChecked.value && verificationError.value.isEmpty()) {
                    onAuthState(true)
                    homeViewModel.handleIntent(HomeIntent.NewLogin)
                }

                mainViewModel.processIntent(MainIntent.GetById)
            }
        }
    }

    //SendOTP: Counting down
    LaunchedEffect(key1 = countdown.intValue) {
        // Trace: the send click sets 59, and each run waits one second and decrements, which
        // re-keys the effect. At 1 the run decrements to 0. The run for 0 falls into the else
        // branch and re-enables sending, so sending stays disabled for about 59 seconds.
        if (countdown.intValue in 1..59) {
            delay(1000) // 等待1秒
            countdown.intValue-- // 更新倒计时值
            isSendOTPEnabled.value = false  // 禁止点击 send code
        } else {
            isVerificationEnabled.value = true // 启用验证码编辑
            isSendOTPEnabled.value = true // 启用点击 send code
        }
    }


    // The outer Column carries the 40 dp top inset, and only the inner Column scrolls.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(top = 40.dp)
    ) {
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            Box(modifier = Modifier.fillMaxSize()) {
                // The image is shifted up 40 dp, matching the outer padding, and drawn unscaled.
                // The card Box that follows in the same Box is drawn over it.
                Image(
                    painter = painterResource(2131755106),
                    contentDescription = null,
                    modifier = Modifier.offset(y = (-40).dp),
                    contentScale = ContentScale.None
                )

                // The card's top padding grows with the screen height (see screenHeight), so the
                // form starts below the image on taller screens.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = (screenHeight + 120).dp, bottom = 12.dp)
                        .padding(horizontal = 14.dp)
                        .background(
                            Brush.verticalGradient(
                                listOf(Color_252328.copy(alpha = 0.5f), Color_252328)
                            ),
                            RoundedCornerShape(24.dp)
                        )
                        .border(1.dp, Color_37333E, RoundedCornerShape(24.dp))
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(vertical = 20.dp)
                    ) {

                        GZWordCommonText(
                            text = "Sign Up",
                            fontFamily = openSansBoldFont,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp
                            ),
                            modifier = Modifier.padding(start = 20.dp, bottom = 14.dp)
                        )

                        FlexibleTextField(
                            modifier = Modifier.padding(horizontal = 14.dp),
                            value = mobileNumber.value,
                            onValueChange = { newValue ->
                                val formatted = formatMobileNumber(newValue)
                                if (formatted.length <= 13) {
                                    isMobileValid.value = true
                                    mobileNumber.value = formatted
                                    mobileSelection.value = TextRange(formatted.length, formatted.length)
                                    // This reads mobileNumber after the assignment above, so it
                                    // reflects the new number.
                                    isSignUpEnabled.value =
                                        verificationCode.value.isNotEmpty() && mobileNumber.value.isNotEmpty()
                                }
                            },
                            placeholder = "Begin with 09xx xxx xxxx",
                            icon = 2131231204,
                            isFocused = isFocused.value,
                            onFocusChanged = {
                                isFocused.value = it
                            },
                            selection = mobileSelection.value,
                            onSelectionChange = { mobileSelection.value = it },
                            focusRequester = focusRequester,
                            isMobileNumber = true,
                            supportingText = "Please enter the correct mobile",
                            isValid = isMobileValid.value
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        // Unlike the mobile field, the code field applies no formatting and no
                        // length limit to its input.
                        FlexibleTextField(
                            modifier = Modifier.padding(horizontal = 14.dp),
                            value = verificationCode.value,
                            onValueChange = {
                                verificationCode.value = it
                                isSignUpEnabled.value =
                                    verificationCode.value.isNotEmpty() && mobileNumber.value.isNotEmpty()
                            },
                            placeholder = "Verification Code",
                            icon = 2131231205,
                            trailingContent = {
                                AuthSendButton(
                                    text = mobileNumber.value,
                                    countdown = countdown,
                                    enabled = isSendOTPEnabled.value,
                                    onClick = {
                                        isFocused.value = false
                                        isVerificationEnabled.value = true
                                        isVerificationFocused.value = true
                                        countdown.intValue = 59
                                        authViewmodel.handleIntent(ValidateSmsCode(mobileNumber.value))
                                    }
                                )
                            },
                            isFocused = isVerificationFocused.value,
                            onFocusChanged = {
                                isVerificationFocused.value = it
                                verificationError.value = ""
                            },
                            selection = verificationSelection.value,
                            onSelectionChange = { verificationSelection.value = it },
                            focusRequester = verificationFocusRequester,
                            isMobileNumber = false,
                            enabled = isVerificationEnabled.value,
                            supportingText = verificationError.value
                        )

                        // Opens the support chat through the support manager's singleton and does
                        // not touch the form state.
                        NoCodeReceived(
                            modifier = Modifier.padding(end = 14.dp),
                            onClick = {
                                ZohoManager.getInstance().showZohoChat()
                            }
                        )

                        Box {
                            // Click order: the mobile length check comes first and returns early.
                            // The OTP is then sent only if the terms are accepted. Finally, either
                            // the empty-code error is set or, with the terms not accepted, the
                            // dialog is opened.
                            AuthButton(
                                modifier = Modifier.padding(horizontal = 14.dp),
                                enabled = isSignUpEnabled.value,
                                text = "Sign Up",
                                onClick = {
                                    if (mobileNumber.value.length != 13) {
                                        isMobileValid.value = false
                                        return@AuthButton
                                    }
                                    isMobileValid.value = true

                                    if (isTermsChecked.value) {
                                        authViewmodel.handleIntent(
                                            ValidateOtp(localContext, verificationCode.value, mobileNumber.value)
                                        )
                                    }
                                    if (verificationCode.value.isEmpty()) {
                                        verificationError.value = "Please enter the verification code"
                                    } else if (!isTermsChecked.value) {
                                        verificationError.value = ""
                                        // Clearing both flags makes TipsDialog's confirm take the
                                        // OTP branch instead of resuming a stale social login.
                                        isGoogleLoginClicked.value = false
                                        isFacebookLoginClicked.value = false
                                        isAnimating.value = true
                                    }
                                }
                            )
                            // The spinner is centered over the button for as long as the auth
                            // state is AuthStateLoading.
                            if (authState.value is AuthStateLoading) {
                                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                            }
                        }

                        AuthTermsOfUseSection(
                            modifier = Modifier.padding(start = 8.dp),
                            checked = isTermsChecked.value,
                            onCheckedChange = {
                                isTermsChecked.value = it
                            },
                            onTermsClick = termsClicked,
                            onPrivacyClick = privacyClicked
                        )

                        Row(modifier = Modifier.padding(start = 20.dp, top = 32.dp)) {
                            Text(
                                text = "Already have an account ? ",
                                style = TextStyle(color = Color_7D7888, fontSize = 12.sp)
                            )
                            GZWordCommonText(
                                text = "Sign in ",
                                style = TextStyle(
                                    color = Color_FFB754,
                                    fontSize = 12.sp,
                                    fontFamily = openSansBoldFont
                                ),
                                modifier = Modifier
                                    .padding(start = 2.dp)
                                    .clickable {
                                        // This runs regardless of the terms, so the caller can
                                        // carry the entered mobile and code over to sign-in.
                                        onSignIn(
                                            true,
                                            isMobileValid.value,
                                            mobileNumber.value,
                                            verificationCode.value
                                        )
                                    }
                            )
                        }

                        // Positional arguments in order: terms flag, Facebook pending flag, Google
                        // click, terms link, Facebook click, Facebook result, privacy link.
                        SignUpBottomSection(
                            isTermsChecked.value,
                            isFacebookLoginClicked.value,
                            {
                                // The Google login starts only with the terms accepted. Otherwise
                                // the flag is set and the terms dialog is shown instead.
                                isGoogleLoginClicked.value = !isTermsChecked.value
                                // Trace with the terms unchecked: the Google flag becomes true, no
                                // intent is sent, and the dialog opens. Its confirm then clears
                                // the flag and sends LoginByGmail.
                                if (isTermsChecked.value) {
                                    authViewmodel.handleIntent(LoginByGmail(localContext, googleClientId))
                                }
                                isAnimating.value = !isTermsChecked.value
                            },
                            termsClicked,
                            {
                                // The flag is set on every click, but the dialog opens only if the
                                // terms are not accepted. The login itself is sent from the result
                                // lambda below.
                                isFacebookLoginClicked.value = true
                                isAnimating.value = !isTermsChecked.value
                            },
                            { fbId, name, profilePicUrl ->
                                if (isTermsChecked.value) {
                                    authViewmodel.handleIntent(LogInByFacebook(fbId, name, profilePicUrl))
                                    isFacebookLoginClicked.value = false
                                }
                            },
                            privacyClicked
                        )
                    }
                }
            }
        }
    }
}
