/*
 * Draws a Compose settings screen with KYC, security, link and policy cards, and routes taps to
 * caller callbacks or to in-app web pages through openWeb. The KYC label is worked out from
 * kycState inside a LaunchedEffect and kept in remembered state. The option lists are rebuilt on
 * each recomposition. The collected getById value decides which KYC web page opens. The back press
 * and the top bar both navigate to AccountRoute.
 */
package com.synovik.settings

import android.net.Uri
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.synovik.settings.containers.CardOptionWithTitle
import com.talleren.common.AccountRoute
import com.talleren.common.KYCRoute
import com.talleren.common.OTPRoute
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.enums.OTPType
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.components.CustomDialog
import com.talleren.designsystem.components.CustomTopBar
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.states.KYCState
import org.koin.androidx.compose.koinViewModel
import web.openWeb

/**
 * kycState drives three things here: the KYC label, the Password option's "Set"/"Modify" text and
 * the error overlay; the view model defaults to a Koin-provided instance.
 */
@Composable
fun SettingsScreen(
    navController: NavController,
    mainViewModel: MainViewModel = koinViewModel(),
    kycState: KYCState,
    isWithdrawPasswordSet: Boolean = false,
    onKYCClicked: () -> Unit = {},
    onGoogleLink: () -> Unit = {},
    termsClicked: () -> Unit = {},
    privacyClicked: () -> Unit = {}
) {
    // Holds the latest getById emission and may be null, which is why the KYC click handler reads
    // it only through safe calls.
    val getByID by mainViewModel.getById.collectAsState()
    BackHandler {
        // launchSingleTop keeps repeated back presses from stacking a second AccountRoute on top
        // of an existing one.
        navController.navigate(AccountRoute) { launchSingleTop = true }
    }
    // Starts empty, so the KYC option shows blank text until the effect below has run at least
    // once.
    var kycStatus by remember { mutableStateOf("") }

    // Runs again whenever kycState changes; for example, eKYCStatus 2 gives "Review", while 0 or 3
    // both fall through to "Under Review".
    LaunchedEffect(kycState) {
        kycStatus = when (kycState.eKYCStatus) {
            -1 -> "Please complete KYC verification"
            1 -> "Approved"
            2 -> "Review"
            else -> {
                "Under Review"
            }
        }
        Log.i("MainViewModel23", "kycState.eKYCStatus: ${kycState.eKYCStatus}")
    }
    // Rebuilt on every recomposition so that it carries the current kycStatus; the KYC click
    // handler compares the tapped option against its first element.
    var kyc = listOf(Settings("KYC", kycStatus, KYCRoute))
    // A false loginPwdFlag is read as no login password yet, so the option reads "Set".
    var settings =
        Settings("Password", if (!kycState.loginPwdFlag) "Set" else "Modify", OTPRoute(OTPType.CHANGE_PASSWORD))
    // Order matters because the Security Center handler looks up entries by the index the card
    // passes back.
    var securityCenter = listOf(
        settings,
        Settings("Withdraw Password", if (!isWithdrawPasswordSet) "Set" else "Modify", OTPRoute(OTPType.CHANGE_WITHDRAW_PASSWORD))
    )
    var showTermsDialog by remember { mutableStateOf(false) }
    Scaffold(topBar = { CustomTopBar("More") { navController.navigate(AccountRoute) } }) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color_252328)
                    .padding(top = paddingValues.calculateTopPadding(), bottom = 0.dp)
                    .padding(horizontal = 18.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Leading spacer; the list arrangement adds the gap
                item {
                    Spacer(modifier = Modifier)
                }

                // KYC
                item {
                    Box(modifier = Modifier.wrapContentSize()) {
                        CardOptionWithTitle("KYC", kyc) { clickedOption, _ ->
                            Log.e("SettingsScreen", "eKYCStatus: ${kycState.eKYCStatus}")
                            if (clickedOption == kyc[0]) {
                                // Status 0 hands off to the caller's callback, status 1 does
                                // nothing, and every other value opens a web page.
                                when (kycState.eKYCStatus) {
                                    0 -> {
                                        onKYCClicked.invoke()
                                    }
                                    1 -> {

                                    }
                                    else -> {
                                        val canKycTime = getByID?.body?.canKycTime
                                        // The KYC form opens only with a positive canKycTime and
                                        // an ekycStatus that is neither 0 nor 4; for example,
                                        // canKycTime 3 with ekycStatus 2 opens the form, while
                                        // canKycTime 0 or a null body goes to the status page.
                                        if (canKycTime != null && canKycTime > 0 && getByID?.body?.ekycStatus != 0 && getByID?.body?.ekycStatus != 4) {
                                            // The whole URL is percent-encoded so it travels as a
                                            // single argument to openWeb.
                                            val encodedUrl = Uri.encode(AppBizEnvi.baseURL + "/account/kyc?pacorLoginEkyc=1")
                                            // setKYCHeader is called only on the form branch, and
                                            // before navigation happens.
                                            mainViewModel.setKYCHeader(false, true)
                                            openWeb("web/kyc/", encodedUrl, navController)
                                        } else {
                                            val encodedUrl = Uri.encode(AppBizEnvi.baseURL + "/account/kyc/status?pacorLoginEkyc=1")
                                            openWeb("web/kyc/", encodedUrl, navController)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Security Center
                item {
                    CardOptionWithTitle("Security Center", securityCenter) { clickedOption, index ->
                        val route = securityCenter[index].route
                        // Only OTPRoute entries open a page; any other route type is ignored.
                        when (route) {
                            is OTPRoute -> {
                                // CHANGE_PASSWORD leads to the change-password page; every other
                                // OTP type leads to the withdraw-password page.
                                var encodedUrl: String = if (route.type == OTPType.CHANGE_PASSWORD) {
                                    Uri.encode(AppBizEnvi.baseURL + "/account/change-password")
                                } else {
                                    Uri.encode(AppBizEnvi.baseURL + "/account/change-withdraw-password")
                                }
                                openWeb("web/verification/", encodedUrl, navController)
                            }
                            else -> {}
                        }
                    }
                }

                // Link
                item {
                    // Every option in this card triggers the same callback, whichever one was
                    // tapped.
                    CardOptionWithTitle("Link", link) { _, _ ->
                        onGoogleLink.invoke()
                    }
                }

                // Policy
                item {
                    // Matching is on the option's display name, so changing that text stops its
                    // callback from firing.
                    CardOptionWithTitle("Policy", policy) { clickedOption, _ ->
                        when (clickedOption.name) {
                            "Terms Of Use" -> termsClicked.invoke()
                            "Privacy" -> privacyClicked.invoke()
                        }
                    }
                }

                // Trailing spacer
                item {
                    Spacer(modifier = Modifier)
                }
            }
            // The dismiss lambda clears the flag, which removes the dialog on the next
            // recomposition.
            if (showTermsDialog) {
                CustomDialog("Tips!", { showTermsDialog = false }, false) {
                }
            }
            // Drawn after the list inside the same Box, so the error appears above the list
            // whenever result is non-empty.
            if (kycState.result.isNotEmpty()) {
                ErrorMessage(kycState.result)
            }
        }
    }
}


@Preview(showBackground = true)
@Composable
private fun SettingsScreenPreview() {
    // Supplies a fresh NavController and a default KYCState; the view model comes from the
    // koinViewModel default.
    SettingsScreen(navController = rememberNavController(), kycState = KYCState())
}
