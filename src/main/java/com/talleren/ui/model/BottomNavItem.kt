/*
 * Describes one bottom navigation tab: icons for both states, its label and its route.
 */
package com.talleren.ui.model

import androidx.annotation.DrawableRes
import com.talleren.common.Route

data class BottomNavItem(
    @DrawableRes val defaultIcon: Int,
    @DrawableRes val selectedIcon: Int,
    val name: String,
    val route: Route
)
