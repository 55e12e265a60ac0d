/*
 * Renders the shared top bar for the forgot-password screen, whose back action navigates home and
 * clears state the caller owns. The captcha callback and the four state holders are passed in, so
 * the writes made here reach every composable that reads those same holders.
 */
package com.synovik.otp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.talleren.common.HomeRoute
import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.designsystem.components.CustomTopBar

internal class ForgotPasswordTopBar(
    private val navController: NavController,
    private val onCaptchaEvent: (CaptchaIntent) -> Unit,
    private val isCaptchaShown: MutableState<Boolean>,
    private val isCountingDown: MutableState<Boolean>,
    private val isOTPSucceed: MutableState<Boolean>,
    private val countdown: MutableIntState
) {

    @Composable
    operator fun invoke() {
        // Going back returns home and resets the captcha and OTP flow state.
        CustomTopBar("Forgot Password", {
            navController.navigate(HomeRoute)
            onCaptchaEvent(CaptchaIntent.ResetState)
            isCaptchaShown.value = false
            isCountingDown.value = false
            isOTPSucceed.value = false
            // Set back to 60 whatever value the countdown held when back was pressed.
            countdown.intValue = 60
        })
    }
}
