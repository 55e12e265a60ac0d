/*
 * Shows the account list's footer inside a lazy-list item using the shared footer with social
 * icons turned off, and turns its terms and privacy taps into intents for the main view model.
 */
package com.talleren.ui.screen.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.designsystem.components.CommonFooter

internal class AccountFooterItem(private val mainViewModel: MainViewModel) {
    private fun onTermsClicked(model: MainViewModel) {
        // Each tap sends its intent with a true flag, which processIntent receives through the
        // bound reference.
        MainIntent.TermsClicked(true).let(model::processIntent)
    }

    private fun onPrivacyClicked(model: MainViewModel) {
        MainIntent.PrivacyClicked(true).let(model::processIntent)
    }

    @Composable
    operator fun invoke(item: LazyItemScope) = with(item) {
        val onTermsClick: () -> Unit = { onTermsClicked(mainViewModel) }
        val onPrivacyClick: () -> Unit = { onPrivacyClicked(mainViewModel) }
        CommonFooter(
            hasSocialIcons = false,
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick
        )
    }
}
