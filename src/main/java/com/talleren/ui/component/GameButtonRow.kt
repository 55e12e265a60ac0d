/*
 * Lays out three GameButtons, Exit, Deposit and Reload, in one row. Each button forwards to its
 * own callback, and every callback defaults to a no-op.
 */
package com.talleren.ui.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import icons.ButtonIcons

@Composable
fun GameButtons(
    modifier: Modifier = Modifier,
    onExitClick: () -> Unit = {},
    onDepositClick: () -> Unit = {},
    onReloadClick: () -> Unit = {},
) {
    Row(
        modifier = modifier,
    ) {
        // Four spacers of weight 1 split the width left over after the buttons into quarters. For
        // example, 400 px of free width gives 100 px at each end and 100 px between each pair.
        Spacer(Modifier.weight(1f))
        GameButton(
            text = "Exit",
            icon = ButtonIcons.exitIcon(),
            onClick = onExitClick,
        )

        Spacer(Modifier.weight(1f))
        GameButton(
            text = "Deposit",
            icon = Icons.Filled.AccountBox,
            onClick = onDepositClick,
        )
        Spacer(Modifier.weight(1f))
        GameButton(
            text = "Reload",
            icon = Icons.Filled.Refresh,
            onClick = onReloadClick,
        )
        Spacer(Modifier.weight(1f))
    }
}
