/*
 * Renders the body of an authentication sheet by choosing a sign-up or sign-in screen from the
 * shared authType state. It wires callbacks that write back into the same MutableState holders and
 * send MainViewModel intents. Sign-up hands the mobile number and verification code to sign-in by
 * filling three states and then setting authType to SIGN_IN, so the next composition takes the
 * other branch. Either screen's auth callback clears authType, so the following pass falls into
 * the null branch and rebuilds signInState from mainState.
 */
package com.talleren.ui.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.ui.section.auth.SignInScreen
import com.talleren.ui.section.auth.SignUpScreen
import com.talleren.viewmodel.HomeViewModel
import login.PostLoginTask
import R.DebugLogger
import app.login.ThirdPartyIds

/**
 * Every constructor state is owned by the caller, so writes made here also recompose any other
 * reader of those states.
 */
internal class AuthSheetContent(
    private val authType: MutableState<AuthType?>,
    private val mobileShowNumber: MutableState<String>,
    private val verificationShowCode: MutableState<String>,
    private val isMobileCorrect: MutableState<Boolean>,
    private val navController: NavHostController,
    private val homeViewModel: HomeViewModel,
    private val mainViewModel: MainViewModel,
    private val context: Context,
    private val isAuthSheetShown: MutableState<Boolean>,
    private val thirdPartyIds: State<ThirdPartyIds>,
    private val isTermsAgreed: MutableState<Boolean>,
    private val isAuthScreenVisible: MutableState<Boolean>,
    private val signInState: MutableState<Boolean>,
    private val mainState: State<MainState>,
) {
    @Composable
    operator fun invoke() {
        // This is set on every composition. The null branch below turns it back off, so it stays
        // true only while a screen type is chosen.
        isAuthSheetShown.value = true

        val theAuthType = authType.value
        if (theAuthType != null) {
            when (theAuthType) {
                AuthType.SIGN_UP -> {
                    val thirdPartyId = thirdPartyIds.value.googleID
                    val isChecked = isTermsAgreed.value
                    // Keyed on the view models and context, so the lambda is rebuilt only when one
                    // of them changes. It hides the screen and clears authType, then publishes the
                    // result to both the local signInState and the view model before any
                    // post-login task runs.
                    val onAuthState: (Boolean) -> Unit = remember(mainViewModel, homeViewModel, context) {
                        { signedIn ->
                            isAuthScreenVisible.value = false
                            authType.value = null
                            signInState.value = signedIn
                            mainViewModel.processIntent(MainIntent.SetIsLoggedIn(signedIn))
                            if (signedIn) {
                                // Post-login work is queued only for a successful sign-in. A false
                                // result still clears authType and records the user as logged out.
                                homeViewModel.runAfterLogin(PostLoginTask(mainViewModel, context))
                            }
                            DebugLogger.log(" onAuthState SIGN_UP signInState: ", signInState.value, "MainScreen")
                        }
                    }
                    val onTermsChecked: (Boolean) -> Unit = remember(mainViewModel) {
                        { checked -> mainViewModel.processIntent(MainIntent.TermsClicked(checked, true)) }
                    }
                    // The first Boolean is ignored. authType is set last, so on its next pass the
                    // SIGN_IN branch reads the number, code and flag written just above. For
                    // example, a number entered here reaches SignInScreen as mobileNumber.
                    val onMobileVerified: (Boolean, Boolean, String, String) -> Unit = remember {
                        { _, mobileCorrect, mobileNumber, verificationCode ->
                            verificationShowCode.value = verificationCode
                            isMobileCorrect.value = mobileCorrect
                            mobileShowNumber.value = mobileNumber
                            isAuthScreenVisible.value = true
                            authType.value = AuthType.SIGN_IN
                        }
                    }
                    val onTermsClicked: () -> Unit = remember(mainViewModel) {
                        { mainViewModel.processIntent(MainIntent.TermsClicked(true, true)) }
                    }
                    val onPrivacyClicked: () -> Unit = remember(mainViewModel) {
                        { mainViewModel.processIntent(MainIntent.PrivacyClicked(true, true)) }
                    }
                    SignUpScreen(
                        homeViewModel,
                        mainViewModel,
                        onAuthState,
                        onTermsChecked,
                        thirdPartyId,
                        onMobileVerified,
                        isChecked,
                        onTermsClicked,
                        onPrivacyClicked,
                    )
                }
                AuthType.SIGN_IN -> {
                    // These values are read once per composition and passed by value, so
                    // SignInScreen sees new values only after the states change and this branch
                    // recomposes.
                    val thirdPartyId = thirdPartyIds.value.googleID
                    val mobileNumber = mobileShowNumber.value
                    val verificationCode = verificationShowCode.value
                    val mobileCorrect = isMobileCorrect.value
                    val isChecked = isTermsAgreed.value
                    val onTermsChecked: (Boolean) -> Unit = remember(mainViewModel) {
                        { checked -> mainViewModel.processIntent(MainIntent.TermsClicked(checked, true)) }
                    }
                    val onAuthState: (Boolean) -> Unit = remember(mainViewModel, homeViewModel, context) {
                        { signedIn ->
                            isAuthScreenVisible.value = false
                            authType.value = null
                            signInState.value = signedIn
                            mainViewModel.processIntent(MainIntent.SetIsLoggedIn(signedIn))
                            if (signedIn) {
                                homeViewModel.runAfterLogin(PostLoginTask(mainViewModel, context))
                            }
                            DebugLogger.log(" onAuthState SIGN_IN signInState: ", signInState.value, "MainScreen")
                        }
                    }
                    // Back only hides the auth screen. authType stays SIGN_IN, so the sheet keeps
                    // showing this branch.
                    val onBack: () -> Unit = remember {
                        { isAuthScreenVisible.value = false }
                    }
                    val onTermsClicked: () -> Unit = remember(mainViewModel) {
                        { mainViewModel.processIntent(MainIntent.TermsClicked(true, true)) }
                    }
                    val onPrivacyClicked: () -> Unit = remember(mainViewModel) {
                        { mainViewModel.processIntent(MainIntent.PrivacyClicked(true, true)) }
                    }
                    SignInScreen(
                        navController,
                        homeViewModel,
                        mainViewModel,
                        mobileNumber,
                        verificationCode,
                        thirdPartyId,
                        onTermsChecked,
                        onAuthState,
                        isChecked,
                        mobileCorrect,
                        onBack,
                        onTermsClicked,
                        onPrivacyClicked,
                    )
                }
            }
        } else {
            // 未选择认证类型时，从登录状态恢复登录标记
            isAuthSheetShown.value = false

            // The cast requires mainState to hold a MainState.LoginState whenever authType is
            // null. Its data becomes the sign-in flag.
            signInState.value = (mainState.value as MainState.LoginState).data
            DebugLogger.log(" null signInState: ", signInState.value, "MainScreen")
        }
        // isChecked was already captured above, so a true value reaches the screen for this pass
        // only. The reset takes effect on the next recomposition, which then passes false.
        if (isTermsAgreed.value) {
            isTermsAgreed.value = false
        }
    }
}
