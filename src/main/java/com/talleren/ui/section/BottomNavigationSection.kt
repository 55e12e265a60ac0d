/*
 * Draws a rounded, full-width bottom bar with one item per entry in items and routes each tap
 * through a single navigation handler. Selection is owned by the caller: the bar reads
 * selectedIndex and reports changes only through onSelectedIndex, together with the auth-screen,
 * search-screen and header-bar callbacks. The shared MainViewModel supplies the sub-tab flag,
 * which a tap always clears before the handler decides whether to act. Account and wallet taps
 * take a separate path that depends on authentication.
 */
package com.talleren.ui.section

import androidx.navigation.NavController
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.talleren.common.AccountRoute
import com.talleren.common.HomeRoute
import com.talleren.common.WalletRoute
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.designsystem.Color_312F37
import com.talleren.designsystem.Color_BCB8C5
import com.talleren.designsystem.Color_FFC972
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.rememberGelatinAnimation
import com.talleren.designsystem.utils.noRippleTheme
import com.talleren.designsystem.utils.openSansRegularFont
import com.talleren.ui.model.BottomNavItem
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NavController.BottomNavigationSection(
    items: List<BottomNavItem>,
    isAuthScreen: Boolean,
    onAuthScreenToggle: (Boolean) -> Unit,
    isSearchScreen: Boolean,
    onSearchScreenToggle: (Boolean) -> Unit,
    isAuthenticated: Boolean = false,
    hideHeaderBar: (Boolean) -> Unit,
    selectedIndex: Int,
    onSelectedIndex: (Int) -> Unit,
    // Resolved from the current ViewModelStoreOwner and Koin scope
    model: MainViewModel = run {
        // Fails at composition time if no ViewModelStoreOwner is in scope; with one, Koin returns
        // the instance held by that owner, so composables using the same owner share this model
        // and its isSubTab flag.
        val owner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        koinViewModel<MainViewModel>(viewModelStoreOwner = owner)
    },
) {
    // The collected State is updated by a collector coroutine, so inside a click handler it still
    // holds the value from before model.isSubTab is reset.
    val isSubTab = model.isSubTab.collectAsState()

    Surface(
        modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
        shape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp),
        color = Color_312F37,
        content = {
            NavigationBar(containerColor = Color.Transparent) {
                // An item is selected only when its position equals selectedIndex; an out-of-range
                // selectedIndex leaves every item unselected.
                items.forEachIndexed { index, item ->
                    val selected = index == selectedIndex
                    val textColor = if (selected) Color_FFC972 else Color_BCB8C5
                    // The returned value is used below as the icon's vertical scale factor, keyed
                    // on this item's selected state.
                    val scaleY = rememberGelatinAnimation(selected)

                    // Tap feedback is replaced with noRippleTheme for each item only, not for the
                    // surrounding Surface.
                    CompositionLocalProvider(LocalRippleConfiguration provides noRippleTheme) {
                        // Item colors: the theme defaults, with the indicator color replaced
                        val indicatorColor = Color.Transparent
                        val unspecified = Color.Unspecified
                        // The default item colors are built once and cached on the color scheme
                        // (by the library), so later items and recompositions reuse them.
                        val defaults = NavigationBarItemDefaults.colors()
                        // Each slot keeps its cached default when the supplied value is Unspecified;
                        // only the third slot takes indicatorColor, the rest take unspecified.
                        val colors = NavigationBarItemColors(
                            if (unspecified != Color.Unspecified) unspecified else defaults.selectedIconColor,
                            if (unspecified != Color.Unspecified) unspecified else defaults.selectedTextColor,
                            if (indicatorColor == Color.Unspecified) defaults.selectedIndicatorColor else indicatorColor,
                            if (unspecified != Color.Unspecified) unspecified else defaults.unselectedIconColor,
                            if (unspecified != Color.Unspecified) unspecified else defaults.unselectedTextColor,
                            if (unspecified != Color.Unspecified) unspecified else defaults.disabledIconColor,
                            if (unspecified == Color.Unspecified) defaults.disabledTextColor else unspecified
                        )

                        // The click first clears the shared sub-tab flag, then passes the earlier
                        // flag value, so a tap on the already selected item still acts when a
                        // sub-tab was showing.
                        NavigationBarItem(
                            selected = selected,
                            onClick = {
                                model.isSubTab.value = false
                                handleNavigation(
                                    item, index, selectedIndex,
                                    isAuthScreen, isAuthenticated, isSearchScreen,
                                    hideHeaderBar, onSelectedIndex, onAuthScreenToggle,
                                    onSearchScreenToggle, isSubTab.value
                                )
                            },
                            icon = {
                                IconImage(
                                    icon = if (selected) item.selectedIcon else item.defaultIcon,
                                    size = 28.dp,
                                    modifier = Modifier.scale(1f, scaleY.value).offset(0.dp, (-2).dp)
                                )
                            },
                            label = {
                                GZWordCommonText(
                                    text = item.name,
                                    fontFamily = openSansRegularFont,
                                    style = TextStyle(
                                        color = textColor, fontSize = 11.sp, lineHeight = 0.sp
                                    ),
                                    modifier = Modifier.offset(0.dp, (-12).dp)
                                )
                            },
                            colors = colors
                        )
                    }
                }
            }
        }
    )
}

// Account and wallet items only navigate when authenticated; otherwise they toggle the auth screen
private fun NavController.handleNavigation(
    bottomNavItem: BottomNavItem,
    index: Int,
    selectedIndex: Int,
    isAuthScreen: Boolean,
    isAuthenticated: Boolean,
    isSearchScreen: Boolean,
    hideHeaderBar: (Boolean) -> Unit,
    onSelectedIndex: (Int) -> Unit,
    onAuthScreenToggle: (Boolean) -> Unit,
    onSearchScreenToggle: (Boolean) -> Unit,
    isSubTab: Boolean = false,
) {
    // A tap on the current item does nothing unless a sub-tab was open. For example, with
    // selectedIndex 2 and isSubTab false, tapping index 2 returns at once.
    if (index != selectedIndex || isSubTab) {
        if (bottomNavItem.route == AccountRoute || bottomNavItem.route == WalletRoute) {
            // When signed out and the auth screen is not yet up, the selection stays where it was.
            // For example, with selectedIndex 0, tapping the wallet item at index 2 reports 0;
            // once the auth screen is already showing, the same tap reports 2.
            val newIndex = if (isAuthScreen || isAuthenticated) index else selectedIndex
            onSelectedIndex(newIndex)
            // The auth screen is requested exactly when the user is not authenticated, and the
            // header is hidden exactly when they are.
            onAuthScreenToggle(!isAuthenticated)
            hideHeaderBar(isAuthenticated)
            // Signed-out taps change only callback state; the route is pushed only for
            // authenticated users.
            if (isAuthenticated) this.navigate(bottomNavItem.route)
        } else {
            // Every other item shows the header again and closes search before navigating.
            hideHeaderBar(false)
            // While search is open, the tap does not go to the tapped item: for example, tapping
            // index 3 reports index 1 and navigates to HomeRoute.
            onSelectedIndex(if (isSearchScreen) 1 else index)
            onSearchScreenToggle(false)
            this.navigate(if (isSearchScreen) HomeRoute else bottomNavItem.route)
        }
    }
}
