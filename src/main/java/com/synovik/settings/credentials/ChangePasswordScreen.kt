/*
 * Draws a stateless Compose form for setting or changing a login password. Every value comes in
 * through passwordState and validationState, and every user action goes out through a callback.
 * The two fields pass raw text to onPasswordChange and onConfirmPasswordChange. The screen never
 * validates anything itself: the error line, the requirement checklist, the Submit button's
 * enabled flag and the overlaid toast all read from validationState. isSetPassword only picks the
 * title, and a success flag in passwordState triggers onPasswordChangeSuccess through an effect.
 */
@file:JvmName("ChangePasswordKt")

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.synovik.settings.credentials.section.RequirementSection
import com.talleren.designsystem.DarkBackground
import com.talleren.designsystem.components.DirectoryIndicator
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.PAGCORFooter
import com.talleren.designsystem.components.PasswordTextField
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.designsystem.states.PasswordState
import com.talleren.designsystem.states.PasswordValidationState

@Composable
fun ChangePasswordScreen(
    navController: NavHostController,
    isSetPassword: Boolean = false,
    passwordState: PasswordState = PasswordState(),
    validationState: PasswordValidationState = PasswordValidationState(),
    onFirstFooterClick: () -> Unit = {},
    onSecondFooterClick: () -> Unit = {},
    onPasswordChange: (String) -> Unit = {},
    onConfirmPasswordChange: (String) -> Unit = {},
    onSubmit: () -> Unit = {},
    onSetPasswordClick: () -> Unit = {},
    onConfirmPasswordClick: () -> Unit = {},
    onPasswordChangeSuccess: () -> Unit = {},
    onDirectoryBack: () -> Unit = {},

    ) {

    // This is read again on each recomposition, and it is the only thing that gates Submit.
    val isPasswordValid = validationState.isPasswordValid

    // This runs as an effect keyed on changeLoginPasswordSuccess, so the callback fires once each
    // time the flag becomes true rather than on every recomposition.
    LaunchedEffect(passwordState.changeLoginPasswordSuccess) {
        // The effect also runs on first composition and whenever the key drops back to false, so
        // without this check a reset of the flag would fire the success callback too.
        if (passwordState.changeLoginPasswordSuccess) {
            onPasswordChangeSuccess()
        }
    }

    // For example, isSetPassword = true gives the breadcrumb "Account" then "Set Login Password",
    // while the default false gives "Account" then "Change Password".
    val titleStringLabel = if (isSetPassword) { "Set Login Password" } else {  "Change Password" }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(DarkBackground)
                    .padding(horizontal = 8.dp)
                    .padding(
                        top = 20.dp,
                        bottom = 50.dp
                    ),

                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val menuItems = listOf("Account", titleStringLabel )
                // Only the last breadcrumb entry is wired, and it calls onDirectoryBack, so going
                // back depends on the caller.
                DirectoryIndicator(paths = menuItems, onLastClick = onDirectoryBack )

                // The placeholder is always "Set Login Password" in both modes; the field's
                // clear button goes to onSetPasswordClick, not onSubmit.
                PasswordTextField(
                    password = passwordState.password,
                    onValueChange = { it,  -> onPasswordChange(it)},
                    placeholder = "Set Login Password",
                    onClear = { onSetPasswordClick() },
                )
                // The clear button here goes to onConfirmPasswordClick rather than
                // onSubmit.
                PasswordTextField(
                    password = passwordState.confirmPassword,
                    onValueChange = { it,  -> onConfirmPasswordChange(it)},
                    placeholder = "Confirm Password",
                    onClear = { onConfirmPasswordClick() },
                    errorText = validationState.errorText
                )

                // The same errorText goes to the confirm field and is also shown here in yellow.
                // The line exists only when the text is non-empty, so an empty string leaves no
                // gap above the spacer.
                if (validationState.errorText.isNotEmpty()){
                    GZWordCommonText(
                        text = validationState.errorText,
                        style = TextStyle(fontSize = 12.sp),
                        modifier = Modifier
                            .fillMaxWidth(1f),
                        color = Color.Yellow
                    )
                }

                Spacer(modifier = Modifier.height(4.dp))

                // Each flag ticks one requirement row independently. A password can meet all five
                // rows while isPasswordValid stays false if the caller's rule checks more, such as
                // the two entries matching.
                RequirementSection(
                    hasLength = validationState.isPasswordLengthValid,
                    hasUpper = validationState.hasUppercase,
                    hasLower = validationState.hasLowercase,
                    hasDigit = validationState.hasDigit,
                    hasSymbol = validationState.hasSpecialChar
                )

                Spacer(modifier = Modifier.height(10.dp))

                // While disabled the button ignores taps, so onSubmit only fires once the caller
                // has marked the password valid. Nothing is checked again at click time.
                GZBasicButton(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(43.dp),
                    text = "Submit",
                    enabled = isPasswordValid,
                    onClick = { onSubmit() }
                )

                Spacer(modifier = Modifier.height(10.dp))

                // The terms link maps to onFirstFooterClick and the privacy link to
                // onSecondFooterClick.
                PAGCORFooter(
                    onTermsClick = { onFirstFooterClick() },
                    onPrivacyClick = { onSecondFooterClick() },
                )
            }

            // ErrorMessage sits inside the centered Box after the Column, so it is drawn centered
            // on top of the form. It stays visible until the caller sets showToast back to false.
            if (validationState.showToast){
                ErrorMessage(validationState.result)
            }
        }
}



/**
 * The preview uses default states and a fresh nav controller with every callback a no-op, so
 * fields and buttons do nothing when used.
 */
@Preview
@Composable
private fun ChangePasswordScreenPreview() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ChangePasswordScreen(navController = rememberNavController(),
            validationState = PasswordValidationState(),
            passwordState = PasswordState())
    }
}
