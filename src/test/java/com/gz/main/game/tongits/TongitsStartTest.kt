package com.gz.main.game.tongits

import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.loadedUrl
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import com.gz.main.game.support.await
import com.gz.main.game.support.awaitUntil
import com.talleren.data.api.API
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.RankingConfigBean
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.data.model.response.TongitsTypeTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicBoolean
import server.Backend
import server.HomeRoutes
import server.StompServer
import server.TongitsRoutes
import server.ok

/** The Tongits tab's jobs (F1-F3, F5) from the program's start: a signed-in player opens MainActivity, then the Tongits tab. */
@RunWith(RobolectricTestRunner::class)
class TongitsStartTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    private val backend = start.backend
    private val compose = start.compose

    private lateinit var me: String
    private lateinit var account: server.Account

    /** A ranking period's reset time [days] ahead, in the server's form (Manila time). */
    private fun resetIn(days: Long) = java.time.LocalDateTime.now(java.time.ZoneId.of("Asia/Manila")).plusDays(days)
        .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    private fun startOnTongits() {
        account = start.signIn()
        me = account.loginName
        backend.state.games += GameData(id = 175001, gameId = "tongits", platformId = "175", nameEn = "Tongits", gameType = "3", auditFlag = 1)
        // The Tongits page's own game (its menu and the leaderboard's "Join Now>" open it).
        backend.state.games += GameData(id = 11627, gameId = "tongits-classic", platformId = "175", nameEn = "Tongits Classic", gameType = "3", auditFlag = 1)
        TongitsRoutes.tags += TongitsTypeTag(nameEn = "High stakes", sort = 2, type = 3, value = "{\"min\":50,\"max\":500}")
        TongitsRoutes.tags += TongitsTypeTag(nameEn = "Daily", sort = 1, type = 1, value = "[\"Daily Cup\"]")
        TongitsRoutes.rankings += RankingConfigBean(rankName = "Weekly", rankType = 1, status = 1, resetTime = resetIn(7))
        TongitsRoutes.rankings += RankingConfigBean(rankName = "Daily", rankType = 0, status = 1, resetTime = resetIn(1))
        TongitsRoutes.scores[0] = java.util.concurrent.ConcurrentHashMap(mapOf("ace" to 500L, me to 300L, "rookie" to 100L))
        TongitsRoutes.awards[0] = listOf(1000, 500, 200)
        TongitsRoutes.matches += TongitsMatchBean(listId = 7001, matchName = "Daily Cup", signType = 1, startTime = System.currentTimeMillis() / 1000 + 7200, totalPrizeNum = "5000000", signNum = 100_000, gameName = "tongits")
        // A buy-in tournament whose prize is not set yet (totalPrizeNum stays ""): the list's own card shows it.
        TongitsRoutes.matches += TongitsMatchBean(listId = 7002, matchName = "Buy-in Cup", signType = 0, startTime = System.currentTimeMillis() / 1000 + 7200, signNum = 7_000, gameName = "tongits")
        start.launch()
        click("Tongits", and = hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
        // The page knows the player is signed in once it has asked for the ranking periods.
        awaitUntil { backend.paths().any { it.endsWith("/ranking/getRankingConfig") } }
    }

    private fun see(text: String) {
        try {
            // The page is a lazy list taller than the screen: it scrolls to the text while it waits.
            compose.waitUntil(20_000) {
                runCatching { compose.onAllNodes(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onFirst().performScrollToNode(hasText(text, substring = true)) }
                compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
            }
        } catch (e: Throwable) {
            throw AssertionError("'$text' not shown in:\n" + compose.onRoot(useUnmergedTree = true).printToString(), e)
        }
    }

    /** Clicks the clickable element that shows [text] (through its click action, as TalkBack would: no overlay takes the tap). */
    private fun click(text: String, substring: Boolean = false, and: SemanticsMatcher = hasClickAction()) {
        see(text)
        compose.onAllNodes(hasText(text, substring) and and).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    @Test
    fun f1_theLobbyShowsTheMatchTags() {
        startOnTongits()
        see("All Games")
        see("High stakes")
    }

    @Test
    fun f2_theFreeToWinCardSignsThePlayerUp() {
        startOnTongits()
        // The card acts once the page has the catalogue's Tongits game (before, a tap does nothing): tap until it signs up.
        for (i in 0 until 10) {
            click("Free To Win")
            if (runCatching { awaitUntil(3_000) { TongitsRoutes.signUps[7001]?.isNotEmpty() == true } }.isSuccess) break
        }
        assertEquals(setOf(me), await { TongitsRoutes.signUps[7001]?.takeIf { it.isNotEmpty() } }.toSet())
        see("Join Now")
    }

    @Test
    fun f3_theLeaderboardShowsTheTopListAndMyPlace() {
        startOnTongits()
        see("GTCL leader board")
        listOf("ace", me, "rookie", "₱ 300.0").forEach { see(it) }
    }

    @Test
    fun f4_theMenusFirstCardOpensTheTongitsGame() {
        startOnTongits()
        // The menu's first card, under the page's "Tongits" heading, opens game 11627 (once the catalogue
        // is in: before, the tap only says the game was not found, and the player taps again).
        see("Tongits Bonanza")
        for (i in 0 until 10) {
            runCatching {
                val heading = compose.onAllNodes(hasText("Tongits") and hasAnyAncestor(hasScrollToIndexAction()), true).fetchSemanticsNodes().minBy { it.boundsInRoot.top }.boundsInRoot
                val card = compose.onAllNodes(hasClickAction(), true).fetchSemanticsNodes().first { it.boundsInRoot.top >= heading.bottom && it.boundsInRoot.left < heading.right }
                compose.onNode(SemanticsMatcher("card") { it.id == card.id }, true).performSemanticsAction(SemanticsActions.OnClick)
            }
            if (runCatching { awaitUntil(3_000) { 11627 in HomeRoutes.ids(account, "played") } }.isSuccess) break
        }
        // The stand-in launched the game for this player; the web view loads the page it returned.
        awaitUntil { 11627 in HomeRoutes.ids(account, "played") }
        awaitUntil(20_000) { compose.waitForIdle(); start.scenario!!.loadedUrl()?.contains("/game/175/tongits-classic?u=$me") == true }
    }

    @Test
    fun f5_aServerPushRefreshesTheTournamentList() {
        startOnTongits()
        see("5,000")
        val topic = "/user/$me/topic/notice_reminder"
        awaitUntil { StompServer.hasSubscriber(topic) }
        TongitsRoutes.matches += TongitsMatchBean(listId = 7003, matchName = "Night Cup", signType = 1, startTime = System.currentTimeMillis() / 1000 + 9000, totalPrizeNum = "7777000", signNum = 100_000, gameName = "tongits")
        // The home screen subscribes the same topic (D7), so the push may reach more than the Tongits page.
        assertTrue(StompServer.send(topic, "{\"templateType\":\"3\"}") >= 1)
        see("7,777")
    }

    /** A tournament whose prize is not set yet is listed at ₱ 0, on the free cards as on the buy-in list. */
    @Test
    fun f5_aTournamentWithoutAPrizeYetIsListedAtZero() {
        // A free one after the Daily Cup, so the card row draws it beside the Daily Cup's.
        TongitsRoutes.matches += TongitsMatchBean(listId = 7004, matchName = "Late Cup", signType = 1, startTime = System.currentTimeMillis() / 1000 + 10_800, gameName = "tongits")
        startOnTongits()
        see("5,000")
        see("Buy in: ₱7")
        see("₱ 0")
    }

    /** The buy-in list shows once the game providers come, though they came after the tab opened. */
    @Test
    fun f5_theBuyInListShowsOnceTheProvidersComeAfterTheTabOpened() {
        // The stand-in has no providers to give until the tab has opened.
        val path = API.GAME_PROVIDER.path!!
        val providers = Backend.routes.getValue(path)
        val opened = AtomicBoolean(false)
        Backend.routes[path] = { req -> if (opened.get()) providers(req) else ok(emptyList<Any>()) }
        startOnTongits()
        opened.set(true)
        // A new free tournament comes by push: its card asks for the providers again.
        val topic = "/user/$me/topic/notice_reminder"
        awaitUntil { StompServer.hasSubscriber(topic) }
        TongitsRoutes.matches += TongitsMatchBean(listId = 7003, matchName = "Early Cup", signType = 1, startTime = System.currentTimeMillis() / 1000 + 3600, totalPrizeNum = "7777000", signNum = 100_000, gameName = "tongits")
        assertTrue(StompServer.send(topic, "{\"templateType\":\"3\"}") >= 1)
        see("7,777")
        see("Buy in: ₱7")
    }
}
