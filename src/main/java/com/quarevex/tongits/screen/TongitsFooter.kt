/*
 * Renders a footer that only delegates to AboutGameZone, handing it the main view model.
 */
package com.quarevex.tongits.screen

import androidx.compose.runtime.Composable
import com.quarevex.tongits.sections.leaderboard.AboutGameZone
import com.talleren.common.viewmodels.MainViewModel

@Composable
fun TongitsFooter(
    mainViewModel: MainViewModel
) {
    AboutGameZone(
        mainViewModel
    )
}
