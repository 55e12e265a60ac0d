/*
 * Holds composable lambdas for a pull-to-refresh list: one draws the header indicator, the other
 * the footer indicator. Both receive a FooterState and pass it to design-system helpers that
 * supply the tip text and time values.
 */
package com.talleren.ui.screen.home

import androidx.compose.runtime.Composable
import com.talleren.designsystem.utils.customObtainFooterTipContent
import com.talleren.designsystem.utils.customObtainHeaderTipContent
import com.talleren.designsystem.utils.customObtainLastLoadTime
import com.talleren.designsystem.utils.customObtainLastRefreshTime
import app.util2.AppUtils
import app.deposit.ui.AppHelpers
import app.pullrefresh.FooterState

object AllGameScreenComposables {
    /**
     * Header slot: the tip text and the last refresh time are read from the state through
     * callbacks.
     */
    internal val lambda1: @Composable (FooterState) -> Unit = {
        AppHelpers.RenderHeaderIndicatorSection(
            holder = it,
            obtainHeaderTipContent = { customObtainHeaderTipContent(state = it) },
            obtainLastRefreshTime = { customObtainLastRefreshTime(it) },
        )
    }

    /**
     * Footer slot: the refresh-time callback is filled by the load-time helper.
     */
    internal val lambda2: @Composable (FooterState) -> Unit = {
        customObtainLastLoadTime(it)
        AppUtils.FooterIndicator(
            holder = it,
            obtainFooterTipContent = { customObtainFooterTipContent(state = it) },
            obtainLastRefreshTime = { customObtainLastLoadTime(it) },
        )
    }
}
