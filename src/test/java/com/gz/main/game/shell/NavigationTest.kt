package com.gz.main.game.shell

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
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

/** A4: from the program's start, the tabs move between the screens that the nav graph registers. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {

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

    private fun tab(name: String) {
        compose.onNode(hasText(name) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        compose.mainClock.advanceTimeBy(2_000)
        compose.waitForIdle()
    }

    @Test
    fun tabsOpenTheirScreensAndWalletAsksASignedOutPlayerToSignUp() {
        compose.onNodeWithText("Search Games").assertExists()
        tab("Rewards")
        compose.onNodeWithText("Play to Win Rewards").assertExists()
        tab("Tongits")
        compose.onNodeWithText("Tournament").assertExists()
        compose.onNodeWithText("Already have an account", substring = true).assertDoesNotExist()
        tab("Wallet")
        compose.onNodeWithText("Already have an account", substring = true).assertExists()
    }
}
