/*
 * Draws the app's top bars with Jetpack Compose. One is a thin translucent bar with a centred logo
 * and a close button. The other is a main header whose content depends on a HeaderType and on
 * isShowBalance. The main header reads the selected tab index from the shared MainViewModel, and
 * only tab 0 can show the promotion tooltip. Most clicks go back to the caller through callback
 * parameters, but search and the tooltip navigate directly on the NavController they are given.
 */
package com.talleren.ui.component

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.talleren.common.SearchRoute
import com.talleren.common.WalletRoute
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.enums.HeaderType
import com.talleren.designsystem.R
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.components.IconRoundedCornerBackground
import com.talleren.designsystem.components.OrangeButton
import com.talleren.designsystem.utils.toFormattedNumber
import com.talleren.ui.section.AccountBalanceSection
import numbers.toBalanceNumber
import org.koin.androidx.compose.koinViewModel

/**
 * Renders a fixed 40 dp bar over a half-transparent black background, with the logo and a close
 * icon that calls onClick. The two equal-weight spacers split the width left over after the close
 * icon, so the logo sits midway between the start edge and that icon rather than at the exact
 * screen centre. Because clickable comes before padding(10.dp) on the close icon, the tappable
 * area includes the 10 dp padding around the drawable.
 */
@Composable
fun AuthHeader(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(color = Color.Black.copy(alpha = 0.5f)),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.weight(1f))
            IconImage(R.drawable.logo,
                modifier = Modifier.size(60.dp, 28.dp)
            )
            Spacer(modifier = Modifier.weight(1f))
            IconImage(R.drawable.ic_close, modifier = Modifier.clickable { onClick() }.padding(10.dp))
        }
    }
}

/**
 * Chooses a layout from type. DEFAULT builds the full header, ALL_GAME delegates to
 * HeaderBarAllGame, and any other type draws nothing. Navigation acts on whichever controller is
 * passed in. If none is passed, the default is a new controller remembered in this composition.
 */
