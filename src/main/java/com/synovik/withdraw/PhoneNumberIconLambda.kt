/*
 * Shows a close icon beside a phone-number input while the shared text state is non-empty. Tapping
 * the icon empties that state. The caller owns the state, so clearing it here also clears every
 * field that reads it.
 */
package com.synovik.withdraw

import com.talleren.designsystem.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class PhoneNumberIconLambda(
    public val phoneNumber: MutableState<String>,
) {

    @Composable
    public fun invoke() {
        // With an empty number nothing is emitted, so the icon takes no space in the layout.
        if (phoneNumber.value.length > 0) {
            val paddedModifier = Modifier.padding(end = 5.dp)
            // Tapping the icon clears the entered phone number.
            val clearPhoneNumber = remember {
                { phoneNumber.value = "" }
            }
            val clickableModifier = paddedModifier.clickable(onClick = clearPhoneNumber)
            Image(
                painter = painterResource(R.drawable.icon_close),
                contentDescription = null,
                modifier = clickableModifier,
            )
        }
    }
}
