/*
 * Drives WalletViewModel, a WithdrawPasswordViewModel and the home notice dispatch directly, with
 * no screen, and checks both what they publish and what the server side recorded in WalletRoutes
 * (orders, accounts, withdrawals, balance). Before each test, BackendRule signs in an Account and
 * the view model is taken from Koin's global context. Results come asynchronously, so a test
 * either waits on a StateFlow's value with await or awaitUntil, or collects a flow into a list
 * with record and then waits on that list. Helpers give the account a PIN, a balance and the
 * linked GCash account "77" before a withdrawal is tried.
 */
package com.gz.main.game.wallet

import action.UserWalletAction
import android.os.Looper
import app.wallet.AccountQuery
import app.wallet.AccountRequestResult
import app.wallet.ClaimSuccess
import app.wallet.EmptyEvent
import app.wallet.GiftClaimIntent
import app.wallet.DeleteAccount
import app.wallet.DepositResult
import app.wallet.Error
import app.wallet.Failed
import app.wallet.LinkAccount
import app.wallet.Success
import app.wallet.Withdraw
import app.wallet.WalletEvent
import app.wallet.WalletIntent
import app.wallet.WalletState
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.await
import com.synovik.settings.viewmodels.WithdrawPasswordIntent
import com.synovik.settings.viewmodels.WithdrawPasswordViewModel
import com.talleren.common.utils.encryptDataRSA
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.model.request.CreateWithdrawRequest
import com.talleren.data.model.request.DepositRequest
import com.talleren.data.model.response.Accounts
import com.talleren.data.model.response.data.DepositActivityCache
import com.talleren.data.model.response.data.DepositTaskResp
import com.talleren.data.model.response.data.TaskPrize
import com.talleren.data.model.response.data.UserDepositResp
import bonus.calculateDepositBonus
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.login.HomeEventDispatch
import app.login.InitWsNoticeReminder
import androidx.test.core.app.ApplicationProvider
import com.gz.main.game.support.awaitUntil
import com.gz.main.game.support.SoLoaderTestMode
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.viewmodel.HomeViewModel
import server.StompServer
import server.Account
import server.WalletRoutes
import java.math.BigDecimal
import java.net.URL

/** The wallet jobs (D3, D6-D8; D4 on the spin dialog: SpinDialogTest) and the rules under D2 through the program's WalletViewModel, against the backend stand-in (D1, D2, D5 from the start: WalletStartTest). */
@RunWith(RobolectricTestRunner::class)
class WalletTest : SoLoaderTestMode() {
    /**
     * Signs in the account each test uses and, in the live-deposit test, lists the request paths
     * the backend received.
     */
    @get:Rule val backend = BackendRule()
    private lateinit var vm: WalletViewModel
    private lateinit var user: Account

    /**
     * The account is signed in before the view model is resolved, so every test starts with a
     * signed-in player and this Koin instance.
     */
    @Before
    fun setUp() {
        user = backend.signIn()
        vm = GlobalContext.get().get()
    }

    /**
     * The server-side wallet record of this account: tests set deposited and accounts on it and
     * read withdrawals back.
     */
    private fun wallet() = WalletRoutes.wallet(user)

