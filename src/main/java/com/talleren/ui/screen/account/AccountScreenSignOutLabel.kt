/*
 * Row-scoped composable lambda that fills a button's content slot with the fixed "Sign Out" text.
 */
package com.talleren.ui.screen.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.talleren.designsystem.components.GZWordCommonText

internal val AccountScreenSignOutLabel: @Composable RowScope.() -> Unit = {
    GZWordCommonText("Sign Out")
}
