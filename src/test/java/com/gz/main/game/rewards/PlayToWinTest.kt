package com.gz.main.game.rewards

import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.await
import com.quarevex.rewards.sections.PlayToWinRewardsSection
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GameData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** E7's rule for a signed-out player (the signed-in path runs from the start in RewardsStartTest): the card asks to sign in. */
@RunWith(RobolectricTestRunner::class)
class PlayToWinTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    private val backend = start.backend
    private val compose = start.compose

    private fun show(signedIn: Boolean): MainViewModel {
        val scenario = start.launch()
        if (signedIn) backend.signIn()
        val main = GlobalContext.get().get<MainViewModel>()
        val games = GlobalContext.get().get<HomeGameViewModel>()
        // The card looks its game up in this catalogue, so the click can only fail to open Tongits
        // because of the sign-in rule.
        main.getGameBase.value = listOf(GameData(id = 175001, gameId = "tongits", platformId = "175", nameEn = "Tongits", gameType = "3"))
        // The rewards page's section, under a graph that has the game route the cards open.
        scenario.onActivity {
            it.setContent {
                val nav = rememberNavController()
                NavHost(nav, "rewards") {
                    // showAuth carries the signed-in flag, and main is the same Koin instance that
                    // show() returns for the assertion.
                    composable("rewards") { PlayToWinRewardsSection(showAuth = signedIn, mainViewModel = main, gameViewModel = games, navController = nav) }
                    // A stub for the game route: had the card navigated, the screen would show
                    // "Playing tongits", which the test checks is absent.
                    composable("game/{platformId}/{gameId}/{gameType}") { e -> Text("Playing " + e.arguments?.getString("gameId")) }
                }
            }
        }
        compose.onNodeWithText("Free MTT").performClick()
        return main
    }

    @Test
    fun aSignedOutUserIsAskedToSignInInstead() {
        val main = show(signedIn = false)
        compose.onNodeWithText("Playing tongits").assertDoesNotExist()
        assertEquals(true, main.callAuthPage.value)
    }
}
