package com.gz.main.game.rewards

import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.printToString
import com.gz.main.game.support.await
import com.gz.main.game.support.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Account
import com.talleren.common.viewmodels.MainViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.viewmodel.resolveViewModel
import com.talleren.data.model.response.GameData
import server.Carnival
import server.CarnivalTaskDef
import server.RewardsRoutes

/** The Rewards tab's jobs (E1-E7) from the program's start: a signed-in player opens MainActivity, then the Rewards tab. */
@RunWith(RobolectricTestRunner::class)
class RewardsStartTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    private val backend = start.backend
    private val compose = start.compose

    /** The activity's MainViewModel (the one its screens got from koinViewModel()). */
    @OptIn(KoinInternalApi::class)
    private fun main(): MainViewModel {
        lateinit var vm: MainViewModel
        start.scenario!!.onActivity { vm = resolveViewModel(MainViewModel::class, it.viewModelStore, null, it.defaultViewModelCreationExtras, null, GlobalContext.get().scopeRegistry.rootScope) }
        return vm
    }

    /**
     * Signs in (so the start reads the stored login), lets [seed] fill the stand-in, starts MainActivity and opens
     * Rewards once the header shows the player signed in.
     */
    private fun startOnRewards(beforeRewards: () -> Unit = {}, seed: (Account) -> Unit = {}): Account {
        val user = start.signIn()
        seed(user)
        start.launch()
        see("Search Games")
        beforeRewards()
        signedInOn("Rewards")
        return user
    }

    private val signUpShown get() = compose.onAllNodesWithText("Sign Up").fetchSemanticsNodes().isNotEmpty()

    /**
     * Opens [tab] and waits until the header shows the player signed in (no Sign Up) and the header's account
     * call that follows has been answered. The screens read the login from MainViewModel's one state flow, which
     * other screens' states can overwrite before MainScreen reads it: while the header stays signed out, the player
     * goes Home and back, which asks for the login status again.
     */
    private fun signedInOn(tab: String) {
        repeat(4) {
            click(tab, and = hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
            if (runCatching { compose.waitUntil(8_000) { !signUpShown } }.isSuccess) {
                awaitUntil { backend.paths().any { it.endsWith("/customer/getById") } }
                compose.waitForIdle()
                return
            }
            click("Home", and = hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
            see("Search Games")
        }
        throw AssertionError("the header stayed signed out")
    }

    /** Waits for [text] on Rewards (the carnival's check-in comes after the login state the screen reads). */
    private fun seeOnRewards(text: String) {
        repeat(2) {
            if (runCatching { compose.waitUntil(8_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() } }.isSuccess) return
            click("Home", and = hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
            see("Search Games")
            signedInOn("Rewards")
        }
        see(text)
    }

    private fun see(text: String) {
        try {
            compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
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

    private fun openCarnival() {
        RewardsRoutes.carnival = Carnival("Summer Carnival", System.currentTimeMillis() + 3 * 86_400_000L,
            listOf(CarnivalTaskDef("t1", "Daily check-in", 3, 1.0, 20, 1)))
    }

    @Test
    fun e1_theHubShowsTheCarnivalTheVouchersAndTheRedeemButton() {
        openCarnival()
        startOnRewards { RewardsRoutes.addVoucher(it, "Welcome bonus", 100.0, 2) }
        seeOnRewards("Check In")
        see("Total Bonus 100")
        see("Voucher Redeem")
    }

    @Test
    fun e2_theVouchersAreListedAndMoreGamesOpensTheGameList() {
        startOnRewards { RewardsRoutes.addVoucher(it, "Welcome bonus", 100.0, 2) }
        see("Total Bonus 100")
        click("More Games")
        see("Game List")
    }

    /** E2: the game list's search holds at most 16 characters; a longer paste is not taken. */
    @Test
    fun e2_theGameListSearchHoldsAtMost16Characters() {
        startOnRewards { RewardsRoutes.addVoucher(it, "Welcome bonus", 100.0, 2) }
        click("More Games")
        see("Game List")
        // The list and its search field come once the player's vouchers have loaded.
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("Sweet Bonanza 1000")
        compose.onNode(hasSetTextAction()).performTextInput("Sweet")
        compose.waitForIdle()
        compose.onNode(hasSetTextAction()).assert(hasText("Sweet"))
    }

    @Test
    fun e3_aWagerRewardWithItsTurnoverMetIsReceived() {
        lateinit var done: server.Bound
        val user = startOnRewards { done = RewardsRoutes.addBound(it, "Reload bonus", 80.0, 400.0, 400.0, 3) }
        click("Wager Rewards")
        see("Bet: ₱400/₱400")
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Reload bonus")), useUnmergedTree = true).performSemanticsAction(SemanticsActions.OnClick)
        await { done.receiveTime }
        assertEquals(80.0, user.balance.toDouble(), 0.001)
    }

    @Test
    fun e4_theDailyCheckInIsSignedAndItsBonusClaimed() {
        openCarnival()
        val user = startOnRewards()
        seeOnRewards("Check In")
        click("Check In", and = hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        await { backend.paths().firstOrNull { it.endsWith("/carnival/signIn") } }
        // The button claims right after signing; a claim that overtook the check-in leaves the task to "Claim", shown
        // once the list is fetched again (the player opens Rewards again when it does not come).
        val claimed = { RewardsRoutes.rewards(user).chips.isNotEmpty() }
        for (i in 0 until 3) {
            if (runCatching { compose.waitUntil(8_000) { claimed() || compose.onAllNodes(hasText("Claim") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() } }.isSuccess) {
                if (!claimed()) click("Claim")
                break
            }
            click("Home", and = hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
            see("Search Games")
            signedInOn("Rewards")
        }
        assertEquals(listOf("Daily check-in" to 20.0), await { RewardsRoutes.rewards(user).chips.takeIf { it.isNotEmpty() } }.map { it.voucherName to it.currentCredit })
    }

    @Test
    fun e5_aCodeTypedInTheRedeemDialogIsRedeemed() {
        backend.state.extra["voucherCodes"] = java.util.concurrent.ConcurrentHashMap(mapOf("GZ2026" to 88))
        val user = startOnRewards()
        click("Voucher Redeem")
        compose.onNode(hasSetTextAction()).performTextInput("GZ2026")
        click("Apply")
        see("Your voucher redemption is successful.")
        assertEquals(listOf(88.0), RewardsRoutes.rewards(user).chips.map { it.currentCredit })
    }

    /** Opened right after the Rewards page's own fetch (within its 2 s window), History lists the bonus credits; each wager reward shows its status. */
    @Test
    fun e6_historyListsTheBonusesReceived() {
        startOnRewards {
            RewardsRoutes.addVoucher(it, "Welcome bonus", 100.0, -1)
            RewardsRoutes.addBound(it, "Reload bonus", 80.0, 400.0, 400.0, 3)
            RewardsRoutes.addBound(it, "First deposit bonus", 150.0, 1000.0, 250.0, -1)
        }
        await { backend.paths().lastOrNull { it.endsWith("/stake/listAndBalance") } }
        click("History")
        see("₱100")                      // the expired voucher, under Bonus Credits
        click("Wager Rewards")
        see("Reload bonus")
        see("First deposit bonus")
        see("RECV")                      // the open one (ready)
        see("EXP")                       // the one that ended
    }

    @Test
    fun e7_theFreeTongitsCardOpensTheGameOfTheLobbyCatalogueForItsTournament() {
        openCarnival()
        backend.state.games += GameData(id = 175001, gameId = "tongits", platformId = "175", platformName = "GZ", nameEn = "Tongits", gameType = "3", auditFlag = 1, sortNo = 1)
        // The lobby shown first hands its catalogue to MainViewModel (while it is shown), where the card looks the game up.
        startOnRewards(beforeRewards = {
            runCatching { awaitUntil(30_000) { compose.waitForIdle(); main().getGameBase.value.any { it.gameId == "tongits" } } }
                .onFailure { throw AssertionError("MainViewModel's catalogue: ${main().getGameBase.value.map { it.gameId }}", it) }
        })
        // The carnival's check-in shows once the screen has read the login (the card asks to sign in before).
        seeOnRewards("Check In")
        // The cards lie below the carnival: the player scrolls down to them.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Free MTT"))
        click("Free MTT")
        val inGame = await { backend.received.firstOrNull { it.path.endsWith("/game/v2/inGame") } }
        assertEquals("tongits" to "{\"activity\":\"tournament_-1\"}", inGame.str("gameId") to inGame.str("jumpParam"))
    }
}
