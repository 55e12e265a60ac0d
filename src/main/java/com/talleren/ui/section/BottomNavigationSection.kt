package com.talleren.ui.section

import androidx.navigation.NavController
import X0.Z_2
import Z.F2_2
import Z.X1_2
import Z.b3_2
import Z.h2
import Z.z_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import b0.m_2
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
import o0.r_2
import v0.x_2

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
        // Fails fast when composed without a ViewModelStoreOwner, since the view model cannot be
        // resolved.
        val owner = s2.b_2.a()
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        K7.f_2.w(MainViewModel::class, owner.viewModelStore, C5.e_2.p(owner), tf.b_2.a())
    },
) {
    val isSubTab = c0.b_2.l(model.isSubTab)

    b3_2.a(
        modifier = d_2.w(d_2.f(r_2.Companion, 1f)),
        shape = N.f_2.c(15.dp, 15.dp),
        containerColor = Color_312F37,
        content = {
            h2.a(null, x_2.l, 0L, 0f, null) {
                items.forEachIndexed { index, item ->
                    val selected = index == selectedIndex
                    val textColor = if (selected) Color_FFC972 else Color_BCB8C5
                    val scaleY = rememberGelatinAnimation(selected)

                    // Each item is wrapped in the no-ripple theme, so taps show no ripple.
                    c0.b_2.a(F2_2.b.a(noRippleTheme)) {
                        // Item colors: the theme defaults, with the indicator color replaced
                        val indicatorColor = x_2.l
                        val unspecified = x_2.m
                        val colorScheme = z_2.a.current
                        var defaults = colorScheme.R
                        // The default item colors are built once and cached on the color scheme,
                        // so later items and recompositions reuse them.
                        if (defaults == null) {
                            defaults = X1_2(
                                z_2.c(colorScheme, 15),
                                z_2.c(colorScheme, 18),
                                z_2.c(colorScheme, 32),
                                z_2.c(colorScheme, m_2.e),
                                z_2.c(colorScheme, m_2.f),
                                x_2.c(0.38f, z_2.c(colorScheme, m_2.e)),
                                x_2.c(0.38f, z_2.c(colorScheme, m_2.f))
                            )
                            colorScheme.R = defaults
                        }
                        // Each slot keeps its cached default when the supplied value equals 16L;
                        // only the third slot takes indicatorColor, the rest take unspecified.
                        val colors = X1_2(
                            if (unspecified != 16L) unspecified else defaults.a,
                            if (unspecified != 16L) unspecified else defaults.b,
                            if (indicatorColor == 16L) defaults.c else indicatorColor,
                            if (unspecified != 16L) unspecified else defaults.d,
                            if (unspecified != 16L) unspecified else defaults.e,
                            if (unspecified != 16L) unspecified else defaults.f,
                            if (unspecified == 16L) defaults.g else unspecified
                        )

                        h2.b(
                            this,
                            selected,
                            {
                                // The sub tab flag is cleared on every tap, before the navigation
                                // decision runs.
                                model.isSubTab.value = false
                                handleNavigation(
                                    item, index, selectedIndex,
                                    isAuthScreen, isAuthenticated, isSearchScreen,
                                    hideHeaderBar, onSelectedIndex, onAuthScreenToggle,
                                    onSearchScreenToggle, isSubTab.value
                                )
                            },
                            {
                                // The selected flag picks the icon; the animated value scales it
                                // on one axis, and the icon is nudged up 2dp.
                                IconImage(
                                    img = if (selected) item.selectedIcon else item.defaultIcon,
                                    size = 28,
                                    modifier = c_2.k(ab.c_2.x(r_2.Companion, scaleY.d(), 1f), 0.dp, (-2).dp)
                                )
                            },
                            null,
                            false,
                            {
                                // The negative offset pulls the label 12dp up toward the icon.
                                GZWordCommonText(
                                    text = item.name,
                                    fontFamily = openSansRegularFont,
                                    textStyle = Z_2(
                                        textColor, ab.a_2.q(11), null, null, null, 0L, null, null, 0,
                                        ab.a_2.q(0), 0, 16646140
                                    ),
                                    modifier = c_2.k(r_2.Companion, 0.dp, (-12).dp)
                                )
                            },
                            false,
                            colors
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
    // A tap is ignored when it hits the already selected item, unless a sub tab is showing, so
    // re-tapping the current item then re-runs navigation.
    if (index != selectedIndex || isSubTab) {
        if (bottomNavItem.route == AccountRoute || bottomNavItem.route == WalletRoute) {
            // If the user is not authenticated and the auth screen is not already open, the
            // current selection is kept instead of moving to this item.
            val newIndex = if (isAuthScreen || isAuthenticated) index else selectedIndex
            onSelectedIndex(newIndex)
            // Opens the auth screen for unauthenticated users and closes it once authenticated;
            // navigation to the route happens only in the authenticated case.
            onAuthScreenToggle(!isAuthenticated)
            hideHeaderBar(isAuthenticated)
            if (isAuthenticated) this.o(bottomNavItem.route)
        } else {
            hideHeaderBar(false)
            // While the search screen is open, any non-account item selects index 1 and goes to
            // HomeRoute rather than the tapped item's route.
            onSelectedIndex(if (isSearchScreen) 1 else index)
            onSearchScreenToggle(false)
            this.o(if (isSearchScreen) HomeRoute else bottomNavItem.route)
        }
    }
}
