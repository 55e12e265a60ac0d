package com.synovik.withdraw

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavController
import com.talleren.common.BankAccountRoute
import com.talleren.common.GCashRoute
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.api.H5Link
import com.talleren.data.enums.AccountType
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.components.ZolozWebView
import org.koin.androidx.compose.koinViewModel

/**
 * Shows the face-capture web view for clientCfg. On finish it navigates to the GCash or bank
 * account route and turns fullscreen off. mainViewModel defaults to the screen's view model.
 */
@Composable
fun H5FaceCaptureScreen(
    mainViewModel: MainViewModel = koinViewModel(),
    navController: NavController,
    accountType: AccountType,
    clientCfg: String?,
) {
    val viewModel = mainViewModel
    LaunchedEffect(viewModel) {
        viewModel.setFullscreen(true)
    }
    Box(Modifier.fillMaxSize().background(Color_252328, RectangleShape)) {
        val link = H5Link
        // The log line and the loaded url are both the face-capture base with clientCfg appended
        // directly. A null clientCfg is appended as "null".
        Log.d("WebPageViewer", "WebPageViewer " + link.h5FaceCapture + clientCfg)
        val url = link.h5FaceCapture + clientCfg
        // A new account type also rebuilds finish.
        val onFinish = remember(accountType, navController, viewModel) {
            // Leaving the capture returns to the account screen of the chosen type
            {
                navController.navigate(
                    if (accountType == AccountType.G_CASH) GCashRoute else BankAccountRoute
                )
                viewModel.setFullscreen(false)
            }
        }
        // close does nothing; only finish navigates and leaves fullscreen.
        val onClose = remember { {} }
        ZolozWebView(url, onFinish, onClose)
    }
}
