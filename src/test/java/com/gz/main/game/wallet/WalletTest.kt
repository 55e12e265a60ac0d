package com.gz.main.game.wallet

import android.os.Looper
import app.wallet.AccountQuery
import app.wallet.CaptchaActionLambda
import app.wallet.DeleteAccount
import app.wallet.DepositResult
import app.wallet.Error
import app.wallet.Failed
import app.wallet.LinkAccount
import app.wallet.Success
import app.wallet.Withdraw
import app.wallet.WalletEvent
import app.wallet.WalletState
import com.facebook.soloader.SoLoader
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.talleren.common.utils.encryptDataRSA
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.model.request.CreateWithdrawRequest
import com.talleren.data.model.request.DepositRequest
import com.talleren.data.model.response.LoginRegisterV4Data
import com.talleren.data.repository.AccountRepository
import com.talleren.data.source.LocalDataSource
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.WalletRoutes
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.net.URL

/** The wallet jobs (D1, D2, D5, D6, D8) through the program's WalletViewModel, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

    private lateinit var http: HttpServer
    private lateinit var backend: WalletRoutes
    private lateinit var vm: WalletViewModel
    private val user = "tester"

    @Before
    fun setUp() {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${http.address.port}"
        backend = WalletRoutes(base)
        http.createContext("/") { ex ->
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            val out = backend.handle(ex.requestURI.path, body)?.toString()?.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(if (out == null) 404 else 200, out?.size?.toLong() ?: -1)
            out?.let { ex.responseBody.write(it) }
            ex.close()
        }
        http.start()
        // Set before the first request builds the Retrofit client (it reads the base URL once).
        AppBizEnvi.baseURL = base
        val koin = GlobalContext.get()
        runBlocking { koin.get<LocalDataSource>().saveLoginData(login()) }
        vm = koin.get()
    }

    @After
    fun tearDown() {
        http.stop(0)
        stopKoin()
    }

    private fun login() = LoginRegisterV4Data(
        bindFlag = true, createdDate = "", credit = "0", creditDate = "", currency = "PHP", customerId = "C1",
        customerType = 1, face = false, flag = "", fromType = "", gameCredit = "0", gameKey = "", gameLimit = false,
        login = true, loginName = user, mobileNo = "9170000000", newAccountFlag = 0, nickName = "Tester",
        noLoginDays = 0, onlineBet = true, parentId = "", phone = "9170000000", productId = "C66",
        registerMethod = null, siteId = 1, starLevel = 0, token = "t", isLogin = true, verifyLoginIp = false,
        firstLoginForSiteId = false
    )

    /** Runs the main looper until [check] gives a value (the view model's work hops between it and OkHttp's threads). */
    private fun <T> await(check: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun <T> record(flow: kotlinx.coroutines.flow.Flow<T>): MutableList<T> {
        val seen = java.util.Collections.synchronizedList(mutableListOf<T>())
        CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { seen += it } }
        return seen
    }

    private fun shownBalance(states: List<WalletState?>) = states.filterIsInstance<Success>().lastOrNull()?.data?.balance

    @Test
    fun d1_walletShowsTheBalanceAndRefreshesIt() {
        backend.customer(user).balance = BigDecimal("1234.5")
        val states = record(vm.walletState)
        vm.refresh()
        assertEquals("1234.50", await { shownBalance(states) })
        backend.customer(user).balance = BigDecimal("99")
        states.clear()
        vm.refresh()
        assertEquals("99.00", await { shownBalance(states) })
    }

    @Test
    fun d2_depositOpensThePayPageAndThePaymentRaisesTheBalance() {
        runBlocking { vm.onAction(DepositResult.Deposit(DepositRequest(amount = 500, payType = 1, payid = 101))) }
        val payUrl = (vm.events.value as WalletEvent.Deposit).payUrl
        assertTrue(payUrl, payUrl.startsWith(AppBizEnvi.baseURL))
        // The user pays on the page the app opens.
        URL(payUrl).readText()
        val states = record(vm.walletState)
        vm.refresh()
        assertEquals("500.00", await { shownBalance(states) })
    }

    @Test
    fun depositOutsideTheChannelLimitsIsRefused() {
        runBlocking { vm.onAction(DepositResult.Deposit(DepositRequest(amount = 50, payType = 1, payid = 101))) }
        assertEquals(WalletEvent.Error("The minimum deposit is 100"), vm.events.value)
        runBlocking { vm.onAction(DepositResult.Deposit(DepositRequest(amount = 60000, payType = 1, payid = 101))) }
        assertEquals(WalletEvent.Error("The maximum deposit is 50000"), vm.events.value)
        assertTrue(backend.orders.isEmpty())
    }

    private fun withLinkedAccount(): String {
        backend.customer(user).apply {
            withdrawPin = "123456"
            balance = BigDecimal("1000")
            accounts += WalletRoutes.Account("77", "GCASH_A", "09170000000", "Tester", "GCash")
        }
        return "77"
    }

    private fun withdraw(amount: String, pin: String): WalletState {
        val events = record(vm.withdrawEvents)
        runBlocking { vm.onAction(Withdraw(CreateWithdrawRequest(amount, "77", withdrawalPassword = encryptDataRSA(pin)))) }
        return await { events.firstOrNull() }
    }

    @Test
    fun d5_withdrawWithTheRightPin() {
        withLinkedAccount()
        assertEquals(WalletState.WithdrawSuccess, withdraw("300", "123456"))
        assertEquals(BigDecimal("700"), backend.customer(user).balance)
        assertEquals(listOf("77" to BigDecimal("300")), backend.customer(user).withdrawals)
    }

    @Test
    fun withdrawIsRefusedWithAWrongPinOrWithoutEnoughBalance() {
        withLinkedAccount()
        assertEquals(Error("Incorrect withdrawal PIN"), withdraw("300", "654321"))
        assertEquals(Error("Insufficient balance"), withdraw("1500", "123456"))
        assertEquals(BigDecimal("1000"), backend.customer(user).balance)
        assertTrue(backend.customer(user).withdrawals.isEmpty())
    }

    @Test
    fun d6_linkAndDeleteABankAccount() {
        backend.customer(user).withdrawPin = "123456"
        val linked = record(vm.linkAccountEvents)
        vm.onEvent(LinkAccount("001234567890", "Tester", "BDO", "BANK_A", "123456"))
        assertEquals(CaptchaActionLambda.Success("Bank Account Bound Successfully"), await { linked.lastOrNull()?.takeIf { it !is app.wallet.ValidationPassed } })
        vm.onEvent(AccountQuery(2))
        val account = await { vm.accountList.value.firstOrNull() }
        assertEquals("001234567890", account.accountNo)
        assertEquals("BDO", account.bankName)

        val deleted = record(vm.deleteEvents)
        vm.onEvent(DeleteAccount(account.accountId, "000000"))
        assertEquals(Failed("Incorrect withdrawal PIN"), await { deleted.firstOrNull() })
        vm.onEvent(DeleteAccount(account.accountId, "123456"))
        assertEquals(CaptchaActionLambda.Success("Deleted Successfully"), await { deleted.getOrNull(1) })
        assertTrue(backend.customer(user).accounts.isEmpty())
    }

    @Test
    fun linkingWithAWrongPinIsRefused() {
        backend.customer(user).withdrawPin = "123456"
        val linked = record(vm.linkAccountEvents)
        vm.onEvent(LinkAccount("09171112222", "Tester", "GCash", "GCASH_A", "111111"))
        assertEquals(Failed("Incorrect withdrawal PIN"), await { linked.lastOrNull()?.takeIf { it !is app.wallet.ValidationPassed } })
        assertTrue(backend.customer(user).accounts.isEmpty())
    }

    @Test
    fun d8_withdrawalPinSetThenUsedToWithdraw() {
        assertNull(backend.customer(user).withdrawPin)
        val koin = GlobalContext.get()
        val response = runBlocking { koin.get<AccountRepository>().changeWithdrawPassword(encryptDataRSA("246810"), "C1", user) }
        assertEquals("0000", response.head.errCode)
        assertEquals("246810", backend.customer(user).withdrawPin)
        backend.customer(user).apply {
            balance = BigDecimal("100")
            accounts += WalletRoutes.Account("77", "GCASH_A", "09170000000", "Tester", "GCash")
        }
        assertEquals(WalletState.WithdrawSuccess, withdraw("100", "246810"))
    }
}
