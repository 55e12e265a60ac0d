/*
 * Shows an account page inside a web viewer, under a top bar whose title starts from the path and
 * can later be replaced by the page. It reads two flows from MainViewModel: getById supplies the
 * page body and loginInfo is passed to the viewer. Nothing renders below the header bars until
 * getById holds a body. The system back button, the top bar's click and the deposit back icon each
 * pop the navigation back stack.
 */
package com.talleren.ui.screen.home

import android.annotation.SuppressLint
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.enums.HeaderType
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.Color_312F36
import com.talleren.designsystem.components.CustomTopVerifyBar
import com.talleren.designsystem.components.GZCategoryText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.components.WebPageViewer
import com.talleren.designsystem.utils.openSansBoldFont
import org.koin.androidx.compose.koinViewModel

@SuppressLint("MutableCollectionMutableState")
@Composable
fun ShowVerifyScreen(
    path: String = "",
    showDeposit :Boolean? = false,
    navController: NavController = rememberNavController(),
    mainViewModel: MainViewModel = koinViewModel<MainViewModel>(),
    onClose: () -> Unit = {},
    onReload: () -> Unit = {}
) {
    // Collected as state, so the screen recomposes when a new value arrives; while the value or
    // its body is null, the web viewer is skipped.
    val getById by mainViewModel.getById.collectAsState()
    val loginInfo by mainViewModel.loginInfo.collectAsState()

    // Initial title is derived from the page path
    var headerTitle by remember {
        // The checks run in order and the first match wins; for example, a path containing
        // "/account/change-phone" gives "Change Phone". A path matching none leaves the title
        // empty.
        var title = ""
        if (path.contains("/account/phone")) {
            title ="Set Phone"
        } else if (path.contains("/account/change-phone")) {
            title ="Change Phone"
        } else if (path.contains("/account/change-password")) {
            title ="Change Password"
        } else if (path.contains("/account/change-withdraw-password")) {
            title ="Change Withdraw Password"
        }
        // Because this sits in remember without keys, the title is derived once per composition; a
        // later change of path does not re-derive it.
        mutableStateOf(title)
    }

    // Replaces the default system back action, so back leaves this screen through the same
    // popBackStack call as the top bar.
    BackHandler {
        navController.popBackStack()
    }

    Box(
        modifier = Modifier.fillMaxSize().background(Color_252328)
    ) {
        Column {
            CustomTopVerifyBar(text = headerTitle, onClick = {
                navController.popBackStack()
            })
            // showDeposit is nullable; comparing with true treats null the same as false.
            if (showDeposit == true) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp)
                        .background(Brush.linearGradient(listOf(Color_252328, Color_312F36))),
                    contentAlignment = Alignment.CenterStart
                ) {
                    IconImage(
                        2131755092,
                        modifier = Modifier
                            .height(24.dp)
                            .width(38.dp)
                            .padding(start = 14.dp)
                            .clickable {
                                navController.popBackStack()
                                // Unlike the other back actions, this icon also resets the header
                                // type to DEFAULT after popping.
                                mainViewModel.setHeaderType(HeaderType.DEFAULT)
                            }
                    )
                    GZCategoryText(
                        "Deposit Instructions",
                        TextStyle(color = Color.White, fontFamily = openSansBoldFont),
                        Modifier.align(Alignment.Center)
                    )
                }
            }

            // The page body is passed on with showDeposit as isHtmlContent, which may be null.
            // onAppEvent overwrites headerTitle so the top bar shows the title the page sends, and
            // onSelected does nothing.
            getById?.body?.let { body ->
                WebPageViewer(
                    body,
                    loginInfo,
                    path,
                    isHtmlContent = showDeposit,
                    onClose = onClose,
                    onSelected = {},
                    onAction = onReload,
                    onAppEvent = { title1 ->
                        headerTitle = title1
                    }
                )
            }
        }
    }
}
