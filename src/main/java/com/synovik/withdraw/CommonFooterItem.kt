/*
 * Lazy-list item that draws the shared footer without social icons and passes its terms and
 * privacy taps to the callbacks given at construction.
 */
package com.synovik.withdraw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.talleren.designsystem.components.CommonFooter

internal class CommonFooterItem(
    private val termsClicked: () -> Unit,
    private val privacyClicked: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Each tap lambda is remembered against its callback, so a new lambda is built only when
        // the caller passes a different callback.
        CommonFooter(
            hasSocialIcons = false,
            onTermsClick = remember(termsClicked) { { invokeTermsClicked(termsClicked) } },
            onPrivacyClick = remember(privacyClicked) { { invokePrivacyClicked(privacyClicked) } }
        )
    }

    companion object {
        private fun invokeTermsClicked(function: () -> Unit) {
            function()
        }

        private fun invokePrivacyClicked(function: () -> Unit) {
            function()
        }
    }
}
