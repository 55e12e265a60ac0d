package com.gz.main.game.home

import com.gz.main.game.MainActivity
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import com.google.gson.Gson
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.BlockConfig
import com.talleren.data.model.response.GPBannerData
import com.talleren.data.model.response.GameBlockData
import com.talleren.data.model.response.GameData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.HomeRoutes

/** C1-C4 from the program's start: the lobby MainActivity shows first, its tabs, the provider "All" page and search. */
@RunWith(RobolectricTestRunner::class)
class LobbyTest : SoLoaderTestMode() {
    @get:Rule val rule = StartRule()
    private val backend = rule.backend
    private val compose = rule.compose

    @Before fun setUp() {
        backend.state.games += listOf(
            GameData(id = 21, gameId = "sweet", nameEn = "Sweet Bonanza", nameZh = "Sweet Bonanza", platformId = "PP", platformName = "Pragmatic", gameType = "SLOT", auditFlag = 1, hotFlag = 1, sortNo = 1),
            GameData(id = 22, gameId = "gates", nameEn = "Gates of Olympus", nameZh = "Gates of Olympus", platformId = "PP", platformName = "Pragmatic", gameType = "SLOT", auditFlag = 1, sortNo = 2),
            GameData(id = 23, gameId = "roul", nameEn = "Roulette", nameZh = "Roulette", platformId = "EVO", platformName = "Evolution", gameType = "LIVE", auditFlag = 1, sortNo = 3)
        )
        backend.state.banners += Gson().fromJson("""{"id":7,"title":"Welcome","imgUrl":"/b/7.png","sort":1,"subCategory":"3","gameId":"sweet"}""", GPBannerData::class.java)
    }

    private fun start(): MainActivity = rule.launch().activity()

    private fun dump() = println(compose.onRoot(useUnmergedTree = true).printToString(maxDepth = 60))

    @Test
    fun c1_c2_lobbyShowsTheServedGamesAndBanner_guestBannerTapAsksForSignIn() {
        val main = start().vm<MainViewModel>()
        compose.until { compose.tiles().size == 3 }
        listOf("Search Games", "All Games", "GZ", "Hot Games", "Providers").forEach { assertTrue(it, compose.shown(it)) }
        compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToIndex(0)
        try {
            compose.until { compose.banner().isNotEmpty() }
        } finally { if (compose.banner().isEmpty()) dump() }
        assertFalse(main.callAuthPage.value)
        compose.click(compose.banner().first())
        compose.until { main.callAuthPage.value }
    }

    @Test
    fun c3_providersTabOpensTheAllPageOfTheTappedProvider() {
        // The block layout: the provider filter reads the "ALL" group of it (without one the page stays empty).
        (HomeRoutes.blocks as MutableList<Any>) += GameBlockData(pagination = "ALL", blockConfig = listOf(BlockConfig(blockName = "Top", gameIndexIds = listOf(21, 22, 23))))
        start()
        // The lobby shows the games first; the filter needs the layout, which comes in the same load.
        compose.until { compose.tiles().size == 3 && backend.paths().any { "GP_ANDROID_block_game_all" in it } }
        compose.onAllNodes(hasText("Providers") and hasClickAction())[0].performClick()
        // The provider cards below the category row, in the order the stand-in lists them (PP, EVO).
        val row = compose.onAllNodes(hasText("Providers") and hasClickAction()).fetchSemanticsNodes()[0].boundsInRoot.bottom
        compose.until { compose.clickablesBelow(row).size == 2 }
        compose.click(compose.clickablesBelow(row).first())
        // The page is the provider's: its name heads it, and it lists the provider's two games only.
        compose.until { compose.shown("Pragmatic") }
        compose.until { compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction() and hasAnyAncestor(hasScrollAction())), true).fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun c4_searchFieldOpensSearch_queryShowsMatchingGamesAndIsKeptInHistory() {
        val main = openSearch()
        // Three letters or more: the popular sections give way to the matching games.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("swe")
        compose.until { !compose.shown("Popular Search") && main.searchState.value.searchHistory == listOf("swe") }
        assertFalse(compose.shown("No games available"))
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("zz")
        compose.until { compose.shown("No games available") && main.searchState.value.searchHistory == listOf("swezz", "swe") }
    }

    /** C4: the query holds at most 16 characters; a longer paste is not taken, and the query still edits below that. */
    @Test
    fun c4_searchQueryHoldsAtMost16Characters() {
        val main = openSearch()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Sweet Bonanza 1000")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Sweet Bonanza")
        compose.until { main.searchState.value.searchedGames == "Sweet Bonanza" }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("!!!!")
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Sweet")
        compose.until { main.searchState.value.searchedGames == "Sweet" }
        assertEquals(listOf("Sweet", "Sweet Bonanza"), main.searchState.value.searchHistory)
    }

    /** Starts on the lobby and taps its search field, which opens the search page. */
    private fun openSearch(): MainViewModel {
        val main = start().vm<MainViewModel>()
        compose.until { compose.tiles().size == 3 }
        compose.onAllNodes(hasSetTextAction())[0].performClick()
        compose.until { compose.shown("Popular Search") }
        return main
    }
}