    /** Runs the main looper until [check] gives a value (the view model's work hops between it and OkHttp's threads). */
    private fun <T> record(flow: kotlinx.coroutines.flow.Flow<T>): MutableList<T> {
        // Synchronized because the collector runs on whichever thread emits, while the test thread
        // reads the list inside await.
        val seen = java.util.Collections.synchronizedList(mutableListOf<T>())
        // With Dispatchers.Unconfined the collector starts at once in the calling thread, so it is
        // subscribed before the test sends the intent it records.
        CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { seen += it } }
        return seen
    }

    @Test
    fun depositOutsideTheChannelLimitsIsRefused() {
        // Channel 101 is served with limits 100 and 50000: 50 is under the minimum and 60000 over
        // the maximum. The event is read right after onAction returns, so the refusal is published
        // within that call.
        runBlocking { vm.onAction(DepositResult.Deposit(DepositRequest(amount = 50, payType = 1, payid = 101))) }
        assertEquals(WalletEvent.Error("The minimum deposit is 100"), vm.events.value)
        runBlocking { vm.onAction(DepositResult.Deposit(DepositRequest(amount = 60000, payType = 1, payid = 101))) }
        assertEquals(WalletEvent.Error("The maximum deposit is 50000"), vm.events.value)
        // Neither refused amount created an order.
        assertTrue(WalletRoutes.orders.isEmpty())
    }

    /** D2: a shown activity pays a task whose minimum the deposit reaches, counted from its own reset window. */
    @Test
    fun depositBonusCountsEachActivityFromItsOwnWindow() {
        // Each activity is shown (showFlag 1) and has one task: minimum 100, prize value 20. Only
        // the reset window differs between calls.
        fun activity(reset: String?) = DepositActivityCache(showFlag = 1, taskReset = reset,
            taskList = listOf(DepositTaskResp(conditionMin = 100, taskPrize = listOf(TaskPrize(prizeType = 2, prizeSubType = 1, prizeValue = 20)))))
        // No deposits known: the day's window is 0..500.
        assertEquals(20L, calculateDepositBonus(listOf(activity("day")), "500", null, false).bonusCredits)
        // 1000 already deposited today: the day task was reached before; the activity without a reset counts 0..500.
        assertEquals(20L, calculateDepositBonus(listOf(activity("day"), activity(null)), "500", UserDepositResp(dayDeposit = 1000.0), false).bonusCredits)
    }

    /**
     * Gives the account PIN 123456 and balance 1000 and links account "77", the id withdraw always
     * sends.
     */
    private fun withLinkedAccount(): String {
        user.withdrawPassword = "123456"
        user.balance = BigDecimal("1000")
        linkGcash()
        return "77"
    }

    private fun linkGcash() {
        wallet().accounts += Accounts("77", "Tester", "09170000000", "GCASH_A", "", "GCash", "", "", "GCash", "", "", true, "1", true, "1", "", "")
    }

    /**
     * With balance 1000, withdraw("1500", "123456") returns Error("Insufficient balance") and
     * leaves the balance at 1000.
     */
    private fun withdraw(amount: String, pin: String): WalletState {
        // Cleared so that await waits for this withdrawal's state rather than returning the last
        // one.
        vm.walletState.value = null
        // The PIN goes out RSA-encrypted; the server compares it with the account's
        // withdrawPassword.
        runBlocking { vm.onAction(Withdraw(CreateWithdrawRequest(amount, "77", withdrawalPassword = encryptDataRSA(pin)))) }
        return await { vm.walletState.value }
    }

    @Test
    fun withdrawIsRefusedWithAWrongPinOrWithoutEnoughBalance() {
        withLinkedAccount()
        // 654321 is not the account's 123456.
        assertEquals(Error("Incorrect withdrawal PIN"), withdraw("300", "654321"))
        assertEquals(Error("Insufficient balance"), withdraw("1500", "123456"))
        assertEquals(BigDecimal("1000"), user.balance)
        assertTrue(wallet().withdrawals.isEmpty())
    }

    @Test
    fun d6_linkAndDeleteABankAccount() {
        user.withdrawPassword = "123456"
        // Recording starts before the intent so the first emission is not missed.
        val linked = record(vm.linkAccountEvents)
        vm.onEvent(LinkAccount("001234567890", "Tester", "BDO", "BANK_A", "123456"))
        // The flow first emits ValidationPassed for the form; the wait skips it and takes the
        // server's answer.
        assertEquals(AccountRequestResult.Success("Bank Account Bound Successfully"), await { linked.lastOrNull()?.takeIf { it !is app.wallet.ValidationPassed } })
        // Reloads the list; await then takes the first account once the list is filled.
        vm.onEvent(AccountQuery(0))
        val account = await { vm.accountList.value.firstOrNull() }
        assertEquals("001234567890", account.accountNo)
        assertEquals("BDO", account.bankName)

        val deleted = record(vm.deleteEvents)
        // Results arrive in order: index 0 is this wrong-PIN attempt, index 1 the correct one.
        vm.onEvent(DeleteAccount(account.accountId, "000000"))
        assertEquals(Failed("Incorrect withdrawal PIN"), await { deleted.firstOrNull() })
        vm.onEvent(DeleteAccount(account.accountId, "123456"))
        assertEquals(AccountRequestResult.Success("Deleted Successfully"), await { deleted.getOrNull(1) })
        assertTrue(wallet().accounts.isEmpty())
    }

    @Test
    fun linkingWithAWrongPinIsRefused() {
        user.withdrawPassword = "123456"
        val linked = record(vm.linkAccountEvents)
        vm.onEvent(LinkAccount("09171112222", "Tester", "GCash", "GCASH_A", "111111"))
        assertEquals(Failed("Incorrect withdrawal PIN"), await { linked.lastOrNull()?.takeIf { it !is app.wallet.ValidationPassed } })
        assertTrue(wallet().accounts.isEmpty())
    }

    @Test
    fun d8_withdrawalPinSetThenUsedToWithdraw() {
        // A newly signed-in account has no withdrawal PIN yet.
        assertNull(user.withdrawPassword)
        val koin = GlobalContext.get()
        // Built directly with its two dependencies from Koin.
        val pinVm = WithdrawPasswordViewModel(koin.get(), koin.get())
        // New PIN, its confirmation, then Submit; the result stays empty until the server has
        // answered.
        pinVm.withdrawPasswordIntent(WithdrawPasswordIntent.UpdateWithdrawPassword("246810"))
        pinVm.withdrawPasswordIntent(WithdrawPasswordIntent.UpdateConfirmWithdrawPassword("246810"))
        pinVm.withdrawPasswordIntent(WithdrawPasswordIntent.Submit)
        assertEquals("Successed", await { pinVm.withdrawPasswordValidationState.value.result.takeIf { it.isNotEmpty() } })
        assertEquals("246810", user.withdrawPassword)
        // A withdrawal of the whole balance (100 of 100) goes through with the new PIN.
        user.balance = BigDecimal("100")
        linkGcash()
        assertEquals(WalletState.WithdrawSuccess, withdraw("100", "246810"))
    }

    @Test
    fun d3_depositRewardClaimedOnce() {
        // At 600 deposited, the claim pays 20, which the balance then shows.
        wallet().deposited = BigDecimal(600)
        val events = record(vm.depositRewardEvent)
        vm.sendIntent(GiftClaimIntent.Claim)
        // EmptyEvent is skipped as the flow's resting value.
        assertEquals(ClaimSuccess, await { events.firstOrNull { it != EmptyEvent } })
        assertEquals(BigDecimal(20), user.balance)
        // Cleared so that the next wait sees only the second claim's event.
        events.clear()
        vm.sendIntent(GiftClaimIntent.Claim)
        // The second claim finds nothing left, and the balance stays at 20.
        assertEquals(WalletEvent.Error("No reward to claim"), await { events.firstOrNull { it != EmptyEvent } })
        assertEquals(BigDecimal(20), user.balance)
    }

    /** D4: a spin the stand-in refuses (no chance left) is published as an error. */
    @Test
    fun aRefusedSpinIsPublishedAsAnError() {
        // Recorded before any intent, so the error state is caught even if another state replaces
        // it.
        val states = record(vm.walletState)
        vm.sendIntent(WalletIntent.LoadSpinActivity)
        // Waits until the spin configuration has loaded before spinning.
        await { vm.spinActivityData.value.spinUserInfo.spinDetail.lastOrNull() }
        vm.sendIntent(WalletIntent.Spin)
        awaitUntil { Error("No spins left") in states }
    }

    @Test
    fun giftClaimedFromTheWalletPageReportsItsResult() {
        wallet().deposited = BigDecimal(600)
        // The callback may run off the test thread.
        val results = java.util.Collections.synchronizedList(mutableListOf<Boolean>())
        // The claim waits 100 ms (looper time) before it reports.
        val tick = { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
        // First claim reports true, the second false, and the prize is paid once: balance 20.
        vm.onEvent(UserWalletAction.ClaimGift { results += it })
        assertEquals(true, await { tick(); results.firstOrNull() })
        vm.onEvent(UserWalletAction.ClaimGift { results += it })
        assertEquals(false, await { tick(); results.getOrNull(1) })
        assertEquals(BigDecimal(20), user.balance)
    }

    @Test
    fun d7_aPaidDepositPushedLiveReloadsTheUserData() {
        val koin = GlobalContext.get()
        // Starts the home's notice-reminder subscription as the home screen would, then waits for
        // the server to see the subscriber on the player's topic.
        HomeEventDispatch(InitWsNoticeReminder(koin.get<MainViewModel>(), ApplicationProvider.getApplicationContext()), koin.get<HomeViewModel>()).dispatch()
        awaitUntil { StompServer.hasSubscriber("/user/${user.loginName}/topic/notice_reminder") }
        // Creates an order; onAction leaves a WalletEvent.Deposit whose payUrl is the order's
        // payment page.
        runBlocking { vm.onAction(DepositResult.Deposit(DepositRequest(amount = 500, payType = 1, payid = 101))) }
        // Only requests after this point count, so an earlier user-data load is not taken as the
        // reload.
        val before = backend.paths().size
        // Fetching the payment page is what the server takes as payment.
        URL((vm.events.value as WalletEvent.Deposit).payUrl).readText()
        // The stand-in announces the payment on the user's notice topic; a first deposit reloads the user data.
        awaitUntil { backend.paths().drop(before).any { it.endsWith("/customer/getById") } }
        // Ends the notice subscription made above before the test finishes.
        runBlocking { koin.get<com.talleren.network.websocket.notice.WebSocketSource>().unsubscribeNoticeListChange() }
    }
}
