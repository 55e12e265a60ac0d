/*
 * Checks the Tongits rules beneath the lobby through TongitsViewModel: joining and cancelling a
 * tournament, refused sign-ups and cancels, and ranking periods with no scores or an unknown type.
 * Setup signs a player in, fills TongitsRoutes with tags, two ranking periods, scores for type 0
 * and two tournaments, then takes the view model from Koin. It waits until the view model's
 * start-up has requested the sign list. Each test then sends intents and polls the view model's
 * flows with await, which runs the main looper until a value appears. Because signFlow keeps its
 * last message, the checks filter out earlier ones.
 */
package com.gz.main.game.tongits

import app.login.ErrorMessage
import app.login.TongitsErrorMessage
import app.login.GetTongitsRankingList
import app.login.GetTongitsMatchList
import app.login.TongitsSignCancel
import app.login.TongitsSignUp
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.await
import com.gz.main.game.support.BackendRule
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.viewmodel.TongitsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import com.talleren.data.model.response.RankingConfigBean
import com.talleren.data.model.response.TongitsTypeTag
import server.StompServer
import server.TongitsRoutes

/** The rules under the Tongits jobs (TongitsStartTest drives the jobs from the start): cancelling a tournament and refused sign-ups (F2), ranking periods (F3), through the program's TongitsViewModel, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TongitsTest : SoLoaderTestMode() {
    @get:Rule val backend = BackendRule()
    private lateinit var vm: TongitsViewModel
    /**
     * The game handed to each sign-up intent.
     */
    private val game = GameData(gameId = "TONGITS", platformId = "175", nameEn = "Tongits")

    private lateinit var me: String

    @Before
    fun setUp() {
        // Registers and signs in a player; its loginName is the key in the scores below and in
        // TongitsRoutes.signUps.
        me = backend.signIn().loginName
        TongitsRoutes.tags += TongitsTypeTag(nameEn = "High stakes", sort = 2, type = 3, value = "{\"min\":50,\"max\":500}")
        TongitsRoutes.tags += TongitsTypeTag(nameEn = "Daily", sort = 1, type = 1, value = "[\"Daily Cup\"]")
        // Two periods, type 1 and type 0; only type 0 gets scores, so asking for type 1 yields an
        // empty list, and a type in neither period is refused.
        TongitsRoutes.rankings += RankingConfigBean(rankName = "Weekly", rankType = 1, status = 1)
        TongitsRoutes.rankings += RankingConfigBean(rankName = "Daily", rankType = 0, status = 1)
        // The player has 300, behind "ace" and ahead of "rookie"; the period test first waits for
        // the nonzero rank the start-up load draws from these.
        TongitsRoutes.scores[0] = java.util.concurrent.ConcurrentHashMap(mapOf("ace" to 500L, me to 300L, "rookie" to 100L))
        TongitsRoutes.awards[0] = listOf(1000, 500, 200)
        // Two tournaments with different sign types: only the signType 1 one comes back in the
        // match list, yet the signType 0 one (7002) still takes sign-ups.
        TongitsRoutes.matches += TongitsMatchBean(listId = 7001, matchName = "Daily Cup", signType = 1, startTime = 2)
        TongitsRoutes.matches += TongitsMatchBean(listId = 7002, matchName = "Free Roll", signType = 0, startTime = 1)
        vm = GlobalContext.get().get()
        // The lobby's start-up (tongitsStartup) ends by loading the sign list; act after it.
        await { backend.paths().firstOrNull { it.endsWith("/signList") } }
    }

    @Test
    fun aJoinedTournamentIsCancelled() {
        vm.handleIntent(GetTongitsMatchList.INSTANCE)
        // Of the two tournaments, only "Daily Cup" is listed.
        assertEquals(listOf("Daily Cup"), await { vm.matchesFlow.value.takeIf { it.isNotEmpty() } }.map { it.matchName })

        vm.handleIntent(TongitsSignUp(game, "TONGITS", "PHP", "7001"))
        // Success also arrives as an ErrorMessage on signFlow.
        assertEquals(ErrorMessage("SignUp Success"), await { vm.signFlow.value as? ErrorMessage })
        assertEquals(listOf("7001"), await { vm.signListFlow.value.takeIf { it.isNotEmpty() } })

        vm.handleIntent(TongitsSignCancel("7001"))
        assertEquals(ErrorMessage("SignCancel Success"), await { vm.signFlow.value as? ErrorMessage })
        // At least three sign-list requests means a reload followed the cancel, beyond the
        // start-up's and the sign-up's, so the empty list comes from after the cancel.
        await { vm.signListFlow.value.takeIf { it.isEmpty() && backend.paths().count { p -> p.endsWith("/signList") } >= 3 } }
        // The server's own sign-up record for 7001 is emptied, not just the app's list.
        assertTrue(TongitsRoutes.signUps[7001]!!.isEmpty())
    }

    @Test
    fun aSecondJoinAndACancelWithoutJoiningAreRefused() {
        vm.handleIntent(TongitsSignUp(game, "TONGITS", "PHP", "7002"))
        // The first join's result is awaited, whatever it is, so the second join runs after it.
        await { vm.signFlow.value as? ErrorMessage }
        vm.handleIntent(TongitsSignUp(game, "TONGITS", "PHP", "7002"))
        // signFlow still holds the first join's success; the filter waits for the refusal that
        // replaces it.
        assertEquals(ErrorMessage("SignUp error:You have already joined this tournament"), await { (vm.signFlow.value as? ErrorMessage)?.takeIf { it.message != "SignUp Success" } })
        // 7001 was never joined in this test, so cancelling it must be refused.
        vm.handleIntent(TongitsSignCancel("7001"))
        // Filters out the sign-up refusal still in signFlow, waiting for the cancel's own message.
        assertEquals(ErrorMessage("SignCancel error:You have not joined this tournament"), await { (vm.signFlow.value as? ErrorMessage)?.takeIf { it.message.startsWith("SignCancel") } })
    }
    @Test
    fun aPeriodWithoutScoresIsEmptyAndAnUnknownOneIsRefused() {
        await { vm.rankFlow.value.takeIf { it.rank != 0 } }
        vm.handleIntent(GetTongitsRankingList(1))
        // Type 1 has no scores, so its list comes back empty and the rank drops to 0.
        await { vm.rankingListFlow.value.takeIf { it.isEmpty() } }
        assertEquals(0, await { vm.rankFlow.value.takeIf { it.rank == 0 } }.rank)
        vm.handleIntent(GetTongitsRankingList(9))
        // An unknown type's refusal comes on rankingFlow, not on the list flow.
        assertEquals(TongitsErrorMessage("Ranking not found"), await { vm.rankingFlow.value as? TongitsErrorMessage })
    }

}
