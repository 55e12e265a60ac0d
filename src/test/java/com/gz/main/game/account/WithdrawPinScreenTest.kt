/*
 * Drives the withdrawal-password screen through the same route content that the navigation graph
 * uses, hosted in a one-destination NavHost and backed by the test backend. The view model is
 * built here from Koin, so the test can poll its validation state directly. First a confirmation
 * that differs must raise the mismatch error and leave the account's withdraw password unset. Then
 * replacing only the confirmation with the matching value must store the password and show the
 * success text.
 */
package com.gz.main.game.account

import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.ChangeWithdrawPasswordContent
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.awaitUntil
import com.synovik.settings.viewmodels.WithdrawPasswordViewModel
import com.talleren.common.ChangeWithdrawPasswordRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** D8 on its native screen: ChangeWithdrawPasswordRoute drawn as AppNavGraph draws it; a confirmation that differs is refused. */
@RunWith(RobolectricTestRunner::class)
class WithdrawPinScreenTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    private val backend = start.backend
    private val compose = start.compose

    @Test
    fun pinSetOnTheScreenOnceBothFieldsAgree() {
        val scenario = start.launch()
        val account = backend.signIn()
        val koin = GlobalContext.get()
        // This is built outside composition so that the same instance backs the screen and is
        // polled by the waits below. Its two dependencies come from the running Koin graph.
        val vm = WithdrawPasswordViewModel(koin.get(), koin.get())
        scenario.onActivity {
            it.setContent {
                val nav = rememberNavController()
                NavHost(nav, startDestination = ChangeWithdrawPasswordRoute) {
                    composable<ChangeWithdrawPasswordRoute> { entry ->
                        ChangeWithdrawPasswordContent(vm, nav, koin.get()).invoke(this, entry, currentComposer, 0)
                    }
                }
            }
        }
        compose.onNodeWithText("Set Withdrawal Password").performTextInput("246810")
        // 246811 differs from 246810 only in its last digit, which is enough to trip the mismatch
        // rule.
        compose.onNodeWithText("Confirm Withdrawal Password").performTextInput("246811")
        compose.onNodeWithText("Submit").performClick()
        compose.waitUntil(5_000) { vm.withdrawPasswordValidationState.value.errorText.isNotEmpty() }
        compose.onNodeWithText("Confirmed password does not match the new password").assertExists()
        // The refusal happens before any backend write, so the account's withdrawPassword is still
        // null.
        assertNull(backend.state.accounts[account.loginName]!!.withdrawPassword)

        // Index 1 is the second editable field, the confirmation. Replacing its text rather than
        // appending avoids ending up with 246811246810.
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("246810")
        compose.onNodeWithText("Submit").performClick()
        // This polls the backend state, not the compose clock, because the write happens off the
        // UI.
        awaitUntil { backend.state.accounts[account.loginName]!!.withdrawPassword != null }
        assertEquals("246810", backend.state.accounts[account.loginName]!!.withdrawPassword)
        compose.waitUntil(5_000) { vm.withdrawPasswordValidationState.value.showToast }
        compose.onNodeWithText("Successed").assertExists()
    }
}
