/*
 * Launches the app signed out and taps the bottom tabs in turn, waiting after each tap for a text
 * that the opened screen shows. The last tap, Wallet, must bring up the sign-up sheet.
 */
package com.gz.main.game.shell

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A4: from the program's start, the tabs move between the screens that the nav graph registers. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest : SoLoaderTestMode() {

    @get:Rule val start = StartRule()
    private val compose = start.compose

    /**
     * Matches text and Role.Tab so only the tab node is clicked.
     */
    private fun tab(name: String) {
        compose.onNode(hasText(name) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
    }

    /**
     * Waits up to 20 seconds for any node with the text; substring allows partial matches.
     */
    private fun see(text: String, substring: Boolean = false) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun tabsOpenTheirScreensAndWalletAsksASignedOutPlayerToSignUp() {
        start.launch()
        see("Search Games")
        tab("Rewards")
        see("Play to Win Rewards")
        tab("Tongits")
        see("Tournament")
        // No sheet shows on Tongits, so the last wait proves Wallet opened it.
        compose.onNodeWithText("Already have an account", substring = true).assertDoesNotExist()
        tab("Wallet")
        see("Already have an account", substring = true)
    }
}