@Composable
fun HeaderBar(
    title: String = "Header",
    type: HeaderType = HeaderType.DEFAULT,
    viewModel: MainViewModel = koinViewModel(),
    navController: NavController = rememberNavController(),
    isShowBalance: Boolean = false,
    hasNotification:Boolean = false,
    balanceNumber: String = "",
    activityTooltip: String = "Get Up To 300k",
    onSignIn: () -> Unit = {},
    onSignUp: () -> Unit = {},
    onWallet: () -> Unit = {},
    onBack: () -> Unit = {},
    onLogo: () -> Unit = {},
    onNotifications: () -> Unit ={},
    onSupportChat: () -> Unit ={},
) {
    // The index is collected before the type switch, so this header recomposes whenever the view
    // model's selected tab changes, whatever type is shown.
    val selectedTab by viewModel.selectedIndex.collectAsState()
    when (type) {
        HeaderType.DEFAULT -> {
            // background is applied before statusBarsPadding, so the gradient also fills the
            // status bar inset, while the row itself starts below it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color(0xFF252328), Color(0xFF312F36))
                        )
                    )
                    .statusBarsPadding()
                    .padding(start = 12.dp, end = 12.dp, bottom = 4.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The logo is fixed at 54 by 32 dp and forwards taps to onLogo. This is the
                    // same in both the balance and the sign-in layouts.
                    IconImage(
                        icon = R.drawable.logo,
                        modifier = Modifier
                            .size(54.dp, 32.dp)
                            .clickable { onLogo() },
                    )

                    Spacer(modifier = Modifier.width(10.dp))

                    // The true branch shows the balance, search and notification controls. The
                    // false branch shows Sign In, Sign Up, search and support chat.
                    if (isShowBalance) {
                        // Weight 1f gives the balance area all the width not used by the logo and
                        // the two icon buttons, which pushes those buttons to the end of the row.
                        Box(modifier = Modifier.weight(1f)) {
                            // The raw balance string goes through toBalanceNumber and then
                            // toFormattedNumber before display. Whatever those extensions return
                            // for an empty string is what gets shown for the default argument.
                            val formattedBalance = (balanceNumber.toBalanceNumber()).toFormattedNumber()
                            AccountBalanceSection(
                                onClick = onWallet,
                                amount = formattedBalance,
                            )

                            // Holds the measured pixel size of the tooltip text. It starts at
                            // zero, so on the first frame the background image is 0 by 0 dp. It
                            // only gets a real size after onSizeChanged reports the text and
                            // triggers recomposition.
                            var tooltipSize by remember { mutableStateOf(IntSize.Zero) }

                            // TextUtils.isEmpty is true for both null and zero-length text, so an
                            // empty activityTooltip hides the tooltip even on tab 0.
                            if (selectedTab == 0 && !TextUtils.isEmpty(activityTooltip)){
                                // A tap on the tooltip navigates to WalletRoute through
                                // navController. It does not call onWallet, so a caller's wallet
                                // callback never sees tooltip taps.
                                Box(
                                    modifier = Modifier
                                        .padding(vertical = 20.dp)
                                        .padding(start = 24.dp)
                                        .align(Alignment.BottomStart)
                                        .clickable { navController.navigate(WalletRoute) }
                                ) {
                                    // Tooltip background, sized relative to the measured text
                                    Image(
                                        painter = painterResource(id = R.drawable.tooltip_background),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(
                                                (tooltipSize.width * 0.4).toInt().dp,
                                                (tooltipSize.height * 0.5).toInt().dp
                                            )
                                            .align(Alignment.Center),
                                        contentScale = ContentScale.FillBounds
                                    )
                                    // The text's measured size drives the background size. For
                                    // example, text measured at 200 by 40 px gives a background of
                                    // 80 by 20 dp, because the pixel values are scaled by 0.4 and
                                    // 0.5 and then read as dp.
                                    GZWordCommonText(
                                        text = activityTooltip,
                                        modifier = Modifier
                                            .onSizeChanged { tooltipSize = it }
                                            .align(Alignment.Center)
                                    )
                                }
                            }
                        }

                        Spacer(modifier = Modifier.width(8.dp))

                        // Search is wired to navigation here; no parameter handles it.
                        IconRoundedCornerBackground(
                            onClick = { navController.navigate(SearchRoute) }
                        ) {
                            Icon(Icons.Default.Search, contentDescription = null)
                        }

                        Spacer(modifier = Modifier.width(8.dp))

                        // isSelected follows hasNotification, which lets the button show a
                        // selected state when there is a notification. Taps go to onNotifications.
                        IconRoundedCornerBackground(
                            isSelected = hasNotification,
                            onClick = { onNotifications() }
                        ) {
                            Icon(Icons.Default.Menu, contentDescription = null)
                        }
                    } else {
                        // This weighted spacer takes the free width, so the sign-in controls and
                        // icons line up at the end of the row.
                        Spacer(modifier = Modifier.weight(1f))

                        GZWordCommonText(
                            text = "Sign In",
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = 14.sp
                            ),
                            modifier = Modifier.clickable { onSignIn() }
                        )

                        Spacer(modifier = Modifier.width(8.dp))

                        // Sign Up goes straight to onSignUp. The small vertical padding keeps the
                        // orange button inside the header's height.
                        OrangeButton(
                            modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
                            onClick = onSignUp
                        ) {
                            GZWordCommonText(text = "Sign Up")
                        }

                        Spacer(modifier = Modifier.width(2.dp))

                        // As in the balance layout, search navigates to SearchRoute on
                        // navController and has no callback.
                        IconRoundedCornerBackground(
                            onClick = { navController.navigate(SearchRoute) }
                        ) {
                            Icon(Icons.Default.Search, contentDescription = null)
                        }

                        // In this layout the same Menu icon and hasNotification highlight are
                        // used, but taps go to onSupportChat instead of onNotifications.
                        IconRoundedCornerBackground(
                            modifier = Modifier.padding(start = 2.dp, top = 2.dp),
                            isSelected = hasNotification,
                            onClick = onSupportChat
                        ) {
                            Icon(Icons.Default.Menu, contentDescription = null)
                        }
                    }

                }
            }
        }

        // This branch uses only title and onBack; the other parameters have no effect here.
        HeaderType.ALL_GAME -> {
            // The header type switch routes this case to a separate composable.
            HeaderBarAllGame(title =title, onBack =onBack )
        }

        else -> {}
    }

}

/**
 * Stacks the balance layout and the sign-in layout so both DEFAULT variants can be compared in one
 * preview. Both use the default view model and navigation controller.
 */
@Preview
@Composable
private fun HeaderPreview() {
    Column {
        HeaderBar(isShowBalance = true,)
        HeaderBar(isShowBalance = false,)
    }
}
