package com.gz.main.game.home

import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.loadedUrl
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click as touch
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import com.google.gson.Gson
import com.talleren.data.model.response.GPBannerData
import server.BackendServer
import com.gz.main.game.support.awaitUntil
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.data.model.response.GameData
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Account
import server.HomeRoutes

/** C5-C7 (and C1's banner) from the program's start, signed in: a card opens its game, a heart makes a favourite, played games show under Recent Games. */
@RunWith(RobolectricTestRunner::class)
class PlayTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    private val backend = start.backend
    private val compose = start.compose
    private val sweet = GameData(id = 31, gameId = "sweet", nameEn = "Sweet Bonanza", nameZh = "Sweet Bonanza", platformId = "PP", platformName = "Pragmatic", gameType = "SLOT", auditFlag = 1, sortNo = 1)
    private val roulette = GameData(id = 33, gameId = "roul", nameEn = "Roulette", nameZh = "Roulette", platformId = "EVO", platformName = "Evolution", gameType = "LIVE", auditFlag = 1, sortNo = 2)
    private lateinit var account: Account

    @Before fun setUp() {
        backend.state.games += listOf(sweet, roulette)
        account = start.signIn()
    }

    /** Signed in, a card is a game image and, on it, a small heart: the large tiles are the games, in lobby order. */
    private fun cards(): List<SemanticsNode> = compose.tiles().let { t -> t.filter { it.size.width * 2 > t.maxOf { m -> m.size.width } } }

    private fun hearts(): List<SemanticsNode> = compose.tiles().let { t -> t.filter { it.size.width * 2 <= t.maxOf { m -> m.size.width } } }

    /** Taps a category tab; the row first scrolls it into view (a tapped tab scrolls the row to itself). */
    private fun tab(name: String) {
        compose.onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(hasText("Providers")), true).fetchSemanticsNodes().last().id.let { row ->
            compose.onNode(SemanticsMatcher("row") { it.id == row }, true).performScrollToNode(hasText(name))
        }
        compose.onAllNodes(hasText(name) and hasClickAction())[0].performClick()
    }

    /**
     * Launches the program and waits for the signed-in lobby: both cards with their hearts. The lobby's
     * login-status answer shares MainViewModel's single state with other answers and may be overwritten
     * (see the report); while the hearts are missing, the player changes category and back, which asks again.
     */
    private fun startSignedIn() {
        start.launch()
        compose.until(30_000) { cards().size == 2 }
        for (i in 0 until 8) {
            if (runCatching { compose.until(4_000) { hearts().size == 2 && cards().size == 2 } }.isSuccess) return
            tab("Hot Games")
            tab("All Games")
        }
        error("the lobby stayed signed out:\n" + compose.onRoot(useUnmergedTree = true).printToString())
    }

    /** The lobby as it is outside a full-screen page: the header (the signed-in balance) and the bottom tabs. */
    private fun lobbyHasHeaderAndTabs() = compose.until {
        start.scenario!!.loadedUrl() == null && compose.shown("\u20b1") &&
            compose.onAllNodes(com.gz.main.game.account.tab("Wallet")).fetchSemanticsNodes().isNotEmpty()
    }

    /** C1/K1: started signed in, a page banner opens its page at once; Back shows the lobby with its header and tabs, and the banner opens its page again. */
    @Test
    fun c1_aBannerOpensItsPage_backShowsTheLobbyWithItsHeaderAndTabs() {
        val page = "${BackendServer.baseUrl}/promo/7"
        backend.state.banners += Gson().fromJson("""{"id":7,"title":"Promo","imgUrl":"/b/7.png","sort":1,"subCategory":"2","redirectLink":"$page"}""", GPBannerData::class.java)
        startSignedIn()
        for (visit in 0 until 2) {
            compose.until { compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToIndex(0); compose.banner().isNotEmpty() }
            compose.click(compose.banner().first())
            compose.until { start.scenario!!.loadedUrl() == page }
            start.scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            lobbyHasHeaderAndTabs()
        }
    }

    /** C5, then the game's floating icon and Exit in its window: the lobby comes back with its header and tabs. */
    @Test
    fun c5_tappingAGameOpensItsPageInTheWebView() {
        startSignedIn()
        compose.click(cards().first())
        // The stand-in launched that game for this player; the web view loads the page it returned.
        awaitUntil { HomeRoutes.ids(account, "played").isNotEmpty() }
        val game = listOf(sweet, roulette).single { it.id == HomeRoutes.ids(account, "played").first() }
        compose.until { start.scenario!!.loadedUrl()?.contains("/game/${game.platformId}/${game.gameId}?u=${account.loginName}") == true }
        compose.onNodeWithContentDescription("Sample Image").performClick()
        compose.until { compose.shown("Exit") }
        compose.onNodeWithText("Exit").performClick()
        lobbyHasHeaderAndTabs()
    }

    /** C4 then C5: a matching query shows its game on the search page (laid out, not 0 px high); a touch on it launches it. */
    @Test
    fun c4_aSearchResultIsShownAndATouchLaunchesItsGame() {
        startSignedIn()
        compose.onAllNodes(hasSetTextAction())[0].performClick()
        compose.until { compose.shown("Popular Search") }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("bonanza")
        // The result cards: laid-out clickables of the result list inside the search page's list.
        val inResults = hasClickAction() and hasAnyAncestor(hasScrollAction() and hasAnyAncestor(hasScrollAction()))
        fun results() = compose.onAllNodes(inResults, useUnmergedTree = true).fetchSemanticsNodes().filter { it.size.height > 0 }
        // Signed in, the result card has its heart (GameSearched reads the login from MainViewModel's state).
        compose.until(30_000) { !compose.shown("Popular Search") && results().size >= 2 }
        val card = results().maxBy { it.size.width }
        compose.onNode(SemanticsMatcher("card") { it.id == card.id }, useUnmergedTree = true).performTouchInput { touch() }
        awaitUntil { HomeRoutes.ids(account, "played") == listOf(sweet.id) }
    }

    @Test
    fun c6_aHeartMakesTheGameAFavouriteOnTheServer_aSecondTapTakesItBack() {
        startSignedIn()
        val card = cards().first().boundsInRoot
        fun heart() = hearts().first { card.contains(it.boundsInRoot.center) }
        compose.click(heart())
        awaitUntil { HomeRoutes.ids(account, "likes").size == 1 }
        // The favourites answer that follows keeps the heart full: once the app holds it, a tap takes the like back.
        val liked = HomeRoutes.ids(account, "likes").toList()
        val games = start.scenario!!.activity().vm<HomeGameViewModel>()
        compose.until { games.faveGamesState.value == liked }
        compose.waitForIdle()
        compose.click(heart())
        awaitUntil { HomeRoutes.ids(account, "likes").isEmpty() }
        // Liked again once the app holds the emptied list, the Favorites category lists that game alone.
        compose.until { games.faveGamesState.value == emptyList<Int>() }
        compose.waitForIdle()
        compose.click(heart())
        awaitUntil { HomeRoutes.ids(account, "likes") == liked }
        tab("Favorites")
        compose.until { cards().size == 1 }
    }

    @Test
    fun c7_gamesPlayedBeforeShowUnderRecentGames() {
        HomeRoutes.ids(account, "played") += roulette.id
        startSignedIn()
        tab("Recent Games")
        compose.until { cards().size == 1 }
    }
}
