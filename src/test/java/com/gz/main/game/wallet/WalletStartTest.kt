package com.gz.main.game.wallet

import com.gz.main.game.support.StartRule
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextReplacement
import com.gz.main.game.support.awaitUntil
import com.gz.main.game.support.SoLoaderTestMode
import com.talleren.network.websocket.notice.WebSocketSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.talleren.data.model.response.Accounts
import server.Account
import server.Backend
import server.ok
import com.talleren.data.api.API
import com.talleren.data.model.response.PayChannel
import com.talleren.data.model.response.data.DepositActivityCache
import com.talleren.data.model.response.data.DepositActivityData
import server.DepositOrder
import server.StompServer
import server.WalletRoutes
import java.math.BigDecimal
import java.net.URL
import java.util.Locale

/** The wallet jobs from the program's start: a signed-in player opens MainActivity's Wallet tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class WalletStartTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    private val backend = start.backend
    private val compose = start.compose
    private lateinit var user: Account

    // The signed-in start subscribes the notice topic; its loop retries while subscribed, also
    // once the activity's view models are cleared, so it is ended before the activity closes (StartRule).
    @After fun tearDown() = runBlocking { GlobalContext.get().get<WebSocketSource>().unsubscribeNoticeListChange() }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(condition: () -> Boolean) = awaitUntil { compose.mainClock.advanceTimeBy(50); compose.waitForIdle(); condition() }
    private fun frames() = repeat(3) { compose.mainClock.advanceTimeBy(50); compose.waitForIdle() }

    /** Signs in with [balance] on the account (and [deposited] in the deposit activity), starts MainActivity and opens the Wallet tab. */
    private fun openWallet(balance: String, deposited: Int = 0) {
        user = start.signIn()
        user.balance = BigDecimal(balance)
        WalletRoutes.wallet(user).deposited = BigDecimal(deposited)
        start.launch()
        // Time moves only in waitFor: a focused field's cursor blinks for ever once its window has
        // focus again (after a dialog), and a clock that moves by itself never finds Compose idle.
        compose.mainClock.autoAdvance = false
        waitFor { shown("Search Games") }
        // MainScreen's first pass sets the login state to false, which can land after the stored
        // login was read (MainViewModel.loginStatus); the Rewards tab reads it again, and the header
        // then shows the signed-in player (no Sign Up button).
        tab("Rewards")
        waitFor { !shown("Sign Up") }
        tab("Wallet")
    }

    private fun tab(name: String) {
        compose.onNode(hasText(name) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        if (name == "Wallet") waitFor { shown("Submit") }
    }

    @Test
    fun d1_walletShowsTheBalanceAndRefreshesIt() {
        openWallet("1234.50")
        waitFor { shown("₱ 1,234") && shown(".50") }
        user.balance = BigDecimal("99.25")
        // Coming back to the Wallet tab reloads the balance.
        tab("Home")
        waitFor { shown("Search Games") }
        tab("Wallet")
        waitFor { shown("₱ 99") && shown(".25") }
    }

    /** D1 on a comma-decimal locale: the balance is shown as on any other. */
    @Test
    fun d1_theBalanceShowsTheSameOnACommaDecimalLocale() {
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale.GERMANY)
            openWallet("1234.50")
            waitFor { shown("₱ 1,234") && shown(".50") }
        } finally {
            Locale.setDefault(locale)
        }
    }

    private fun submit(amount: String, shows: String = "Confirm and Submit") {
        compose.onNode(hasSetTextAction()).performTextReplacement(amount)
        // The page takes the amount, then its error, on its next frames.
        frames()
        // The submit bar lies under MainScreen's tab bar, so a touch at its centre reaches the tabs.
        compose.onNodeWithText("Submit").performSemanticsAction(SemanticsActions.OnClick)
        waitFor { shown(shows) }
    }

    @Test
    fun d2_theChosenChannelIsOrderedWithinItsMinimumAndThePaymentPageOpens() {
        openWallet("0")
        // Each of the stand-in's channels has a card; the third is Bank (payid 103, minimum 500).
        val cards = compose.onAllNodes(hasClickAction() and hasParent(hasScrollToIndexAction()))
        waitFor { cards.fetchSemanticsNodes().size >= 3 }
        cards[2].performClick()
        frames()
        // An amount under the chosen channel's minimum is raised to it before the summary.
        submit("300")
        compose.onNodeWithText("The minimum recharge is ₱500").assertExists()
        compose.onNode(hasText("₱500.00") and hasAnyAncestor(isDialog())).assertExists()
        compose.onNode(hasText("Bank") and hasAnyAncestor(isDialog())).assertExists()
        compose.onNodeWithText("Confirm and Submit").performClick()
        waitFor { WalletRoutes.orders.isNotEmpty() }
        val order = WalletRoutes.orders.values.single()
        assertEquals(BigDecimal(500), order.amount)
        assertEquals("103", backend.received.last { it.path.endsWith("/deposit/createOnlineOrder") }.str("payid"))
        // The order's payment page opens in the app's web page (which fetches it: the stand-in's
        // gateway takes that as paid).
        waitFor { order.paid && shown("Deposit Instructions") }
        assertEquals(BigDecimal(500), user.balance)
    }

    /** D2: the LC channel (paid over the counter) has no amount entry; it shows the player's login name to quote. */
    @Test
    fun d2_theLcChannelShowsTheLoginName() {
        // The stand-in's third channel (Bank) served under the name LC.
        val payWays = Backend.routes.getValue(API.QUERY_PAY_WAYS.path!!)
        Backend.routes[API.QUERY_PAY_WAYS.path!!] = { req ->
            @Suppress("UNCHECKED_CAST") val body = (payWays(req) as Map<String, Any?>)["body"] as Map<String, Any?>
            @Suppress("UNCHECKED_CAST") val payTypes = (body["payTypes"] as List<Map<String, Any?>>).map {
                if (it["payTypeName"] != "Bank") it else it + ("payTypeName" to "LC") + ("channels" to (it["channels"] as List<Map<String, Any?>>).map { c -> c + ("channelName" to "LC") })
            }
            @Suppress("UNCHECKED_CAST") val channels = (body["channels"] as List<PayChannel>).map { if (it.channelName == "Bank") it.copy(channelName = "LC") else it }
            ok(body + ("payTypes" to payTypes) + ("channels" to channels))
        }
        openWallet("0")
        waitFor { backend.received.any { it.path.endsWith("/customer/getById") } }
        val cards = compose.onAllNodes(hasClickAction() and hasParent(hasScrollToIndexAction()))
        waitFor { cards.fetchSemanticsNodes().size >= 3 }
        cards[2].performClick()
        waitFor { shown("Login name: ${user.loginName}") }
    }

    @Test
    fun d3_depositProgressThenTheGiftClaimsThePrizePushedLive() {
        openWallet("450", deposited = 450)
        // The progress toward the last goal, and its prize.
        waitFor { shown("Next Goal") && shown("₱450") && shown("Bonus Preview") }
        // A deposit of 600 reaches the first tier (prize 20) and counts spins; the tab opens again.
        WalletRoutes.wallet(user).deposited = BigDecimal(1050)
        user.balance = BigDecimal(1050)
        tab("Home")
        waitFor { shown("Search Games") }
        tab("Wallet")
        waitFor { shown("Spin x2") && shown("₱1,050") }
        waitFor { StompServer.hasSubscriber("/user/${user.loginName}/topic/gp_activity_prize_distribute") }
        compose.onNodeWithText("Spin x2").performClick()
        // The gift dialog's open-gift button (an image without semantics) lies 390dp under its close icon.
        waitFor { compose.onAllNodesWithContentDescription("Exit Button").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Exit Button").performTouchInput { click(Offset(center.x - 131.5.dp.toPx(), center.y + 390.dp.toPx())) }
        // The claim adds the prize; the stand-in pushes it, and the wallet page shows what was added.
        waitFor { shown("Reward Received") }
        compose.onNodeWithText("The reward has been added to your wallet.").assertExists()
        compose.onNodeWithText("20", useUnmergedTree = true).assertExists()
        assertEquals(BigDecimal(1070), user.balance)
        compose.onNodeWithText("Deposit Now").performClick()
        tab("Home")
        waitFor { shown("Search Games") }
        tab("Wallet")
        waitFor { shown("₱ 1,070") }
    }

    /** D3: a goal reached after the gift was claimed is claimed by the gift again on the same page. */
    @Test
    fun d3_theGiftClaimsAgainOnTheSamePage() {
        openWallet("1050", deposited = 1050)
        waitFor { shown("Spin x2") }
        waitFor { StompServer.hasSubscriber("/user/${user.loginName}/topic/gp_activity_prize_distribute") }
        openGift()
        waitFor { shown("Reward Received") }
        compose.onNodeWithText("Deposit Now").performClick()
        waitFor { !shown("Reward Received") }
        // A deposit meanwhile reaches the second goal (prize 100).
        WalletRoutes.wallet(user).deposited = BigDecimal(2050)
        openGift()
        waitFor { user.balance == BigDecimal(1170) }
    }

    /** Opens the gift dialog from the Spin button and taps its open-gift button (an image without semantics, 390dp under the close icon). */
    private fun openGift() {
        compose.onNodeWithText("Spin x2").performClick()
        waitFor { compose.onAllNodesWithContentDescription("Exit Button").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Exit Button").performTouchInput { click(Offset(center.x - 131.5.dp.toPx(), center.y + 390.dp.toPx())) }
    }

    /** D3: a spin left while the player's deposit activity is not the progress kind (no activityFlag 3) shows the deposit page. */
    @Test
    fun d3_aSpinLeftWithoutAProgressActivityShowsTheDepositPage() {
        Backend.routes[API.DEPOSIT_CONFIG.path!!] = {
            ok(DepositActivityData(listOf(DepositActivityCache(activityId = "DEP2", activityName = "Spin Bonus", title = "Spin Bonus", activityType = 1, activityFlag = 2, showFlag = 1, status = 1))))
        }
        openWallet("500", deposited = 500)
        waitFor { shown("Spin Bonus") && backend.received.any { it.path.endsWith(API.SPIN_CONFIG.path!!) } }
        frames()
        compose.onNodeWithText("Submit").assertExists()
    }

    /** D6: back from the link-account page, the Withdraw tab stays. */
    @Test
    fun d6_backFromTheLinkAccountPageTheWithdrawTabStays() {
        openWallet("1000")
        waitFor { backend.received.any { it.path.endsWith("/customer/getById") } }
        compose.onAllNodesWithText("Withdraw").onFirst().performTouchInput { click() }
        waitFor { shown("Link A Gcash Account") }
        compose.onNodeWithText("Link A Gcash Account").performClick()
        waitFor { !shown("Link A Gcash Account") }
        start.scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor { shown("Submit") }
        compose.onAllNodesWithText("Withdraw").onFirst().performTouchInput { click() }
        waitFor { shown("Link A Gcash Account") }
        frames()
        compose.onNodeWithText("Link A Gcash Account").assertExists()
    }

    // 320dp wide: on a wider screen Robolectric measures a wrap-content dialog window at the
    // platform's preferred dialog width (320dp) and then at the full width in every traversal (a
    // device sizes the window to the first measure), and a TextField in a dialog then lays out for ever.
    @Test
    @Config(qualifiers = "w320dp-h1400dp")
    fun d5_withdrawWithTheRightPinFromTheWithdrawScreen() {
        openWallet("1000")
        user.withdrawPassword = "123456"
        WalletRoutes.wallet(user).accounts += Accounts("77", "Tester", "09170000000", "GCASH_A", "", "GCash", "", "", "GCash", "", "", true, "1", true, "1", "", "")
        // The Withdraw tab shows the KYC prompt until the player's id data has come.
        waitFor { backend.received.any { it.path.endsWith("/customer/getById") } }
        // The unselected tab draws only the grey title; a touch on it reaches the tab over it.
        compose.onAllNodesWithText("Withdraw").onFirst().performTouchInput { click() }
        waitFor { shown("Select account") }
        compose.onNodeWithText("Select account").performClick()
        waitFor { shown("09170000000") }
        compose.onAllNodesWithText("09170000000").onLast().performClick()
        waitFor { !shown("Select account") }
        submit("300", "Agree")
        compose.onNodeWithText("Agree").performClick()
        waitFor { shown("Withdrawal Summary") }
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("123456")
        compose.onNodeWithText("Confirm").performClick()
        waitFor { WalletRoutes.wallet(user).withdrawals.isNotEmpty() }
        assertEquals(listOf("77" to BigDecimal("300")), WalletRoutes.wallet(user).withdrawals)
        assertEquals(BigDecimal("700"), user.balance)
    }

    @Test
    fun d7_aDepositPaidAtTheGatewayIsCheckedLiveByTheHomeScreen() {
        user = start.signIn()
        start.launch()
        compose.mainClock.autoAdvance = false
        waitFor { shown("Search Games") }
        // An order paid at the payment gateway: the stand-in announces it on the player's notice topic.
        WalletRoutes.orders["9001"] = DepositOrder(user.loginName, BigDecimal(500))
        URL("${server.BackendServer.baseUrl}${WalletRoutes.PAY_PAGE}?order=9001").readText()
        val notice = "{\"templateType\":\"1\",\"data\":{\"referenceId\":\"9001\",\"amount\":\"500\",\"currency\":\"PHP\"}}"
        var polls = 0
        // The home screen asks the server about the paid order. Its subscription may still be
        // connecting when the gateway announces, or a notice may come within the 2 s (real time) the
        // home view model's lastUpdateTime throttles it, so the notice is sent again (every 50 polls).
        waitFor {
            if (++polls % 50 == 0) StompServer.send("/user/${user.loginName}/topic/notice_reminder", notice)
            backend.received.any { it.path.endsWith("/deposit/checkDepositTransV2") && it.str("requestId") == "9001" }
        }
    }
}
