/*
 * Shows a full-screen page through WebPageViewer, optionally topped by a fixed header with a back
 * arrow and a title. The system back gesture and the header arrow follow the same path: they pop
 * the navigation stack and then set the header type in MainViewModel to DEFAULT. The viewer's
 * close callback only resets the header type and does not pop. One nullable flag decides both
 * whether the header appears and what WebPageViewer receives as isHtmlContent.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.talleren.R
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.enums.HeaderType
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.Color_312F36
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.components.GZCategoryText
import com.talleren.designsystem.components.WebPageViewer
import com.talleren.designsystem.utils.openSansBoldFont
import androidx.compose.ui.text.TextStyle
import org.koin.androidx.compose.koinViewModel

/**
 * Jetpack Compose screen component for displaying a web page with optional deposit instructions header.
 * Features:
 * - Full-screen web page viewer
 * - Optional deposit instructions header with back button
 * - Gradient background header section
 * - Navigation back handling
 */

@SuppressLint("MutableCollectionMutableState")
@Composable
fun ShowWebScreen(
    url: String = "",
    showDepositInstructions: Boolean? = false,
    navController: NavHostController = rememberNavController(),
    model: MainViewModel = koinViewModel()
) {
    // This runs on every composition of the function, not only on first display, so the same URL
    // may be logged more than once.
    Log.d("ShowWebScreen", "url:$url")

    // Back navigation callbacks
    val onBackClick = remember(navController, model) {
        {
            // Keying remember on navController and model rebuilds this lambda only when one of
            // them changes. BackHandler therefore gets the same instance across recompositions.
            navController.popBackStack()
            model.setHeaderType(HeaderType.DEFAULT)
        }
    }

    // While this screen is composed, a system back press is handled here instead of by default
    // navigation, so the header reset also happens on that path.
    BackHandler(onBack = onBackClick)

    // This does the same steps as onBackClick, kept as a separate lambda for the header arrow.
    val onReturnToDeposit = remember(navController, model) {
        {
            navController.popBackStack()
            model.setHeaderType(HeaderType.DEFAULT)
        }
    }

    // The root fills the screen with Color_252328 and places its children from the top-left
    // corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color_252328),
        contentAlignment = Alignment.TopStart
    ) {
        // The header appears only when the flag is exactly true; false and null both hide it. When
        // shown, it sits above the viewer, so the viewer starts 54 dp lower.
        Column(
            modifier = Modifier
        ) {
            // Deposit Instructions Header
            if (showDepositInstructions == true) {
                // Gradient header background
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(Color_252328, Color_312F36)
                            )
                        ),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // A width of 38 dp minus 14 dp start padding leaves a 24 by 24 dp icon.
                    // Because clickable comes after padding, only that inner area responds to
                    // taps.
                    IconImage(
                        icon = R.drawable.arrow_back_arrow,
                        modifier = Modifier
                            .height(24.dp)
                            .width(38.dp)
                            .padding(start = 14.dp)
                            .clickable { onReturnToDeposit() },
                    )
                    // The Box's CenterStart alignment keeps the arrow at the left edge, while this
                    // title overrides it with Center.
                    GZCategoryText(
                        text = "Deposit Instructions",
                        style = TextStyle(
                            color = Color.White,
                            fontFamily = openSansBoldFont
                        ),
                        modifier = Modifier.align(Alignment.Center)
                    )
                }

            }

            // Web Page Viewer
            WebPageViewer(
                url = url,
                isHtmlContent = showDepositInstructions,
                onClose = { model.setHeaderType(HeaderType.DEFAULT) },
                onSelected = {},
                onBack = {}
            )
        }
    }
}
