/*
 * Renders a nickname-change form with a text field, two live requirement hints, a submit button, a
 * footer and a short-lived error banner. Each edit passes from the inner field through a
 * 16-character cap in the screen and into the local `nickname` state. An effect keyed on
 * `nickname` recomputes the length and character checks, and these gate the button that sends
 * `UpdateNicknameAction` to `AccountViewModel`. The result comes back through the `state`
 * parameter, and a second effect either refreshes `MainViewModel` and navigates to `AccountRoute`
 * or shows the error and sends `Reset`.
 */
package com.talleren.ui.screen.account

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.talleren.common.AccountRoute
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.components.CommonFooter
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.RequirementText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.ui.section.auth.AuthButton
import com.talleren.viewmodel.AccountViewModel
import app.login.NicknameDialogState
import account.NicknameIdle
import app.login.UpdateNicknameAction
import app.login.UpdateNicknameSuccess
import app.login.AccountErrorResult
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel

/**
 * Stateless field: the caller owns the text and decides whether an edit is accepted.
 */
@Composable
private fun AccountNickNameTextField(
    currentText: String = "",
    onValueChange: (String) -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color_2F2C34, shape = RoundedCornerShape(10.dp))
    ) {
        TextField(
            value = currentText,
            onValueChange = { newText ->
                if (newText.length != 6 + 4 + 7) {
                    onValueChange(newText)
                }
            },
            modifier = Modifier,
            placeholder = { Text("Nickname") },
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text),
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )
    }
}

@Composable
fun AccountNicknameScreen(
    navController: NavHostController = rememberNavController(),
    accountViewModel: AccountViewModel = koinViewModel(),
    mainViewModel: MainViewModel = koinViewModel(),
    state: NicknameDialogState = NicknameIdle,
){
    // Holds the accepted nickname only; rejected edits leave it unchanged.
    var nickname by remember { mutableStateOf("") }
    // Both flags start false, so Submit is disabled until the nickname effect has judged a
    // non-empty value.
    var isNicknameLengthValid by remember { mutableStateOf(false) }
    var isNicknameCharsValid by remember { mutableStateOf(false) }
    // An empty string means no banner is shown; any other value is displayed as the error.
    var toastMessage by remember { mutableStateOf("") }

    // Also runs on first composition with the default `NicknameIdle`, which falls through to the
    // empty branch.
    LaunchedEffect(state) {
        Log.d("AccountNicknameScreen", "AccountNicknameScreen: here's state $state")
        when (state) {
            is UpdateNicknameSuccess -> {
                // Main data is reloaded before leaving so the account screen can show the new
                // nickname.
                mainViewModel.processIntent(MainIntent.GetById)
                navController.navigate(AccountRoute)
            }
            is AccountErrorResult -> {
                // The message is copied before `Reset` is sent, so it survives whatever state
                // change the reset causes.
                toastMessage = state.message
                Log.d("AccountNicknameScreen", "here's error: ${state.message}")
                accountViewModel.handleIntent(UpdateNicknameAction.Reset)
            }
            else -> {}
        }
    }

    LaunchedEffect(nickname) {
        // Example: "abc" (3) fails and "abcd" (4) passes; 16 is also allowed, and longer values
        // never reach this state.
        isNicknameLengthValid = nickname.length in 4..16
        // The `+` needs at least one character, so "" fails; "ab c1" and "ab_1" fail because of
        // the space and underscore.
        isNicknameCharsValid = nickname.matches("^[a-zA-Z0-9]+\$".toRegex())
    }

    // The error message is cleared again after three seconds.
    LaunchedEffect(toastMessage) {
        // Keyed on the message, so a different message arriving cancels this delay and restarts
        // the count.
        delay(3000)
        toastMessage = ""
    }

    // The banner is a later child of this Box, so it draws over the Column instead of taking space
    // in it.
    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color_252328)
                .padding(12.dp)
                .padding(bottom = 70.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AccountTextNavigation(
                onClick = {
                    navController.popBackStack()
                }
            )
            // Together with the field's own filter, this keeps the stored nickname at 16
            // characters or fewer: a 17-character edit is dropped by the field, and anything
            // longer is dropped here.
            AccountNickNameTextField(
                currentText = nickname,
                onValueChange = { newText ->
                    if (newText.length <= 16) nickname = newText
                }
            )

            RequirementText("4-16 characters long with no space", isNicknameLengthValid)
            RequirementText("No special characters", isNicknameCharsValid)
            // Sends the current `nickname`, which has passed both checks, because the button is
            // disabled otherwise.
            AuthButton(
                modifier = Modifier,
                enabled = isNicknameLengthValid && isNicknameCharsValid,
                text = "Submit",
                onClick = {
                    accountViewModel.handleIntent(UpdateNicknameAction(nickname))
                },
            )
            // Takes up the leftover height so the footer sits at the bottom, above the 70 dp
            // bottom padding.
            Spacer(modifier = Modifier.weight(1f))
            CommonFooter(
                hasSocialIcons = false,
                onTermsClick = { mainViewModel.processIntent(MainIntent.TermsClicked(true)) },
                onPrivacyClick = { mainViewModel.processIntent(MainIntent.PrivacyClicked(true)) },
            )
        }

        // Drawn only while the three-second effect has not yet cleared the message.
        if (toastMessage.isNotEmpty()) ErrorMessage(toastMessage)
    }
}

/**
 * Two-part breadcrumb in which only the first segment reacts to taps; `text2` is display-only and
 * drawn in the highlight colour.
 */
@Composable
fun AccountTextNavigation(
    modifier: Modifier = Modifier,
    text: String = "> Account",
    text2: String = " > Nickname",
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ){
        GZWordCommonText(
            text = text,
            fontFamily = openSansBoldFont,
            style = TextStyle(color = Color_B9B3C8, fontSize = 14.sp),
            modifier = Modifier.clickable { onClick() },
        )
        GZWordCommonText(
            text = text2,
            fontFamily = openSansBoldFont,
            style = TextStyle(color = Color(0xFFFFDF5F), fontSize = 14.sp),
        )
    }
}
