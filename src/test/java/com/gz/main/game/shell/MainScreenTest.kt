package com.gz.main.game.shell

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.facebook.soloader.SoLoader
import com.gz.main.game.MainActivity
import com.gz.main.game.support.BackendRule
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A3: the main shell as MainActivity shows it. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(compose)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun headerAndFiveTabsShowAndSignUpOpensTheSheet() {
        for (tab in listOf("Home", "Rewards", "Tongits", "Wallet", "Account")) {
            compose.waitUntil(20_000) { compose.onAllNodesWithText(tab).fetchSemanticsNodes().isNotEmpty() }
        }
        compose.onNodeWithText("Already have an account", substring = true).assertDoesNotExist()
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Sign Up").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sign Up").performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Already have an account", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
