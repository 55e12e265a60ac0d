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
import server.Account
import server.RewardsRoutes

/** Vouchers (E2) and voucher codes (E5) through the program's RewardsViewModel, against the backend stand-in. */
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
