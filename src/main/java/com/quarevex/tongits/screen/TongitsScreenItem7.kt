package com.quarevex.tongits.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.quarevex.tongits.sections.leaderboard.AboutGameZone
import com.talleren.common.viewmodels.MainViewModel

/**
 * Lazy list item that always renders AboutGameZone, with no condition or state of its own.
 */
class TongitsScreenItem7(
    private val mainViewModel: MainViewModel
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        AboutGameZone(
            mainViewModel
        )
    }
}
