/*
 * Draws the screen's top bar titled "KYC", whose back action calls the onBackClick passed to the
 * constructor.
 */
package com.synovik.kyc

import androidx.compose.runtime.Composable
import com.talleren.designsystem.components.CustomTopBar

class KYCTopBarContent(private val onBackClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        CustomTopBar("KYC", { onBackClick() })
    }
}
