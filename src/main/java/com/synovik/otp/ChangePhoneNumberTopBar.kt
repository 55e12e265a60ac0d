/*
 * Shows the shared top bar with a phone-number-change title and passes back clicks to the given
 * callback.
 */
package com.synovik.otp

import androidx.compose.runtime.Composable
import com.talleren.designsystem.components.CustomTopBar

internal class ChangePhoneNumberTopBar(
    private val onBackClick: () -> Unit
) {

    @Composable
    operator fun invoke() {
        CustomTopBar("Change Phone Number", { onBackClick() })
    }
}
