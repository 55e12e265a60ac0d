package com.gz.main.game.wallet

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.SoLoaderTestMode
import com.talleren.wallet.components.SpinDialog
import com.talleren.wallet.viewmodel.WalletViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.WalletRoutes
import java.math.BigDecimal

/** D4 on the spin dialog (nothing in the first commit opens it): the wheel's button spins, the prize dialog shows what the stand-in paid. */
@RunWith(RobolectricTestRunner::class)
class SpinDialogTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    private val compose = start.compose

    @Test
    fun d4_spinTheWheel() {
        val scenario = start.launch()
        val user = start.backend.signIn()
        WalletRoutes.wallet(user).deposited = BigDecimal(500)
        val vm = GlobalContext.get().get<WalletViewModel>()
        scenario.onActivity { it.setContent { SpinDialog(viewModel = vm) } }
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Spin x 1").fetchSemanticsNodes().isNotEmpty() }
        // The wheel's spin button: the one clickable image without a role or text.
        compose.onNode(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Role) and !hasText("", substring = true))
            .performClick()
        // The wheel turns for 5 s, then the prize dialog hides itself after 2 s: the clock is moved by hand.
        compose.mainClock.autoAdvance = false
        val end = System.currentTimeMillis() + 30_000
        while (compose.onAllNodesWithText("Congratulations!").fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "no prize dialog" }
            compose.mainClock.advanceTimeBy(100)
            Thread.sleep(10)
        }
        compose.onNodeWithText("5").assertExists()
        assertEquals(BigDecimal(5), user.balance)
        compose.onAllNodesWithText("Spin x 0").onFirst().assertExists()
    }
}
