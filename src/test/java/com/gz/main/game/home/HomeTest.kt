/*
 * Exercises the lobby's view models, taken from Koin's global container, against BackendRule's
 * server with no screen composed. setUp adds three games and one banner before opening the
 * session, so every load sees them. Each intent is followed by awaitUntil on the view model's
 * state. Server-side effects are then read back through BackendRule's state or HomeRoutes.
 */
package com.gz.main.game.home

import app.login.Validation
import com.google.gson.Gson
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.awaitUntil
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GPBannerData
import com.talleren.data.model.response.GameData
import com.talleren.viewmodel.AuthenticationViewModel
import com.talleren.viewmodel.HomeViewModel
import home.HomeIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.HomeRoutes

/** Lobby jobs C2, C4, C6 through the view models the home and search screens use, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : SoLoaderTestMode() {
    @get:Rule val backend = BackendRule()

    @Before fun setUp() {
        // Sort numbers put gates before sweet, and roulette has auditFlag 0.
        backend.state.games += listOf(
            GameData(id = 11, gameId = "sweet", nameEn = "Sweet Bonanza", nameZh = "Sweet Bonanza", platformId = "PP", platformName = "Pragmatic", gameType = "SLOT", auditFlag = 1, sortNo = 2),
            GameData(id = 12, gameId = "gates", nameEn = "Gates of Olympus", nameZh = "Gates of Olympus", platformId = "PP", platformName = "Pragmatic", gameType = "SLOT", auditFlag = 1, sortNo = 1),
            GameData(id = 13, gameId = "roul", nameEn = "Roulette", nameZh = "Roulette", platformId = "EVO", platformName = "Evolution", gameType = "LIVE", auditFlag = 0, sortNo = 3)
        )
        // The banner is parsed from JSON into the response class, the same way a response would
        // be.
        backend.state.banners += Gson().fromJson("""{"id":7,"title":"Welcome","imgUrl":"/b/7.png","sort":1}""", GPBannerData::class.java)
        backend.openSession()
    }

    @Test
    fun c2_lobbyLoadsCatalogueBannersAndProviders_signedOutSeesOnlyAuditedGames() {
        val home = GlobalContext.get().get<HomeViewModel>()
        home.handleIntent(HomeIntent.Refresh)
        awaitUntil { home.gameBaseAll.value.isNotEmpty() && home.filterBanner.value.isNotEmpty() && home.gameProviders.value.isNotEmpty() }
        // Signed out, only games with auditFlag 1 appear, in sortNo order: gates (1), then sweet
        // (2); roulette is left out.
        assertEquals(listOf("gates", "sweet"), home.gameBaseAll.value.map { it.gameId })
        assertEquals("Welcome", home.filterBanner.value.single().title)
        // Providers still include EVO even though its only game is hidden from the catalogue.
        assertEquals(listOf("PP" to "Pragmatic", "EVO" to "Evolution"), home.gameProviders.value.map { it.platformId to it.platformName })
        // The catalogue and banner loads must have requested these static script paths.
        assertTrue(backend.paths().containsAll(listOf("/staticJs/gpgame/game_base_all_1.js", "/staticJs/gpbanner/Android1.js")))
    }

    @Test
    fun c4_searchKeepsTheLastSevenQueriesOfThreeOrMoreCharacters() {
        val main = GlobalContext.get().get<MainViewModel>()
        // "sw" and "pp" are shorter than three characters and are not kept; the rest, newest first
        // with the repeated "sweet" moved to the front, give the seven expected.
        listOf("sw", "sweet", "gat", "rou", "bon", "oly", "gates", "zeus", "sweet", "pp").forEach {
            main.processIntent(MainIntent.SearchingGame(it))
            // Each query is awaited before the next is sent, so the history grows one query at a
            // time.
            awaitUntil { main.searchState.value.searchedGames == it }
        }
        assertEquals(listOf("sweet", "zeus", "gates", "oly", "bon", "rou", "gat"), main.searchState.value.searchHistory)
        main.processIntent(MainIntent.ClearSearchHistory)
        awaitUntil { main.searchState.value.searchHistory.isEmpty() }
    }

    @Test
    fun c6_heartTogglesTheFavouriteOnTheServer() {
        val auth = GlobalContext.get().get<AuthenticationViewModel>()
        // The number is typed with spaces, but the code is stored under the digits alone.
        auth.handleIntent(app.login.ValidateSmsCode("0917 123 4567"))
        awaitUntil { backend.state.smsCodes["09171234567"] != null }
        // The code the backend just issued is entered as the OTP.
        auth.handleIntent(app.login.ValidateOtp(androidx.test.core.app.ApplicationProvider.getApplicationContext(), backend.state.smsCodes["09171234567"], "0917 123 4567"))
        awaitUntil { auth.resultState.value is Validation }
        val account = backend.state.accountByMobile("09171234567")!!

        val games = GlobalContext.get().get<HomeGameViewModel>()
        // Liking sweet from PP shows up as game id 11, both in the view model and in the account's
        // likes on the server.
        games.processIntent(GameIntent.LikeGame(true, "sweet", "PP"))
        awaitUntil { games.faveGamesState.value == listOf(11) }
        assertEquals(listOf(11), HomeRoutes.ids(account, "likes"))
        // Unliking clears it in both places.
        games.processIntent(GameIntent.LikeGame(false, "sweet", "PP"))
        awaitUntil { games.faveGamesState.value == emptyList<Int>() }
        assertTrue(HomeRoutes.ids(account, "likes").isEmpty())
    }
}
