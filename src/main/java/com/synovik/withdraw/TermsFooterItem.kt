/*
 * Lazy-list footer that forwards the terms and privacy taps from CommonFooter to the callbacks
 * given at construction.
 */
package com.synovik.withdraw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.talleren.designsystem.components.CommonFooter

internal class TermsFooterItem(
    private val termsClicked: Function0<Unit>,
    private val privacyClicked: Function0<Unit>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        CommonFooter(
            Modifier,
            false,
            onTermsClick = remember(termsClicked) {
                {
                    onTermsCallback(termsClicked)
                }
            },
            onPrivacyClick = remember(privacyClicked) {
                {
                    onPrivacyCallback(privacyClicked)
                }
            },
        )
    }

    companion object {
        /**
         * Both helpers only invoke the given callback, with no argument and no other work.
         */
        private fun onTermsCallback(callback: Function0<Unit>) {
            callback()
        }

        private fun onPrivacyCallback(callback: Function0<Unit>) {
            callback()
        }
    }
}
