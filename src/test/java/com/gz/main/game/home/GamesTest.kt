/*
 * Runs MainActivity through StartRule with three games on the backend, then drives
 * HomeGameViewModel directly: a game screen for an unknown id, and the recent-games list after a
 * series of plays. setUp launches the activity before adding the games and opening the session,
 * and each test signs in before it sends intents. State changes are polled with awaitUntil rather
 * than asserted at once.
 */
package com.gz.main.game.home

import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.awaitUntil
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.data.model.response.GameData
import com.talleren.ui.screen.home.InGameScreen
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.HomeRoutes
import com.gz.main.game.support.findWebView

/** Rules under C5 and C7 (PlayTest drives them from the start): an unknown game shows the server's error, recent games list the last played first. */
@RunWith(RobolectricTestRunner::class)
class GamesTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    private val backend = start.backend
    private val compose = start.compose
    /**
     * sortNo 1 to 3 sets the catalogue order, and ids 31 to 33 are what the recent list is
     * compared against.
     */
    private val sweet = GameData(id = 31, gameId = "sweet", nameEn = "Sweet Bonanza", nameZh = "Sweet Bonanza", platformId = "PP", platformName = "Pragmatic", gameType = "SLOT", auditFlag = 1, sortNo = 1)
    private val gates = GameData(id = 32, gameId = "gates", nameEn = "Gates of Olympus", nameZh = "Gates of Olympus", platformId = "PP", platformName = "Pragmatic", gameType = "SLOT", auditFlag = 1, sortNo = 2)
    private val roulette = GameData(id = 33, gameId = "roul", nameEn = "Roulette", nameZh = "Roulette", platformId = "EVO", platformName = "Evolution", gameType = "LIVE", auditFlag = 1, sortNo = 3)

    @Before fun setUp() {
        start.launch()
        backend.state.games += listOf(sweet, gates, roulette)
        backend.openSession()
    }

    /**
     * Resolved from Koin's global container on each access, not from the activity's view-model
     * store.
     */
    private val games get() = GlobalContext.get().get<HomeGameViewModel>()

    /** The game screen as the route shows it, then what a card tap sends (GameIntent.InGameUrlTongits). */
    private fun launch(game: GameData, vm: HomeGameViewModel) {
        // The view model's own start (the providers) lands first, or its state would replace the game's.
        awaitUntil { vm.state.value is GameState.GetGameProvider }
        start.scenario!!.onActivity {
            it.setContent {
                // The screen gets the same view model the test sends intents to, so that model's
                // state drives what is shown.
                InGameScreen(rememberNavController(), game.id, game.gameType, game.platformId, vm, GlobalContext.get().get())
            }
        }
        compose.waitForIdle()
        vm.processIntent(GameIntent.InGameUrlTongits(game, "C66${game.platformId}"))
    }

    private fun webView(): WebView? {
        var found: WebView? = null
        start.scenario!!.onActivity { found = findWebView(it.window.decorView) }
        return found
    }

    @Test
    fun c5_unknownGameShowsTheServerErrorInsteadOfAPage() {
        backend.signIn()
        // Id 99 and game id "gone" match no game on the backend; the test expects the backend's
        // error text instead.
        launch(sweet.copy(id = 99, gameId = "gone"), games)
        // Each poll advances the compose clock by 100 ms so the error can render.
        awaitUntil { compose.mainClock.advanceTimeBy(100); runCatching { compose.onNodeWithText("Game not found", substring = true).assertExists() }.isSuccess }
        // Passes when there is no WebView at all or it never loaded a URL.
        assertTrue(webView()?.let { shadowOf(it).lastLoadedUrl.isNullOrEmpty() } ?: true)
    }

    @Test
    fun c7_recentGamesListTheLastPlayedFirst() {
        val account = backend.signIn()
        val vm = games
        // Sweet is played twice; its second play should move it back to the front rather than add
        // a duplicate.
        for (game in listOf(sweet, roulette, gates, sweet)) {
            vm.processIntent(GameIntent.GetCurrentGame(game.id, game.platformId))
            // Each play waits until the backend records it as last, so the plays reach the server
            // in order.
            awaitUntil { HomeRoutes.ids(account, "played").lastOrNull() == game.id }
        }
        vm.processIntent(GameIntent.GetRecentGames)
        // Last played comes first: sweet (31) from the fourth play, then gates (32), then roulette
        // (33).
        awaitUntil { vm.recentGamesState.value == listOf(31, 32, 33) }
    }
}
