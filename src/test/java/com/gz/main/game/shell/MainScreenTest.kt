package com.gz.main.game.shell

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A3: the main shell as MainActivity shows it. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : SoLoaderTestMode() {

    @get:Rule val start = StartRule()
    private val compose = start.compose

    @Test
    fun headerAndFiveTabsShowAndSignUpOpensTheSheet() {
        start.launch()
        for (tab in listOf("Home", "Rewards", "Tongits", "Wallet", "Account")) {
            compose.waitUntil(20_000) { compose.onAllNodesWithText(tab).fetchSemanticsNodes().isNotEmpty() }
        }
        compose.onNodeWithText("Already have an account", substring = true).assertDoesNotExist()
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Sign Up").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sign Up").performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Already have an account", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
