package com.gz.main.game.notices

import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.printToString
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import com.gz.main.game.support.awaitUntil
import com.talleren.data.model.response.BetHistory
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.Transaction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.Account
import server.NoticeRoutes
import server.StompServer
import java.time.LocalDate

/**
 * Notices (I1-I4) and history (J1-J3) from the program's start: the player signed in, MainActivity
 * launched, the notices opened with the header's menu button and the history from the Account tab's
 * shortcuts, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NoticesTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    private val backend = start.backend
    private val compose = start.compose
    private lateinit var user: Account

    @Before fun signIn() { user = start.signIn() }

    private val today = LocalDate.now().toString()

    private fun inbox(vararg titles: String) = titles.map { NoticeRoutes.add(user, NoticeRoutes.INBOX, it, describe = "About $it") }

    private fun waitFor(text: String, substring: Boolean = false) = waitFor(hasText(text, substring))

    /** Runs the program (main clock and looper) until a node matches [matcher]; fails after 20 s. */
    private fun waitFor(matcher: SemanticsMatcher, timeoutMs: Long = 20_000) = try { awaitUntil(timeoutMs) {
        compose.mainClock.advanceTimeBy(50)
        compose.waitForIdle()
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    } } catch (e: IllegalStateException) { compose.onAllNodes(androidx.compose.ui.test.isRoot()).onFirst().printToString(Int.MAX_VALUE).lines().forEach { println("DEBUG $it") }; throw e }

    /**
     * Launches the program and waits for the header's signed-in row (balance, search, menu). Home's
     * game-category section asks for the login status on each category change, and its answer races
     * with the category page's own answer for MainViewModel's single state (see the report); while the
     * header still shows Sign Up, another category is tapped, as a player would.
     */
    private fun start() {
        start.launch()
        waitFor("Search Games")
        for (i in 0 until 8) {
            if (runCatching { awaitUntil(4_000) { compose.mainClock.advanceTimeBy(50); compose.waitForIdle(); compose.onAllNodesWithText("Sign Up").fetchSemanticsNodes().isEmpty() } }.isSuccess) return
            val category = if (i % 2 == 0) "Hot Games" else "All Games"
            waitFor(category)
            compose.onAllNodesWithText(category).onFirst().performClick()
        }
        error("the header stayed signed out")
    }

    /**
     * Back on Home, the signed-in header's menu button: the rightmost button of the top row. Tapped
     * again while the notices do not open (the header may still be switching to its signed-in row).
     */
    private fun openNotices() {
        tab("Home")
        waitFor("Search Games")
        for (i in 0 until 5) {
            awaitUntil { compose.waitForIdle(); compose.onAllNodesWithText("Sign Up").fetchSemanticsNodes().isEmpty() }
            menuButton().performClick()
            if (runCatching { waitFor(hasText("Messages"), 5_000) }.isSuccess) return
        }
        waitFor("Messages")
    }

    /** The header's menu button: the rightmost button of the top row. */
    private fun menuButton() = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .let { all -> all.filter { it.boundsInRoot.top <= all.minOf { n -> n.boundsInRoot.top } + 4f } }.maxBy { it.boundsInRoot.right }
        .let { menu -> compose.onNode(SemanticsMatcher("header menu") { it.id == menu.id }) }

    private fun tab(name: String) {
        // The Inbox tab carries its unread count: "Inbox (2)".
        val tab = hasText(name, substring = true) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
        waitFor(tab)
        compose.onNode(tab).performClick()
        compose.waitForIdle()
    }

    /** Waits for the node [matcher] finds, then taps it (the last one when several match). */
    private fun tap(matcher: SemanticsMatcher) {
        waitFor(matcher)
        compose.onAllNodes(matcher).onLast().performClick()
        compose.waitForIdle()
    }

    @Test
    fun i1_noticeListShowsBothTabs() {
        inbox("Deposit received", "Welcome")
        NoticeRoutes.add(user, NoticeRoutes.BOARD, "Maintenance tonight", describe = "From 2 to 4")
        start()
        openNotices()
        waitFor("Maintenance tonight")   // the Notice tab opens first
        // The route asks for the inbox too: its answer (no board list) keeps the Notice tab's.
        awaitUntil { backend.paths().any { it.endsWith("/notice/inbox") } }
        compose.waitForIdle()
        compose.onNodeWithText("Maintenance tonight").assertExists()
        compose.onNodeWithText("Welcome").assertDoesNotExist()
        tab("Inbox")
        waitFor("Deposit received")
        compose.onNodeWithText("Welcome").assertExists()
        compose.onNodeWithText("Maintenance tonight").assertDoesNotExist()
    }

    @Test
    fun i2_openingAnInboxMessageShowsItAndMarksItRead() {
        val (first, _) = inbox("Deposit received", "Welcome")
        start()
        openNotices()
        tab("Inbox")
        waitFor("Deposit received")
        tap(hasText("Deposit received"))
        waitFor("Details")
        compose.onNodeWithText("Deposit received").assertExists()
        waitFor("About Deposit received")   // a message with no HTML content shows its description as text
        awaitUntil { user.notices.first { it.id == first.id }.noticeStatus == 1 }
        assertEquals(first.id, backend.received.last { it.path.endsWith("/notice/read") }.json["id"].asInt)
    }

    @Test
    fun i3_deleteAllEmptiesTheInbox() {
        inbox("Deposit received", "Welcome")
        start()
        openNotices()
        tab("Inbox")
        waitFor("Welcome")
        tap(hasContentDescription("Delete all"))
        tap(hasText("Yes"))
        waitFor("Message Deleted")
        waitFor("No Messages Yet")
        assertTrue(user.notices.isEmpty())
        compose.onNodeWithText("Welcome").assertDoesNotExist()
    }

    /** Whether the header's menu button carries the green unread mark. */
    private fun marked(): Boolean {
        compose.waitForIdle()
        val menu = menuButton().fetchSemanticsNode().boundsInWindow
        lateinit var screen: Bitmap
        start.scenario!!.onActivity { screen = it.window.decorView.let { v -> Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { b -> v.draw(Canvas(b)) } } }
        return (menu.left.toInt() until menu.right.toInt()).any { x -> (menu.top.toInt() until menu.bottom.toInt()).any { y ->
            screen.getPixel(x, y).let { Color.green(it) > 230 && Color.red(it) < 25 && Color.blue(it) < 25 } } }
    }

    private fun systemBack() = start.scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /**
     * The start asks for the unread count: the header's menu button carries the green mark while any message is
     * unread. The Inbox tab counts the server's unread messages, one less once one is read, none after Delete all;
     * back in the lobby the mark is gone.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun i4_unreadMessagesMarkTheHeaderAndTheInboxCountsThem() {
        inbox("One", "Two")
        start()
        awaitUntil { backend.paths().any { it.endsWith("/notice/unread") } }
        awaitUntil(20_000) { marked() }
        openNotices()
        waitFor("Inbox (2)")
        tab("Inbox")
        tap(hasText("One"))
        waitFor("Details")
        systemBack()
        waitFor("Inbox (1)")
        tap(hasContentDescription("Delete all"))
        tap(hasText("Yes"))
        waitFor("No Messages Yet")
        waitFor(hasText("Inbox") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
        tap(hasContentDescription("Back"))
        waitFor("Search Games")
        awaitUntil(20_000) { !marked() }
    }

    /** I1: the notice list's own back arrow, and the system Back, return to the lobby with its header (the balance) and tabs. */
    @Test
    fun i1_backFromTheNoticeListShowsTheLobbysHeaderAndTabs() {
        start()
        for (back in listOf({ tap(hasContentDescription("Back")) }, { systemBack() })) {
            openNotices()
            back()
            waitFor("Search Games")
            waitFor(hasText("₱", substring = true))
            waitFor(hasText("Rewards") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
        }
    }

    /**
     * L2: however often the lobby shows, it keeps one subscription of the player's notice topic: a notice reaches
     * the app as often after the lobby was shown three times as after the first (the Tongits page subscribes too).
     */
    @Test
    fun l2_theLobbyShownThreeTimesKeepsOneNoticeSubscription() {
        val topic = "/user/${user.loginName}/topic/notice_reminder"
        /** How many subscriptions get a notice, once any further one had time to connect. */
        fun receivers(): Int {
            awaitUntil { StompServer.hasSubscriber(topic) }
            val t = System.currentTimeMillis()
            awaitUntil { System.currentTimeMillis() - t > 2_000 }
            return StompServer.send(topic, "{\"templateType\":\"3\"}")
        }
        start()
        val once = receivers()
        repeat(2) { tab("Rewards"); waitFor("Play to Win Rewards"); tab("Home"); waitFor("Search Games") }
        assertEquals(once, receivers())
    }

    private fun openAccountShortcut(name: String) {
        start()
        tab("Account")
        waitFor(name)
        compose.onAllNodesWithText(name).onFirst().performClick()
        compose.waitForIdle()
    }

    @Test
    fun j1_transactionsArePagedAndFilteredByType() {
        repeat(25) { user.transactions += Transaction(100.0 + it, "$today 10:%02d:00".format(it), "0", "D$it", "EN", 0) }
        user.transactions += Transaction(50.0, "$today 09:00:00", "1", "W1", "EN", 0)
        openAccountShortcut("Transaction")
        waitFor("10:24:00")
        val list = hasScrollAction()
        compose.onNode(list).performScrollToIndex(20)
        awaitUntil { backend.received.any { it.path.endsWith("/transactionRecord/queryCustBill") && it.json["pageNo"].asInt == 2 } }
        awaitUntil { compose.waitForIdle(); runCatching { compose.onNode(list).performScrollToIndex(25) }.isSuccess }   // once page 2 is in
        waitFor("09:00:00")
        val first = backend.received.first { it.path.endsWith("/transactionRecord/queryCustBill") }.json
        assertEquals(today.replace('-', '/') + " 00:00:00", first["beginDate"].asString)
        tap(hasText("All/All"))
        tap(hasText("Withdraw") and hasClickAction())   // the dialog's row
        tap(hasText("Confirm"))
        awaitUntil { backend.received.last { it.path.endsWith("/transactionRecord/queryCustBill") }.json["billTypes"].asJsonArray.map { it.asString } == listOf("1") }
        waitFor("Withdraw/All")
        awaitUntil { compose.waitForIdle(); compose.onAllNodesWithText("10:24:00").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("09:00:00").assertExists()
    }

    @Test
    fun j2_expandingADepositShowsItsBillDetail() {
        user.transactions += Transaction(300.0, "$today 09:15:00", "0", "DEP-42", "EN", 0)
        user.extra["channel:DEP-42"] = "GCash"
        openAccountShortcut("Transaction")
        waitFor("09:15:00")
        tap(hasClickAction() and hasAnyAncestor(hasScrollAction()))
        waitFor("GCash")
        compose.onNodeWithText("DEP-42").assertExists()
        val asked = backend.received.single { it.path.endsWith("/transactionRecord/billDetail") }.json
        assertEquals("DEP-42", asked["businessId"].asString)
        assertEquals("0", asked["billType"].asString)
    }

    @Test
    fun j3_betHistoryListsTheProvidersBetsAndSwitchesProvider() {
        backend.state.games += listOf(
            GameData(gameId = "TONGITS", platformId = "175", platformName = "GameZone", nameEn = "Tongits"),
            GameData(gameId = "sweet", platformId = "PP", platformName = "Pragmatic", nameEn = "Sweet Bonanza"),
        )
        NoticeRoutes.bets(user) += BetHistory(betAmount = 50.0, betTime = "$today 10:00:00", billNo = "GZ-1", gameType = "CARD", platformId = "175")
        NoticeRoutes.bets(user) += BetHistory(betAmount = 20.0, betTime = "$today 11:00:00", billNo = "PP-7", gameType = "SLOT", platformId = "PP")
        openAccountShortcut("Bet History")
        waitFor("GZ-1")
        compose.onNodeWithText("PP-7").assertDoesNotExist()
        waitFor("GameZone")
        compose.onAllNodesWithText("GameZone").onFirst().performClick()   // the Provider row shows the chosen one
        tap(hasText("Pragmatic"))
        waitFor("PP-7")
        compose.onNodeWithText("GZ-1").assertDoesNotExist()
        assertEquals(listOf("PP"), backend.received.last { it.path.endsWith("/transactionRecord/queryBetList") }.json
            .getAsJsonArray("platFormCodes").map { it.asString })
    }
}
