package com.gz.main.game.rewards

import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.await
import com.gz.main.game.support.BackendRule
import com.talleren.common.viewmodels.RewardsIntent
import com.talleren.common.viewmodels.RewardsState
import com.talleren.common.viewmodels.RewardsViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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

/** The rules under the rewards jobs (RewardsStartTest drives the jobs from the start): vouchers listed (E2), wager rewards (E3), carnival check-ins (E4) and voucher codes (E5) refused, through the program's RewardsViewModel, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RewardsTest : SoLoaderTestMode() {
    @get:Rule val backend = BackendRule()
    private lateinit var user: Account
    private lateinit var vm: RewardsViewModel

    @Before
    fun setUp() {
        // The account whose balance, chips and task progress the tests read back.
        user = backend.signIn()
        vm = GlobalContext.get().get()
    }

    /** Every state the view model shows, in order (one collector on the main looper). */
    private fun recordStates(): MutableList<RewardsState> {
        // A CopyOnWriteArrayList lets the test thread read the list while the collector on the
        // main looper appends to it.
        val seen = java.util.concurrent.CopyOnWriteArrayList<RewardsState>()
        // Main.immediate starts collecting at once when already on the main thread, so the state
        // current at launch is the first one recorded.
        CoroutineScope(Dispatchers.Main.immediate).launch { vm.state.collect { seen += it } }
        return seen
    }

    private fun openCarnival() {
        // Ends three days ahead (3 × 86,400,000 ms). t2 needs a progress of 500, and its 50 is the
        // credit the check-in test expects after claiming it.
        RewardsRoutes.carnival = Carnival(
            "Summer Carnival", System.currentTimeMillis() + 3 * 86_400_000L,
            listOf(CarnivalTaskDef("t1", "Daily check-in", 3, 1.0, 20, 1), CarnivalTaskDef("t2", "Deposit 500", 1, 500.0, 50, 2))
        )
    }

    @Test
    fun wagerRewardsThatEndedAreHiddenAndOnesShortOfTurnoverOrReceivedAreRefused() {
        // Short has 250 bet of its 1000 turnover and Done has 400 of 400, so only Done can be
        // received.
        val short = RewardsRoutes.addBound(user, "Short", 150.0, 1000.0, 250.0, 5)
        val done = RewardsRoutes.addBound(user, "Done", 80.0, 400.0, 400.0, 3)
        // Ended ones are dropped; withdrawable ones come first, then the soonest ending.
        val ended = short.statisticsLike("Ended", -1)
        // Ended's end time lies a day in the past, so it is dropped, and Done, marked
        // withdrawable, sorts ahead of Short.
        assertEquals(listOf("Done", "Short"), processStatistics(listOf(short.statisticsLike("Short", 5), ended, done.statisticsLike("Done", 3, true))).map { it.activityConfigName })

        vm.processIntent(RewardsIntent.Receive(short.sceneId, short.voucherId))
        assertEquals(RewardsState.Error("Error claiming : The turnover for this reward is not reached"), await { vm.state.value as? RewardsState.Error })
        vm.processIntent(RewardsIntent.Default)
        vm.processIntent(RewardsIntent.Receive(done.sceneId, done.voucherId))
        // ListAndBalance is the state a successful receive ends in; waiting for it keeps the
        // second request from overtaking the first.
        await { vm.state.value.takeIf { it == RewardsState.ListAndBalance } }
        vm.processIntent(RewardsIntent.Receive(done.sceneId, done.voucherId))
        assertEquals(RewardsState.Error("Error claiming : This reward has already been received"), await { vm.state.value as? RewardsState.Error })
        // 80, not 160: only the first receive of Done credited the balance.
        assertEquals(80.0, user.balance.toDouble(), 0.001)
    }

    private fun server.Bound.statisticsLike(name: String, days: Int, withdraw: Boolean = false) = com.talleren.data.model.response.Statistics(
        activityConfigName = name, alreadyBetCredit = bet, boundsAmount = amount, canWithdraw = withdraw, endTime = RewardsRoutes.inDays(days),
        minBetAmount = turnover, platformIdList = emptyList(), progressPercentage = 0.0, sceneId = sceneId, startTime = startTime, status = 0, voucherId = voucherId
    )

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
        // Progress of 500 meets t2's target of 500, so the next claim succeeds.
        RewardsRoutes.rewards(user).progress["t2"] = 500.0
        vm.processIntent(RewardsIntent.ReceiveCarnival("t2"))
        await { vm.state.value.takeIf { it == RewardsState.CarnivalReceived } }
        vm.processIntent(RewardsIntent.ReceiveCarnival("t2"))
        assertEquals(RewardsState.Error("This reward has already been claimed"), await { vm.state.value as? RewardsState.Error })
        // Only t2's 50 is credited: signing in t1 alone adds no chip.
        assertEquals(listOf(50.0), RewardsRoutes.rewards(user).chips.map { it.currentCredit })
    }

    @Test
    fun liveVouchersAreListedSoonestEndingFirstWithTheirBalance() {
        RewardsRoutes.addVoucher(user, "Weekly bonus", 200.0, 5)
        // 100 with 40 used leaves 60; Old bonus has already ended and Spent bonus is used up.
        RewardsRoutes.addVoucher(user, "Welcome bonus", 100.0, 2, used = 40.0)
        RewardsRoutes.addVoucher(user, "Old bonus", 50.0, -1)
        RewardsRoutes.addVoucher(user, "Spent bonus", 30.0, 3, used = 30.0)
        vm.processIntent(RewardsIntent.FetchStakeList(user.loginName))
        // Waits for a non-empty list with fewer than the four seeded vouchers, that is, one with
        // the ended and spent ones dropped.
        val shown = await { vm.listAndBalanceState.value.takeIf { it.chips.isNotEmpty() && it.chips.size < 4 } }
        assertEquals(listOf("Welcome bonus" to 60.0, "Weekly bonus" to 200.0), shown.chips.map { it.voucherName to it.currentCredit })
        // 60 + 200 = 260.
        assertEquals(260.0, shown.balance.boundsBalance, 0.001)
    }

    @Test
    fun aBadCodeAndACodeRedeemedBeforeAreRefused() {
        backend.state.extra["voucherCodes"] = java.util.concurrent.ConcurrentHashMap(mapOf("GZ2026" to 88))
        vm.processIntent(RewardsIntent.RedeemVoucherCode("GZ2026"))
        await { vm.state.value as? RewardsState.RedeemVoucherCode }
        vm.processIntent(RewardsIntent.RedeemVoucherCode("NOPE"))
        assertEquals(RewardsState.Error("Invalid redemption code"), await { vm.state.value as? RewardsState.Error })
        vm.processIntent(RewardsIntent.Default)
        vm.processIntent(RewardsIntent.RedeemVoucherCode("GZ2026"))
        assertEquals(RewardsState.Error("This code has already been redeemed"), await { vm.state.value as? RewardsState.Error })
        // One chip, from the first redemption of GZ2026 (88).
        assertEquals(1, RewardsRoutes.rewards(user).chips.size)
    }
}
