package com.gz.main.game.home

import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.facebook.soloader.SoLoader
import com.google.gson.Gson
import com.gz.main.game.MainActivity
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.awaitUntil
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GPBannerData
import com.talleren.data.model.response.GameData
import com.talleren.ui.screen.home.HomeGameScreen
import com.talleren.viewmodel.HomeViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** C1: the home games tab (HomeGameScreen, with the arguments AppNavGraph's HomeRoute gives it) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LobbyTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(backend).around(compose)
    @After fun tearDown() = stopKoin()

    @Test
    fun c1_lobbyShowsSearchCategoriesAndTheServedGames_guestTapAsksForSignIn() {
        backend.state.games += listOf(
            GameData(id = 21, gameId = "sweet", nameEn = "Sweet Bonanza", nameZh = "Sweet Bonanza", platformId = "PP", platformName = "Pragmatic", gameType = "SLOT", auditFlag = 1, hotFlag = 1, sortNo = 1),
            GameData(id = 22, gameId = "roul", nameEn = "Roulette", nameZh = "Roulette", platformId = "EVO", platformName = "Evolution", gameType = "LIVE", auditFlag = 1, sortNo = 2)
        )
        backend.state.banners += Gson().fromJson("""{"id":7,"title":"Welcome","imgUrl":"/b/7.png","sort":1}""", GPBannerData::class.java)
        backend.openSession()
        val home = GlobalContext.get().get<HomeViewModel>()
        val games = GlobalContext.get().get<HomeGameViewModel>()
        val main = GlobalContext.get().get<MainViewModel>()
        compose.activityRule.scenario.onActivity {
            it.setContent {
                HomeGameScreen(
                    navController = rememberNavController(),
                    mainViewModel = main,
                    homeViewModel = home,
                    gameViewmodel = games,
                    gameBaseAll = main.getGameBase.collectAsState().value,
                    gameState = games.state.collectAsState().value
                )
            }
        }
        compose.waitForIdle()
        awaitUntil { compose.mainClock.advanceTimeBy(100); home.gameBaseAll.value.size == 2 && home.filterBanner.value.isNotEmpty() && home.gameProviders.value.size == 2 }
        // The screen's load step (GameLoadLambda) hands MainViewModel the catalogue and providers.
        awaitUntil { compose.mainClock.advanceTimeBy(100); main.getGameBase.value.size == 2 && main.getProviders.value.size == 2 }
        compose.onNodeWithText("Search Games").assertExists()
        listOf("All Games", "GZ", "Hot Games", "Providers").forEach { compose.onAllNodesWithText(it).onFirst().assertExists() }
        // Game cards: the clickable tiles of the grid inside the tab's list inside the lobby list.
        val cards = hasClickAction() and hasAnyAncestor(hasScrollAction() and hasAnyAncestor(hasScrollAction() and hasAnyAncestor(hasScrollAction())))
        awaitUntil { compose.mainClock.advanceTimeBy(100); compose.onAllNodes(cards, useUnmergedTree = true).fetchSemanticsNodes().size == 2 }
        // Signed out, a tap on a game asks for sign-in instead of opening it.
        compose.onAllNodes(cards, useUnmergedTree = true).onFirst().performClick()
        compose.waitForIdle()
        assertTrue(main.callAuthPage.value)
    }
}
