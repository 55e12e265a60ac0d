/*
 * Draws the withdrawal password form without holding any state of its own. Each field shows a
 * value from WithdrawPasswordState and reports edits and clear taps only through the callbacks, so
 * text changes appear only after the caller passes back an updated state.
 * WithdrawPasswordValidationState decides three things: the error text, whether Submit is enabled,
 * and the message laid over the form.
 */
package com.synovik.settings.credentials

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.talleren.designsystem.DarkBackground
import com.talleren.designsystem.components.DirectoryIndicator
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.PAGCORFooter
import com.talleren.designsystem.components.PasswordTextField
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.designsystem.states.WithdrawPasswordState
import com.talleren.designsystem.states.WithdrawPasswordValidationState

/**
 * Withdrawal PIN form: the new six-digit PIN and its confirmation (a mismatch written under
 * them), each field with a clear button, a Submit enabled once both are six long, the PAGCOR
 * footer, and the view model's result shown over the form while showToast holds. The breadcrumb's "Account" runs onDirectoryBack.
 */
@Composable
fun ChangeWithdrawPassword(
    navController: NavHostController,
    state: WithdrawPasswordState = WithdrawPasswordState(),
    validationState: WithdrawPasswordValidationState = WithdrawPasswordValidationState(),
    onFirstFooterClick: () -> Unit = {},
    onSecondFooterClick: () -> Unit = {},
    onPinChange: (String) -> Unit = {},
    onConfirmPinChange: (String) -> Unit = {},
    onSubmit: () -> Unit = {},
    onClearPin: () -> Unit = {},
    onClearConfirmPin: () -> Unit = {},
    onDirectoryBack: () -> Unit = {},
) {
    // The Box centres its children, so the message drawn after the Column sits centred on top of
    // the form instead of taking room in it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(DarkBackground)
                .padding(horizontal = 8.dp)
                .padding(top = 20.dp, bottom = 50.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The back callback is passed by position as the indicator's second argument, the one
            // ChangePasswordScreen names onLastClick. This title is fixed rather than switched by
            // a flag.
            DirectoryIndicator(listOf("Account", "Change Withdrawal Password"), onDirectoryBack)
            // The callbacks are handed over as they are, not wrapped in lambdas, so each keystroke
            // reaches onPinChange directly.
            PasswordTextField(
                password = state.withdrawPin,
                onValueChange = onPinChange,
                placeholder = "Set Withdrawal Password",
                onClear = onClearPin,
            )
            // Only this second field receives errorText. The first field never shows it.
            PasswordTextField(
                password = state.confirmWithdrawPin,
                onValueChange = onConfirmPinChange,
                placeholder = "Confirm Withdrawal Password",
                errorText = validationState.errorText,
                onClear = onClearConfirmPin,
            )
            // The same error text is drawn again under the fields. An empty string draws nothing
            // here.
            if (validationState.errorText.isNotEmpty()) {
                GZWordCommonText(
                    text = validationState.errorText,
                    style = TextStyle(fontSize = 12.sp),
                    modifier = Modifier.fillMaxWidth(1f),
                    color = Color.Yellow
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Enabling depends only on isPasswordLengthValid, so a non-empty errorText does not by
            // itself disable Submit.
            GZBasicButton(
                modifier = Modifier.fillMaxWidth(1f).height(43.dp),
                text = "Submit",
                enabled = validationState.isPasswordLengthValid,
                onClick = onSubmit
            )
            Spacer(modifier = Modifier.height(10.dp))
            PAGCORFooter(onTermsClick = onFirstFooterClick, onPrivacyClick = onSecondFooterClick)
        }
        // The message stays on screen for as long as showToast is true in the state the caller
        // supplies.
        if (validationState.showToast) {
            ErrorMessage(validationState.result)
        }
    }
}
