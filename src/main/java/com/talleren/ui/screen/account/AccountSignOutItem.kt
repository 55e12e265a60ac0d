/*
 * Draws the sign-out row of the account list as a full-width button, with an 11dp spacer above and
 * a 10dp spacer below. Pressing it sends LogoutEvent to the account view model through
 * handleIntent. The label comes from AccountScreenSignOutLabel, whose RowScope receiver matches
 * the content slot of Button.
 */
package com.talleren.ui.screen.account

import account.AccountIntent
import app.login.LogoutEvent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.Color_4B464F
import com.talleren.viewmodel.AccountViewModel

internal class AccountSignOutItem(private val accountViewModel: AccountViewModel) {
    private fun signOut(model: AccountViewModel) {
        model.handleIntent(LogoutEvent)
    }

    @Composable
    operator fun invoke(item: LazyItemScope) = with(item) {
        Spacer(modifier = Modifier.height(11.dp))
        // Only the container colour is overridden, so the other button colours keep their Material
        // defaults.
        Button(
            onClick = { signOut(accountViewModel) },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = Color_4B464F),
            content = AccountScreenSignOutLabel
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}
