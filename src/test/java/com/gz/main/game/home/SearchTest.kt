package com.gz.main.game.home

import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.SearchContent
import com.facebook.soloader.SoLoader
import com.gz.main.game.MainActivity
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.awaitUntil
import com.talleren.common.HomeRoute
import com.talleren.common.SearchRoute
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GameData
import com.talleren.ui.screen.home.HomeGameScreen
import com.talleren.viewmodel.HomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** C4: from the lobby's search field to SearchRoute (SearchContent, as AppNavGraph registers both), a query, its results and history. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(backend).around(compose)
    @After fun tearDown() = stopKoin()

    @Test
    fun c4_lobbySearchFieldOpensSearch_queryShowsMatchingGamesAndIsKeptInHistory() {
        backend.state.games += listOf(
            GameData(id = 41, gameId = "sweet", nameEn = "Sweet Bonanza", nameZh = "Sweet Bonanza", platformId = "PP", platformName = "Pragmatic", gameType = "SLOT", auditFlag = 1, sortNo = 1),
            GameData(id = 42, gameId = "roul", nameEn = "Roulette", nameZh = "Roulette", platformId = "EVO", platformName = "Evolution", gameType = "LIVE", auditFlag = 1, sortNo = 2)
        )
        backend.openSession()
        val main = GlobalContext.get().get<MainViewModel>()
        val games = GlobalContext.get().get<HomeGameViewModel>()
        val home = GlobalContext.get().get<HomeViewModel>()
        compose.activityRule.scenario.onActivity {
            it.setContent {
                val nav = rememberNavController()
                val gameBase = main.getGameBase.collectAsState()
                val gameState = games.state.collectAsState()
                val searchState = main.searchState.collectAsState()
                val mainState = main.state.collectAsState()
                NavHost(nav, startDestination = HomeRoute) {
                    composable<HomeRoute> {
                        HomeGameScreen(navController = nav, mainViewModel = main, gameViewmodel = games, homeViewModel = home, gameBaseAll = gameBase.value, gameState = gameState.value)
                    }
                    composable<SearchRoute> {
                        SearchContent(main, nav, games, searchState, gameState, mainState, gameBase).invoke(this, it, currentComposer, 0)
                    }
                }
            }
        }
        awaitUntil { compose.mainClock.advanceTimeBy(100); main.getGameBase.value.size == 2 }
        compose.onAllNodes(hasSetTextAction()).onFirst().performClick()
        fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        awaitUntil { compose.mainClock.advanceTimeBy(100); shown("Popular Search") }
        // Three letters or more: the popular sections give way to the matching games (tiles).
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("swe")
        awaitUntil { compose.mainClock.advanceTimeBy(100); !shown("Popular Search") }
        assertFalse(shown("No games available"))
        assertEquals(listOf("swe"), main.searchState.value.searchHistory)
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("zz")
        awaitUntil { compose.mainClock.advanceTimeBy(100); shown("No games available") }
        assertEquals(listOf("swezz", "swe"), main.searchState.value.searchHistory)
    }
}
