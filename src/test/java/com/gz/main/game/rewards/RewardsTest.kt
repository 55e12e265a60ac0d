package com.gz.main.game.rewards

import com.facebook.soloader.SoLoader
import com.gz.main.game.support.await
import com.gz.main.game.support.BackendRule
import com.talleren.common.viewmodels.RewardsIntent
import com.talleren.common.viewmodels.RewardsState
import com.talleren.common.viewmodels.RewardsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import com.talleren.common.viewmodels.processStatistics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import server.Account
import server.Carnival
import server.CarnivalTaskDef
import server.RewardsRoutes

/** The rewards hub (E1), vouchers (E2), wager rewards (E3), the carnival (E4), voucher codes (E5) and bonus history (E6) through the program's RewardsViewModel, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RewardsTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

    @get:Rule val backend = BackendRule()
    private lateinit var user: Account
    private lateinit var vm: RewardsViewModel

    @Before
    fun setUp() {
        user = backend.signIn()
        vm = GlobalContext.get().get()
    }

    @After fun tearDown() = stopKoin()

    /** Every state the view model shows, in order (one collector on the main looper). */
    private fun recordStates(): MutableList<RewardsState> {
        val seen = java.util.concurrent.CopyOnWriteArrayList<RewardsState>()
        CoroutineScope(Dispatchers.Main.immediate).launch { vm.state.collect { seen += it } }
        return seen
    }

    private fun openCarnival() {
        RewardsRoutes.carnival = Carnival(
            "Summer Carnival", System.currentTimeMillis() + 3 * 86_400_000L,
            listOf(CarnivalTaskDef("t1", "Daily check-in", 3, 1.0, 20, 1), CarnivalTaskDef("t2", "Deposit 500", 1, 500.0, 50, 2))
        )
    }

    @Test
    fun e1_theHubLoadsTheCarnivalWagerRewardsAndVouchers() {
        openCarnival()
        RewardsRoutes.addVoucher(user, "Welcome bonus", 100.0, 2)
        RewardsRoutes.addBound(user, "Deposit bonus", 150.0, 1000.0, 250.0, 5)
        val states = recordStates()
        vm.processIntent(RewardsIntent.FetchCarnivalList)
        val carnival = await { states.filterIsInstance<RewardsState.GetCarnivalList>().firstOrNull() }.data
        assertEquals("Summer Carnival", carnival.activityName)
        assertEquals(listOf("Daily check-in" to true, "Deposit 500" to false), carnival.carnivalTasks.map { it.taskName to it.todaySingStatus })
        val wager = await { vm.statisticsState.value.infos.singleOrNull() }
        assertEquals("Deposit bonus" to 25.0, wager.activityConfigName to wager.progressPercentage)
        assertEquals(listOf("Welcome bonus"), await { vm.listAndBalanceState.value.chips.takeIf { it.isNotEmpty() } }.map { it.voucherName })
    }

    @Test
    fun e3_aWagerRewardWithItsTurnoverMetIsReceivedIntoTheBalance() {
        val done = RewardsRoutes.addBound(user, "Reload bonus", 80.0, 400.0, 400.0, 3)
        RewardsRoutes.addBound(user, "First deposit bonus", 150.0, 1000.0, 250.0, 5)
        vm.processIntent(RewardsIntent.FetchStatistics)
        val shown = await { vm.statisticsState.value.infos.takeIf { it.size == 2 } }
        assertEquals(listOf("Reload bonus" to true, "First deposit bonus" to false), shown.map { it.activityConfigName to it.canWithdraw })
        val states = recordStates()
        vm.processIntent(RewardsIntent.Receive(done.sceneId, done.voucherId))
        await { states.firstOrNull { it == RewardsState.ListAndBalance } }
        assertEquals(80.0, user.balance.toDouble(), 0.001)
        assertTrue(done.receiveTime != null)
    }

    @Test
    fun wagerRewardsThatEndedAreHiddenAndOnesShortOfTurnoverOrReceivedAreRefused() {
        val short = RewardsRoutes.addBound(user, "Short", 150.0, 1000.0, 250.0, 5)
        val done = RewardsRoutes.addBound(user, "Done", 80.0, 400.0, 400.0, 3)
        // Ended ones are dropped; withdrawable ones come first, then the soonest ending.
        val ended = short.statisticsLike("Ended", -1)
        assertEquals(listOf("Done", "Short"), processStatistics(listOf(short.statisticsLike("Short", 5), ended, done.statisticsLike("Done", 3, true))).map { it.activityConfigName })

        vm.processIntent(RewardsIntent.Receive(short.sceneId, short.voucherId))
        assertEquals(RewardsState.Error("Error claiming : The turnover for this reward is not reached"), await { vm.state.value as? RewardsState.Error })
        vm.processIntent(RewardsIntent.Default)
        vm.processIntent(RewardsIntent.Receive(done.sceneId, done.voucherId))
        await { vm.state.value.takeIf { it == RewardsState.ListAndBalance } }
        vm.processIntent(RewardsIntent.Receive(done.sceneId, done.voucherId))
        assertEquals(RewardsState.Error("Error claiming : This reward has already been received"), await { vm.state.value as? RewardsState.Error })
        assertEquals(80.0, user.balance.toDouble(), 0.001)
    }

    private fun server.Bound.statisticsLike(name: String, days: Int, withdraw: Boolean = false) = com.talleren.data.model.response.Statistics(
        activityConfigName = name, alreadyBetCredit = bet, boundsAmount = amount, canWithdraw = withdraw, endTime = RewardsRoutes.inDays(days),
        minBetAmount = turnover, platformIdList = emptyList(), progressPercentage = 0.0, sceneId = sceneId, startTime = startTime, status = 0, voucherId = voucherId
    )

    @Test
    fun e4_aDailyCheckInIsClaimedAsABonusVoucher() {
        openCarnival()
        val states = recordStates()
        vm.processIntent(RewardsIntent.SignInCarnival("t1"))
        assertEquals(RewardsState.CarnivalSignedIn(1), await { states.filterIsInstance<RewardsState.CarnivalSignedIn>().firstOrNull() })
        vm.processIntent(RewardsIntent.ReceiveCarnival("t1"))
        await { states.firstOrNull { it == RewardsState.CarnivalReceived } }
        assertEquals(listOf("Daily check-in" to 20.0), RewardsRoutes.rewards(user).chips.map { it.voucherName to it.currentCredit })
        vm.processIntent(RewardsIntent.FetchCarnivalList)
        val tasks = await { states.filterIsInstance<RewardsState.GetCarnivalList>().firstOrNull() }.data.carnivalTasks
        assertEquals(listOf(true to false, false to false), tasks.map { it.claim to it.todaySingStatus })
    }

    @Test
    fun aSecondCheckInTheSameDayAndAnUnfinishedOrClaimedTaskAreRefused() {
        openCarnival()
        vm.processIntent(RewardsIntent.SignInCarnival("t1"))
        await { vm.state.value as? RewardsState.CarnivalSignedIn }
        vm.processIntent(RewardsIntent.SignInCarnival("t1"))
        assertEquals(RewardsState.Error("You have already checked in today"), await { vm.state.value as? RewardsState.Error })
        vm.processIntent(RewardsIntent.Default)
        vm.processIntent(RewardsIntent.ReceiveCarnival("t2"))
        assertEquals(RewardsState.Error("This task is not finished yet"), await { vm.state.value as? RewardsState.Error })
        vm.processIntent(RewardsIntent.Default)
        RewardsRoutes.rewards(user).progress["t2"] = 500.0
        vm.processIntent(RewardsIntent.ReceiveCarnival("t2"))
        await { vm.state.value.takeIf { it == RewardsState.CarnivalReceived } }
        vm.processIntent(RewardsIntent.ReceiveCarnival("t2"))
        assertEquals(RewardsState.Error("This reward has already been claimed"), await { vm.state.value as? RewardsState.Error })
        assertEquals(listOf(50.0), RewardsRoutes.rewards(user).chips.map { it.currentCredit })
    }

    @Test
    fun e6_historyListsReceivedBonusesWithTheirDateBeforeOngoingOnes() {
        RewardsRoutes.addBound(user, "First deposit bonus", 150.0, 1000.0, 250.0, 5)
        val done = RewardsRoutes.addBound(user, "Reload bonus", 80.0, 400.0, 400.0, 3)
        vm.processIntent(RewardsIntent.Receive(done.sceneId, done.voucherId))
        await { vm.state.value.takeIf { it == RewardsState.ListAndBalance } }
        vm.processIntent(RewardsIntent.FetchStatsDetails)
        val history = await { vm.state.value as? RewardsState.GetStatsDetails }.data
        assertEquals(listOf("Reload bonus" to 1, "First deposit bonus" to 0), history.map { it.benefitName to it.status })
        assertEquals(done.receiveTime, history[0].receiveTime)
    }

    @Test
    fun e2_liveVouchersAreListedSoonestEndingFirstWithTheirBalance() {
        RewardsRoutes.addVoucher(user, "Weekly bonus", 200.0, 5)
        RewardsRoutes.addVoucher(user, "Welcome bonus", 100.0, 2, used = 40.0)
        RewardsRoutes.addVoucher(user, "Old bonus", 50.0, -1)
        RewardsRoutes.addVoucher(user, "Spent bonus", 30.0, 3, used = 30.0)
        vm.processIntent(RewardsIntent.FetchStakeList(user.loginName))
        val shown = await { vm.listAndBalanceState.value.takeIf { it.chips.isNotEmpty() && it.chips.size < 4 } }
        assertEquals(listOf("Welcome bonus" to 60.0, "Weekly bonus" to 200.0), shown.chips.map { it.voucherName to it.currentCredit })
        assertEquals(260.0, shown.balance.boundsBalance, 0.001)
    }

    @Test
    fun e5_aCodeIsRedeemedOnceAndABadCodeIsRefused() {
        backend.state.extra["voucherCodes"] = java.util.concurrent.ConcurrentHashMap(mapOf("GZ2026" to 88))
        vm.processIntent(RewardsIntent.RedeemVoucherCode("GZ2026"))
        assertEquals(RewardsState.RedeemVoucherCode("88"), await { vm.state.value as? RewardsState.RedeemVoucherCode })
        assertEquals(listOf(88.0), RewardsRoutes.rewards(user).chips.map { it.currentCredit })

        vm.processIntent(RewardsIntent.RedeemVoucherCode("NOPE"))
        assertEquals(RewardsState.Error("Invalid redemption code"), await { vm.state.value as? RewardsState.Error })
        vm.processIntent(RewardsIntent.Default)
        vm.processIntent(RewardsIntent.RedeemVoucherCode("GZ2026"))
        assertEquals(RewardsState.Error("This code has already been redeemed"), await { vm.state.value as? RewardsState.Error })
        assertEquals(1, RewardsRoutes.rewards(user).chips.size)
    }
}
