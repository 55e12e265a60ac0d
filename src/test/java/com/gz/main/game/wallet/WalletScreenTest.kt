package com.gz.main.game.wallet

import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.facebook.soloader.SoLoader
import com.gz.main.game.MainActivity
import com.gz.main.game.support.BackendRule
import com.talleren.ui.screen.wallet.WalletScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.WalletRoutes
import java.math.BigDecimal

/** The wallet tab (WalletScreen, as MainTabContent draws it) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class WalletScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    @Before
    fun showWallet() {
        backend.signIn()
        compose.activityRule.scenario.onActivity {
            it.setContent {
                val nav = rememberNavController()
                NavHost(nav, startDestination = "wallet") {
                    composable("wallet") { WalletScreen(navController = nav) }
                    composable("web/{isRichText}/{url}") { entry -> Text("web page " + entry.arguments?.getString("url")) }
                }
            }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Submit").fetchSemanticsNodes().isNotEmpty() }
    }

    @After fun tearDown() = stopKoin()

    private fun submit(amount: String) {
        compose.onNode(hasSetTextAction()).performTextReplacement(amount)
        compose.waitForIdle()
        compose.onNodeWithText("Submit").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Confirm and Submit").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun d2_depositSubmittedOpensThePaymentPage() {
        // An amount under the channel minimum (100) is raised to it before the summary.
        submit("50")
        compose.onNodeWithText("₱100", substring = true).assertExists()
        compose.onNodeWithText("Cancel").performClick()
        submit("500")
        compose.onNodeWithText("₱500", substring = true).assertExists()
        compose.onNodeWithText("Confirm and Submit").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("web page", substring = true).fetchSemanticsNodes().isNotEmpty() }
        val order = WalletRoutes.orders.values.single()
        assertEquals(BigDecimal(500), order.amount)
        compose.onNodeWithText("${WalletRoutes.PAY_PAGE}?order=", substring = true).assertExists()
    }
}
