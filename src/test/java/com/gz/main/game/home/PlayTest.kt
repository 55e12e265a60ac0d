package com.gz.main.game.home

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.facebook.soloader.SoLoader
import com.gz.main.game.MainActivity
import com.gz.main.game.support.BackendRule
import com.talleren.data.model.response.GameData
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import server.HomeRoutes

/** C7 from the program's start, signed in: games played before show under the lobby's Recent Games. */
@RunWith(RobolectricTestRunner::class)
class PlayTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

    private val backend = BackendRule()
    private val compose = createEmptyComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(backend).around(compose)
    private var scenario: ActivityScenario<MainActivity>? = null
    private val sweet = GameData(id = 31, gameId = "sweet", nameEn = "Sweet Bonanza", nameZh = "Sweet Bonanza", platformId = "PP", platformName = "Pragmatic", gameType = "SLOT", auditFlag = 1, sortNo = 1)
    private val roulette = GameData(id = 33, gameId = "roul", nameEn = "Roulette", nameZh = "Roulette", platformId = "EVO", platformName = "Evolution", gameType = "LIVE", auditFlag = 1, sortNo = 2)

    @Before fun setUp() { backend.state.games += listOf(sweet, roulette) }

    @After fun tearDown() {
        scenario?.close()
        stopKoin()
    }

    private fun start(): MainActivity = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }.activity()

    /** Signed in, a card is a game image and, on it, a small heart: the large tiles are the games, in lobby order. */
    private fun cards(): List<SemanticsNode> = compose.tiles().let { t -> t.filter { it.size.width * 2 > t.maxOf { m -> m.size.width } } }

    @Test
    fun c7_gamesPlayedBeforeShowUnderRecentGames() {
        val account = backend.signIn()
        HomeRoutes.ids(account, "played") += roulette.id
        start()
        // A signed-in start loads more (balance, notices, favourites): the lobby may take longer.
        compose.until(30_000) { cards().size == 2 }
        compose.onAllNodes(hasText("Recent Games") and hasClickAction())[0].performClick()
        compose.until { cards().size == 1 }
    }
}
