package com.gz.main.game.tongits

import app.login.ErrorMessage
import app.login.ErrorMessage2
import app.login.GetTongitsRankingList
import app.login.GetTongitsMatchList
import app.login.TongitsSignCancel
import app.login.TongitsSignUp
import com.facebook.soloader.SoLoader
import com.gz.main.game.support.await
import com.gz.main.game.support.BackendRule
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.viewmodel.TongitsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import com.talleren.data.model.response.RankingConfigBean
import com.talleren.data.model.response.TongitsTypeTag
import server.StompServer
import server.TongitsRoutes

/** The Tongits lobby's tags (F1), joining and cancelling a tournament (F2), the leaderboard (F3) and live list updates (F5) through the program's TongitsViewModel, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TongitsTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

    @get:Rule val backend = BackendRule()
    private lateinit var vm: TongitsViewModel
    private val game = GameData(gameId = "TONGITS", platformId = "175", nameEn = "Tongits")

    private lateinit var me: String

    @Before
    fun setUp() {
        me = backend.signIn().loginName
        TongitsRoutes.tags += TongitsTypeTag(nameEn = "High stakes", sort = 2, type = 3, value = "{\"min\":50,\"max\":500}")
        TongitsRoutes.tags += TongitsTypeTag(nameEn = "Daily", sort = 1, type = 1, value = "[\"Daily Cup\"]")
        TongitsRoutes.rankings += RankingConfigBean(rankName = "Weekly", rankType = 1, status = 1)
        TongitsRoutes.rankings += RankingConfigBean(rankName = "Daily", rankType = 0, status = 1)
        TongitsRoutes.scores[0] = java.util.concurrent.ConcurrentHashMap(mapOf("ace" to 500L, me to 300L, "rookie" to 100L))
        TongitsRoutes.awards[0] = listOf(1000, 500, 200)
        TongitsRoutes.matches += TongitsMatchBean(listId = 7001, matchName = "Daily Cup", signType = 1, startTime = 2)
        TongitsRoutes.matches += TongitsMatchBean(listId = 7002, matchName = "Free Roll", signType = 0, startTime = 1)
        vm = GlobalContext.get().get()
        // The lobby's start-up (tongitsStartup) ends by loading the sign list; act after it.
        await { backend.paths().firstOrNull { it.endsWith("/signList") } }
    }

    @After fun tearDown() = stopKoin()

    @Test
    fun f2_joinThenCancelATournament() {
        vm.handleIntent(GetTongitsMatchList.INSTANCE)
        assertEquals(listOf("Daily Cup"), await { vm.scoresFlow.value.takeIf { it.isNotEmpty() } }.map { it.matchName })

        vm.handleIntent(TongitsSignUp(game, "TONGITS", "PHP", "7001"))
        assertEquals(ErrorMessage("SignUp Success"), await { vm.cardsFlow.value as? ErrorMessage })
        assertEquals(listOf("7001"), await { vm.seatsFlow.value.takeIf { it.isNotEmpty() } })

        vm.handleIntent(TongitsSignCancel("7001"))
        assertEquals(ErrorMessage("SignCancel Success"), await { vm.cardsFlow.value as? ErrorMessage })
        await { vm.seatsFlow.value.takeIf { it.isEmpty() && backend.paths().count { p -> p.endsWith("/signList") } >= 3 } }
        assertTrue(TongitsRoutes.signUps[7001]!!.isEmpty())
    }

    @Test
    fun aSecondJoinAndACancelWithoutJoiningAreRefused() {
        vm.handleIntent(TongitsSignUp(game, "TONGITS", "PHP", "7002"))
        await { vm.cardsFlow.value as? ErrorMessage }
        vm.handleIntent(TongitsSignUp(game, "TONGITS", "PHP", "7002"))
        assertEquals(ErrorMessage("SignUp error:You have already joined this tournament"), await { (vm.cardsFlow.value as? ErrorMessage)?.takeIf { it.message != "SignUp Success" } })
        vm.handleIntent(TongitsSignCancel("7001"))
        assertEquals(ErrorMessage("SignCancel error:You have not joined this tournament"), await { (vm.cardsFlow.value as? ErrorMessage)?.takeIf { it.message.startsWith("SignCancel") } })
    }
    @Test
    fun f1_theLobbyLoadsTheMatchTagsInTheirOrder() {
        assertEquals(listOf("Daily", "High stakes"), await { vm.roomsFlow.value.takeIf { it.size == 2 } }.map { it.nameEn })
    }

    @Test
    fun f3_theLeaderboardShowsItsPeriodsTheTopListAndMyPlace() {
        assertEquals(listOf("Daily", "Weekly"), await { vm.resultsFlow.value.takeIf { it.size == 2 } }.map { it.rankName })
        val top = await { vm.historyFlow.value.takeIf { it.size == 3 } }
        assertEquals(listOf(Triple("ace", 1, "1000"), Triple(me, 2, "500"), Triple("rookie", 3, "200")), top.map { Triple(it.loginName, it.rank, it.awardAmount) })
        val mine = await { vm.rankFlow.value.takeIf { it.rank != 0 } }
        assertEquals(listOf("300", "200", "500"), listOf(mine.score, mine.differenceScore, mine.awardAmount))
    }

    @Test
    fun aPeriodWithoutScoresIsEmptyAndAnUnknownOneIsRefused() {
        await { vm.rankFlow.value.takeIf { it.rank != 0 } }
        vm.handleIntent(GetTongitsRankingList(1))
        await { vm.historyFlow.value.takeIf { it.isEmpty() } }
        assertEquals(0, await { vm.rankFlow.value.takeIf { it.rank == 0 } }.rank)
        vm.handleIntent(GetTongitsRankingList(9))
        assertEquals(ErrorMessage2("Ranking not found"), await { vm.autoPlayFlow.value as? ErrorMessage2 })
    }

    @Test
    fun f5_aServerPushRefreshesTheTournamentList() {
        val topic = "/user/$me/topic/notice_reminder"
        com.gz.main.game.support.awaitUntil { StompServer.hasSubscriber(topic) }
        vm.handleIntent(GetTongitsMatchList.INSTANCE)
        await { vm.scoresFlow.value.takeIf { it.isNotEmpty() } }
        TongitsRoutes.matches += TongitsMatchBean(listId = 7003, matchName = "Night Cup", signType = 1, startTime = 3)
        assertEquals(1, StompServer.send(topic, "{\"templateType\":\"3\"}"))
        assertEquals(listOf("Daily Cup", "Night Cup"), await { vm.scoresFlow.value.takeIf { it.size == 2 } }.map { it.matchName })
    }
}
