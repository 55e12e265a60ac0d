/*
 * Defines the fixed list of five bottom navigation tabs. Each tab pairs a default and a selected
 * drawable with a label and a route.
 */
@file:JvmName("BottomNavItemKt")

package com.talleren.ui.model

import com.talleren.common.AccountRoute
import com.talleren.common.HomeRoute
import com.talleren.common.RewardRoute
import com.talleren.common.TongitsRoute
import com.talleren.common.WalletRoute
import com.talleren.ui.R

/**
 * List order sets tab order, from Home to Account. Rewards is the only entry whose route is built
 * with an argument, 0; the other routes are used as single values with no arguments.
 */
val navigationItem = listOf(
    BottomNavItem(
        defaultIcon = R.drawable.ic_home_default,
        selectedIcon = R.drawable.ic_home_selected,
        name = "Home",
        route = HomeRoute
    ),
    BottomNavItem(
        defaultIcon = R.drawable.ic_vip,
        selectedIcon = R.drawable.ic_vip_active,
        name = "Rewards",
        route = RewardRoute(0)
    ),
    BottomNavItem(
        defaultIcon = R.drawable.ic_tongits_default,
        selectedIcon = R.drawable.ic_tongits_selected,
        name = "Tongits",
        route = TongitsRoute
    ),
    BottomNavItem(
        defaultIcon = R.drawable.ic_wallet_default,
        selectedIcon = R.drawable.ic_wallet_selected,
        name = "Wallet",
        route = WalletRoute
    ),
    BottomNavItem(
        defaultIcon = R.drawable.ic_tab_account_default,
        selectedIcon = R.drawable.ic_tab_account_active,
        name = "Account",
        route = AccountRoute
    )
)
