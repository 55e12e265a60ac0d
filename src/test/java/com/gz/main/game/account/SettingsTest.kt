/*
 * Draws the settings hub straight into the launched activity with a fixed KYC state and fixed
 * password flags, then checks the labels those inputs pick and that tapping the terms entry
 * reaches its callback. StartRule provides both the activity launch and the compose rule, so
 * content is set only after launch, and the checks wait for idle first.
 */
package com.gz.main.game.account

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.synovik.settings.SettingsScreen
import com.talleren.designsystem.states.KYCState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** G4: the "More" hub shows the KYC status and the Set / Modify labels from the account's state. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    /**
     * This is taken from StartRule rather than created here, so the rule that launches the
     * activity and the rule that queries its nodes are the same one. It is read during
     * construction, so [start] must be declared first.
     */
    private val rule = start.compose

    @Test
    fun hubShowsKycStatusAndPasswordLabels() {
        // Counts the calls made through termsClicked. A single click must raise it from 0 to
        // exactly 1.
        var terms = 0
        start.launch().onActivity {
            it.setContent {
                SettingsScreen(
                    navController = rememberNavController(),
                    kycState = KYCState(eKYCStatus = -1, loginPwdFlag = true),
                    isWithdrawPasswordSet = false,
                    termsClicked = { terms++ }
                )
            }
        }
        rule.waitForIdle()
        rule.onNodeWithText("Please complete KYC verification").assertExists()
        rule.onNodeWithText("Modify").assertExists()   // login password already set
        rule.onNodeWithText("Set").assertExists()      // no withdraw password yet
        rule.onNodeWithText("Google").assertExists()
        // The terms entry may lie beyond the visible area. The scrollable container is scrolled
        // until a node with that text is in view before it is clicked.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Terms Of Use"))
        rule.onNodeWithText("Terms Of Use").performClick()
        assertEquals(1, terms)
    }
}
