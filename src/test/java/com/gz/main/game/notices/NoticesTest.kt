package com.gz.main.game.notices

import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.login.DeleteNoticesEvent
import app.login.InboxLoaded
import app.login.InboxSelectedEvent
import app.login.NoticesSelectedEvent
import app.login.ReadMessageIntent
import app.login.UnreadMessagesEvent
import app.requests.LoadTransactions
import com.facebook.soloader.SoLoader
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.await
import com.talleren.data.enums.BillType
import com.talleren.data.enums.TransactionStatus
import com.talleren.data.model.response.Transaction
import com.talleren.data.mapper.model.Transactions
import com.talleren.viewmodel.HistoryViewModel
import com.talleren.viewmodel.NoticeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import server.Account
import server.NoticeRoutes

/** Notices (I1-I4) through the program's NoticeViewModel and transactions (J1) through its HistoryViewModel, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NoticesTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

    @get:Rule val backend = BackendRule()
    private lateinit var user: Account
    private lateinit var vm: NoticeViewModel

    @Before
    fun setUp() {
        user = backend.signIn()
        vm = GlobalContext.get().get()
    }

    @After fun tearDown() = stopKoin()

    private fun inbox(vararg titles: String) = titles.map { NoticeRoutes.add(user, NoticeRoutes.INBOX, it, describe = "About $it") }

    @Test
    fun i1_inboxAndNoticeTabsShowTheirLists() {
        inbox("Deposit received", "Welcome")
        NoticeRoutes.add(user, NoticeRoutes.BOARD, "Maintenance tonight")
        vm.handleIntent(InboxSelectedEvent)
        assertEquals(setOf("Deposit received", "Welcome"), await { vm.contentFlow.value.takeIf { it.isNotEmpty() } }.map { it.title }.toSet())
        vm.handleIntent(NoticesSelectedEvent)
        assertEquals(listOf("Maintenance tonight"), await { vm.noticesFlow.value.takeIf { it.isNotEmpty() } }.map { it.title })
    }

    @Test
    fun i2_openingAnInboxMessageMarksItRead() {
        val (first, _) = inbox("Deposit received", "Welcome")
        vm.handleIntent(ReadMessageIntent(first.id))
        await { user.notices.first { it.id == first.id }.noticeStatus?.takeIf { it == 1 } }
        vm.handleIntent(InboxSelectedEvent)
        val shown = await { vm.contentFlow.value.takeIf { it.isNotEmpty() } }
        assertEquals(mapOf(first.id to 1), shown.filter { it.noticeStatus == 1 }.associate { it.id to it.noticeStatus })
    }

    @Test
    fun i3_deleteAllEmptiesTheInbox() {
        inbox("Deposit received", "Welcome")
        vm.handleIntent(DeleteNoticesEvent)
        assertEquals(InboxLoaded, await { vm.tabFlow.value.takeIf { it == InboxLoaded } })
        assertTrue(user.notices.isEmpty())
        vm.handleIntent(InboxSelectedEvent)
        await { backend.paths().count { it.endsWith("/notice/inbox") }.takeIf { it == 1 } }
        assertTrue(vm.contentFlow.value.isEmpty())
    }

    @Test
    fun i4_bellCountsTheUnreadMessages() {
        val (first, _, _) = inbox("One", "Two", "Three")
        vm.handleIntent(UnreadMessagesEvent)
        assertEquals(3, await { vm.unreadCount.value.takeIf { it > 0 } })
        vm.handleIntent(ReadMessageIntent(first.id))
        await { user.notices.first { it.id == first.id }.noticeStatus?.takeIf { it == 1 } }
        vm.handleIntent(UnreadMessagesEvent)
        assertEquals(2, await { vm.unreadCount.value.takeIf { it == 2 } })
    }

    /** Items a list on screen would show from the view model's paged flow. */
    private class Shown : PagingDataPresenter<Transactions>() {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<Transactions>) {}
    }

    @Test
    fun j1_transactionsArePagedAndFilteredByTypeAndDate() {
        repeat(25) { user.transactions += Transaction(100.0 + it, "2026-03-%02d 10:00:00".format(1 + it), "0", "D$it", "EN", 0) }
        user.transactions += Transaction(50.0, "2026-03-05 11:00:00", "1", "W1", "EN", 0)
        user.transactions += Transaction(70.0, "2026-05-01 11:00:00", "0", "LATE", "EN", 0)
        val history: HistoryViewModel = GlobalContext.get().get()
        history.handleIntent(LoadTransactions(BillType.DEPOSIT.code, "2026-03-01 00:00:00", "2026-03-31 23:59:59", TransactionStatus.ALL.code))
        val shown = Shown()
        await { history.pagedBillsFlow.value.takeIf { backend.paths().isNotEmpty() } }
        CoroutineScope(Dispatchers.Main).launch { history.pagedBillsFlow.collect { shown.collectFrom(it) } }
        await { shown.size.takeIf { it == 20 } }
        shown[19] // scrolling to the end loads the next page
        await { shown.size.takeIf { it == 25 } }
        val ids = shown.snapshot().items.map { it.businessId }
        assertEquals((24 downTo 0).map { "D$it" }, ids)
    }
}
