/*
 * Shows a notice's detail page: a header with a back arrow, a card with the title, a reformatted
 * date and the body, and an optional action button pinned to the bottom. When hasHtml is set, text
 * is treated as a URL; fetchTextFile downloads it on the IO dispatcher, and the result is wrapped
 * in a styled HTML page for a WebView. Otherwise text is shown as it is. NoticeDetailScreen takes
 * its view models from Koin and sends an inbox-selected event once. It routes the button through
 * handleNavigationRoute, which maps skipUrl to a tab route and stores that tab's index in the main
 * view model.
 */
@file:JvmName("NoticeDetailScreenKt")

package com.synovik.notice.component

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.WebView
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.synovik.notice.R
import com.talleren.common.AccountRoute
import com.talleren.common.TongitsRoute
import com.talleren.common.WalletRoute
import com.talleren.common.utils.convertDateFormat
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.Color_2E2C33
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_3B3741
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.viewmodel.NoticeViewModel
import app.login.InboxSelectedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.androidx.compose.koinViewModel

/**
 * Top bar 50dp high. The back icon and the centered title are both aligned inside one Box, so the
 * title stays centered no matter how wide the icon is.
 */
@Composable
fun Header(onBack: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(Color_2E2C33)
    ) {
        // The icon has no content description. It is the only touch target in the bar, and tapping
        // it runs onBack.
        Image(
            painterResource(id = R.drawable.ic_notice_back),
            null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 14.dp)
                .clickable(onClick = onBack)
        )
        GZWordCommonText(
            text = "Details",
            fontFamily = openSansBoldFont,
            style = TextStyle(color = Color.White, fontSize = 16.sp),
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

/**
 * The long title checks the two-line ellipsis of the card title. hasHtml is false, so the plain
 * text branch renders.
 */
@Preview
@Composable
private fun MessageDetailPreview() {
    NoticeDetail(
        navController = rememberNavController(),
        hasHtml = false,
        title = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ dfafdafa",
        text = "dadfadaaf",
        date = "11.22.2024",
        buttonContent = "Button"
    )
}

/**
 * The lint suppression covers enabling JavaScript on the WebView further down.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun NoticeDetail(
    navController: NavHostController,
    hasHtml: Boolean,
    title: String,
    text: String,
    date: String,
    buttonContent: String,
    onButtonClick: () -> Unit = {},
) {
    // Stays null until the download finishes, and while it is null the WebView is kept out of the
    // layout. remember keeps it across recompositions only.
    val htmlContent = remember {
        mutableStateOf<String?>(null)
    }
    val coroutineScope = rememberCoroutineScope()
    // The download runs in the effect scope, so it is cancelled when the text changes.
    LaunchedEffect(key1 = text) {
        // This runs for every text value, whatever hasHtml is. fetchTextFile returns a failure
        // message instead of throwing, so a failed download still ends up as a non-null body
        // string.
        htmlContent.value = fetchTextFile(text)
    }
    // Both the Surface and the Column fill the screen and paint the same background.
    Surface(
        modifier = Modifier.fillMaxSize().background(Color_252328),
    ) {
        Column(
            modifier = Modifier.fillMaxSize().background(Color_252328),
        ) {
            Header(
                onBack = {
                    navController.popBackStack()
                }
            )
            // Padding comes before background and border, so the rounded card is drawn inset by
            // 12dp at the sides and 10dp at top and bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 12.dp, vertical = 10.dp)
                    .background(Color_2F2C34, RoundedCornerShape(10.dp))
                    .border(width = 1.dp, color = Color_3B3741, shape = RoundedCornerShape(10.dp))
            ) {
                // The decorative 80dp image is the Box's first child, so the text column that
                // follows is drawn over it at the top-end corner.
                IconImage(
                    R.drawable.bg_notice_details,
                    size = 80.dp,
                    modifier = Modifier.align(Alignment.TopEnd)
                )
                Column(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .padding(end = 12.dp)
                ) {
                    // Long titles are cut to two lines with an ellipsis.
                    GZWordCommonText(
                        text = title,
                        fontFamily = openSansBoldFont,
                        style = TextStyle(color = Color.White, fontSize = 16.sp, lineHeight = 24.sp),
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.padding(start = 12.dp),
                        maxLines = 2
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // convertDateFormat may return null. In that case no date text is drawn,
                        // but the Row still takes its 4dp top padding.
                        convertDateFormat(date)?.let {
                            GZWordCommonText(
                                text = it,
                                style = TextStyle(color = Color_7D7888, fontSize = 12.sp, lineHeight = 18.sp)
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    // Gradient divider line
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .padding(start = 12.dp)
                            .background(Brush.linearGradient(listOf(Color_3B3741, Color_2F2C34)))
                    )
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(start = 4.dp)
                    ) {
                        // The WebView needs an Android Context, which is read from the composition
                        // here.
                        val context = LocalContext.current
                        if (hasHtml) {
                            // remember keeps one WebView instance across recompositions, so the
                            // same view gets both the loaded HTML and the AndroidView attachment.
                            // A fully transparent background lets the card colour show through.
                            val webView = remember {
                                WebView(context).apply {
                                    setBackgroundColor(0X00000000)
                                }
                            }
                            // Keyed on the downloaded content, so the page reloads whenever the
                            // result changes. Null or empty content loads nothing.
                            LaunchedEffect(key1 = htmlContent.value) {
                                if (htmlContent.value.isNullOrEmpty().not()) {
                                    // The style rule colours every element whose inline style
                                    // attribute does not mention color. Elements that set their
                                    // own colour keep it. The downloaded content is inserted into
                                    // the body without changes.
                                    val htmlData = """
                                <html>
                                    <head>
                                        <style>
                                            /* Target only elements that do NOT have an existing color */
                                            *:not([style*="color"]) {
                                                color: #7D7888 !important; /* Updated text color */
                                            }
                                        </style>
                                    </head>
                                    <body>
                                        ${htmlContent.value}
                                    </body>
                                </html>
                                """.trimIndent()
                                    webView.settings.javaScriptEnabled = true
                                    // With a null base URL and history URL, the string is loaded
                                    // directly as UTF-8 HTML.
                                    webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null)
                                }
                            }

                            // The factory returns the remembered instance, so the view is only
                            // attached once content exists. An empty string still attaches it, but
                            // nothing is loaded into it.
                            if (htmlContent.value != null) {
                                AndroidView(
                                    factory = { webView },
                                )
                            }
                        } else {
                            // Without HTML, the text parameter itself is shown as the body.
                            GZWordCommonText(
                                text = text,
                                style = TextStyle(color = Color.White, fontSize = 14.sp, lineHeight = 20.sp),
                                modifier = Modifier.padding(10.dp),
                            )
                        }
                    }
                }
            }
            // The weighted spacer takes up the remaining height of the full-size Column, pushing
            // the button to the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))
            // An empty label hides both the button and its 40dp bottom gap.
            if (buttonContent.isNotEmpty()) {
                GZBasicButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(36.dp)
                        .align(Alignment.CenterHorizontally),
                    text = buttonContent,
                    onClick = onButtonClick
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
    }
}

/**
 * Both view models default to Koin lookups, so callers usually pass only the route arguments.
 */
@Composable
fun NoticeDetailScreen(
    navController: NavHostController,
    hasHtml: Boolean,
    title: String,
    text: String,
    date: String,
    buttonContent: String,
    skipUrl: String,
    model: MainViewModel = koinViewModel(),
    noticeViewModel: NoticeViewModel = koinViewModel(),
) {
    // With the Unit key, the event is sent once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        noticeViewModel.handleIntent(InboxSelectedEvent)
    }
    // The click handler captures skipUrl, so the button's target is fixed by the arguments this
    // screen was given.
    NoticeDetail(
        navController = navController,
        hasHtml = hasHtml,
        title = title,
        text = text,
        date = date,
        buttonContent = buttonContent,
        onButtonClick = { handleNavigationRoute(skipUrl, navController, model) }
    )
}

// The notice button's route: skipUrl picks the tab to open; any other value does nothing.
fun handleNavigationRoute(skipUrl: String, navController: NavHostController, model: MainViewModel) {
    // Matching is exact. For example, "/deposit" opens WalletRoute with index 2, "/tongits" opens
    // TongitsRoute with 4, and "/account" opens AccountRoute with 3. Anything else, including "",
    // leaves navigation and the index untouched.
    when(skipUrl) {
        "/deposit" -> {
            // The options lambda runs while the call builds its options, so the selected index is
            // updated as part of the navigate call.
            navController.navigate(WalletRoute) {
                model.selectedIndex.value = 2
                // Popping up to the graph's own id, inclusively, clears the whole back stack, so
                // the target tab becomes the only entry. launchSingleTop prevents a second copy of
                // that tab from being stacked.
                popUpTo(navController.graph.id) { inclusive = true }
                launchSingleTop = true
                restoreState = true
            }
        }
        "/tongits" -> {
            navController.navigate(TongitsRoute) {
                model.selectedIndex.value = 4
                popUpTo(navController.graph.id) { inclusive = true }
                launchSingleTop = true
                restoreState = true
            }
        }
        "/account" -> {
            navController.navigate(AccountRoute) {
                model.selectedIndex.value = 3
                popUpTo(navController.graph.id) { inclusive = true }
                launchSingleTop = true
                restoreState = true
            }
        }
    }
}

// Downloads the notice body; failures are returned as a message instead of being thrown.
suspend fun fetchTextFile(url: String): String {
    // execute() blocks, so the request is moved onto the IO dispatcher and the calling coroutine
    // suspends until it returns.
    return withContext(Dispatchers.IO) {
        return@withContext try {
            val client = OkHttpClient()
            // url() throws IllegalArgumentException for a string that is not an http or https URL.
            // The catch below turns that into a returned message; for example, the preview's
            // "dadfadaaf" would come back as "Failed to fetch content: …".
            val request = Request.Builder()
                .url(url)
                .build()
            // Network errors thrown here, such as timeouts or unknown hosts, also land in the
            // catch block.
            val response = client.newCall(request).execute()
            // The body is read only for a successful (2xx) response. A 404, for example, returns
            // "Error loading content" and logs the error body.
            response.body?.takeIf { response.isSuccessful }?.string() ?: "Error loading content".also {
                Log.d("Rowan", "Rowan -- html file -- ${response.body?.string()}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The message comes from the exception text, which can be null, giving "Failed to
            // fetch content: null".
            return@withContext "Failed to fetch content: ${e.message}".also {
                Log.d("Rowan", "Rowan -- html file -- ${e.message}")
            }
        }
    }
}
