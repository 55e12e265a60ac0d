/*
 * Shows the design system's info icon as a clickable image; a tap calls onValueChange with an
 * empty string and false, and the default callback does nothing.
 */
package com.talleren.wallet.components

import com.talleren.designsystem.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun ImageInfo(onValueChange: (String, Boolean) -> Unit = { _, _ -> }) {
    // The click lambda is remembered with onValueChange as its key, so a new lambda is built only
    // when a different callback is passed.
    Image(
        painter = painterResource(R.drawable.icon_info),
        contentDescription = stringResource(R.string.icon_info),
        modifier = Modifier.clickable(onClick = remember(onValueChange) { { onValueChange("", false) } })
    )
}
