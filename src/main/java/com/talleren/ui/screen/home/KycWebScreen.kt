/*
 * Renders the KYC screen as a full-size dark box holding a header and, once an ID response is
 * available, an embedded web page viewer. The header is chosen by the second value of the view
 * model's eKYCHeaderBarVisibility flow. When that value is true, a gradient bar is shown whose
 * back icon pops the navigation stack and resets the header type to DEFAULT. Otherwise a top bar
 * with a sign-out icon calls onBack. Back, sign-out and refresh actions are passed on to the
 * caller's callbacks.
 */
package com.talleren.ui.screen.home

import android.annotation.SuppressLint
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.synovik.kyc.R
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.enums.HeaderType
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.Color_312F36
import com.talleren.designsystem.components.CustomTopBar
import com.talleren.designsystem.components.GZCategoryText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.components.WebPageViewer
import com.talleren.designsystem.utils.openSansBoldFont
import org.koin.androidx.compose.koinViewModel

@SuppressLint("MutableCollectionMutableState")
@Composable
fun ShowKycWebScreen(
    url: String = "",
    headerVisible: Boolean? = false,
    navController: NavHostController = rememberNavController(),
    model: MainViewModel = koinViewModel(),
    onBack: () -> Unit = {},
    onSignOut: () -> Unit = {},
    onRefresh: () -> Unit = {}
) {
    val mainViewModel = model
    // Collected as Compose state, so each new value from the view model triggers recomposition;
    // the web viewer below waits for a non-null value.
    val iDResponse by mainViewModel.getById.collectAsState()
    val loginResponse by mainViewModel.loginInfo.collectAsState()
    val eKYCHeaderBarVisibility by mainViewModel.eKYCHeaderBarVisibility.collectAsState()
    // Only the second element of the pair decides which header is drawn; the whole pair is only
    // logged.
    val isChecking = eKYCHeaderBarVisibility.second

    // Runs on every recomposition, not just once.
    Log.d("ShowKycWebScreen", "eKYCHeaderBarVisibility  $eKYCHeaderBarVisibility ")

    // Overrides the default system back, so the caller's onBack decides where navigation goes.
    BackHandler {
        onBack()
    }

    // Keyed on Unit, so it runs once when the screen enters composition and does not rerun if url
    // changes later.
    LaunchedEffect(Unit) {
        Log.d("ShowKycWebScreen", "LaunchedEffect: $url")
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(Color_252328)
    ) {
        Column {
            if (isChecking) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(54.dp)
                        .background(
                            Brush.linearGradient(
                                listOf(Color_252328, Color_312F36)
                            )
                        ),
                    contentAlignment = Alignment.CenterStart
                ) {
                    IconImage(
                        R.drawable.ic_back,
                        modifier = Modifier
                            .height(24.dp)
                            .width(38.dp)
                            .padding(start = 14.dp)
                            .clickable {
                                // Goes through resetHeaderToDefault instead of onBack, so this
                                // icon's back path differs from system back and from the sign-out
                                // bar.
                                resetHeaderToDefault(navController, mainViewModel)
                            }
                    )

                    GZCategoryText(
                        "KYC",
                        TextStyle(color = Color.White, fontFamily = openSansBoldFont),
                        Modifier.align(Alignment.Center)
                    )
                }
            } else {

                // Receives the ID response body as step data, which is null until getById emits a
                // response.
                CustomTopBar(
                    strHeader = "KYC",
                    strSubHeader = "Sign out",
                    stepKyc = iDResponse?.body,
                    drawableBackIcon = R.drawable.kyc_sign_out,
                    callback = { onBack() })
            }
            // Until getById holds a non-null value, only the header is shown; headerVisible is
            // forwarded to the viewer as isHtmlContent.
            iDResponse?.let {
                WebPageViewer(
                    it.body,
                    loginResponse,
                    url,
                    isHtmlContent = headerVisible,
                    onSelected = { onRefresh() },
                    onAction = onSignOut,
                    onBack = {
                        onBack()
                    },
                    onClose = onBack
                )
            }
        }
    }
}


/**
 * Pops the back stack first and then sets the header type to DEFAULT, so the previous screen is
 * reached with the default header state.
 */
private fun resetHeaderToDefault(navController: NavHostController, model: MainViewModel) {
    navController.popBackStack()
    model.setHeaderType(
        HeaderType.DEFAULT
    )
}
