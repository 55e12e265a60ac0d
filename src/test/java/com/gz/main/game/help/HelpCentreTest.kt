/*
 * Calls the chat SDK's article classes directly (repository, search helper, fetcher and settings)
 * against ChatSdkRule's server, with no screen involved. Each test fills the server, builds an
 * ArticlesRepository on the started SDK, and checks the titles returned and the requests the
 * server received. Some tests also check how stored preferences and server flags change the
 * results. Paged results go through shown(), which collects a PagingData into a presenter and
 * reads its snapshot.
 */
package com.gz.main.game.help

import android.content.Context
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.repository.ArticlesRepository
import articles.ArticlesFetcher
import articles.ArticlesSearchHelper
import articles.ArticlesSettings
import articles.DepartmentAndArticleEntity
import com.gz.main.game.chat.ChatSdkRule
import com.gz.main.game.support.SoLoaderTestMode
import com.zoho.livechat.android.utils.L_2
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M7's list and search side: help-centre articles by department and by search, from the chat service. */
@RunWith(RobolectricTestRunner::class)
class HelpCentreTest : SoLoaderTestMode() {
    @get:Rule
    val chat = ChatSdkRule()
    private val server get() = chat.server

    /**
     * chat.start() runs for each repository, and its result also serves as the Context for shared
     * preferences further down.
     */
    private fun repository() = ArticlesRepository(chat.start())

    /**
     * getOrThrow turns a failed search into a thrown exception, so a test that expects titles
     * fails right there.
     */
    private fun titles(found: Result<articles.ArticlesData?>) = found.getOrThrow()!!.articles.map { it.title }

    /** The titles a page of articles shows. */
    private fun shown(page: PagingData<DepartmentAndArticleEntity>): List<String> = runBlocking {
        // Unconfined runs the collection on the calling thread inside runBlocking; presentation
        // events are ignored because only the snapshot is read.
        val presenter = object : PagingDataPresenter<DepartmentAndArticleEntity>(Dispatchers.Unconfined) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<DepartmentAndArticleEntity>) {}
        }
        presenter.collectFrom(page)
        presenter.snapshot().items.map { it.article.title }
    }

    @Test
    fun aSearchFindsTheDepartmentsArticlesWhichThenListAndOpenFromTheHelpCentre() {
        val payments = server.addDepartment("Payments")
        val games = server.addDepartment("Games")
        val deposit = server.addArticle(payments.id, "Deposits", "How to deposit", "Open the wallet and tap Deposit.")
        server.addArticle(payments.id, "Deposits", "Deposit limits", "A deposit is at most 50,000.")
        server.addArticle(games.id, "Rules", "Tongits rules", "No deposit needed to learn.")
        val repository = repository()

        // "Tongits rules" also mentions deposit but belongs to Games, so scoping the search by
        // payments.id leaves only the two Payments articles, in the order they were added.
        val found = runBlocking { ArticlesSearchHelper(repository).searchArticles("deposit", payments.id) }
        assertEquals(listOf("How to deposit", "Deposit limits"), titles(found))
        val request = server.received.last()
        assertEquals("/visitor/v2/${L_2.b()}/articles", request.path)
        assertEquals("deposit", request.params["search"])
        assertEquals(payments.id, request.params["department_id"])

        // The fetcher's paged list and its single-article load go through the same repository the
        // search used.
        val fetcher = ArticlesFetcher(repository)
        assertEquals(listOf("How to deposit", "Deposit limits"), shown(fetcher.fetchArticles(null, payments.id, true).data!!))
        val opened = fetcher.fetchArticleById(deposit.id).data!!
        // The opened article comes back with its department, here Payments.
        assertEquals("Payments", opened.department?.name)
        assertEquals("Open the wallet and tap Deposit.", opened.article.content)
    }

    @Test
    fun searchesSortAndLeaveOutArchivedArticlesAsAskedAndAnUnknownSortFails() {
        val help = server.addDepartment("Help")
        // View counts are 1, 7 and 3; the archived article is still included unless showArchived
        // is false.
        server.addArticle(help.id, "Account", "Bonus rules", "b").viewed = 1
        server.addArticle(help.id, "Account", "Account safety", "a").viewed = 7
        server.addArticle(help.id, "Account", "Old promotion", "o").apply { viewed = 3; archived = true }
        val search = ArticlesSearchHelper(repository())

        // Sorted by views, highest first: 7, 3, 1.
        assertEquals(listOf("Account safety", "Old promotion", "Bonus rules"), titles(runBlocking { search.searchArticles(sortBy = "viewed") }))
        // Sorted by title with archived articles left out: "Account safety" comes before "Bonus
        // rules".
        assertEquals(listOf("Account safety", "Bonus rules"), titles(runBlocking { search.searchArticles(sortBy = "title", showArchived = false) }))
        // An unknown sort key comes back as a failed Result carrying the message checked below,
        // rather than being thrown.
        val refused = runBlocking { search.searchArticles(sortBy = "rating") }
        assertTrue(refused.isFailure)
        assertEquals("cannot sort by rating", refused.exceptionOrNull()?.message)
    }

    @Test
    fun theListKeepsToTheRecentlyViewedLimitAndIsEmptyWhenTheHelpCentreIsOff() {
        val help = server.addDepartment("Help")
        listOf("First", "Second", "Third").forEach { server.addArticle(help.id, "General", it, it) }
        val repository = repository()
        runBlocking { ArticlesSearchHelper(repository).searchArticles() }
        val fetcher = ArticlesFetcher(repository)
        assertEquals(listOf("First", "Second", "Third"), shown(fetcher.fetchArticles(null, null, true).data!!))

        // The recently-viewed limit is read from the SDK's preferences on later fetches, so
        // storing 2 cuts the same fetcher's next list from three titles to two.
        chat.start().getSharedPreferences(ZohoSalesIQ.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putInt("knowledge_base_recently_viewed_limit", 2).commit()
        assertEquals(listOf("First", "Second"), shown(fetcher.fetchArticles(null, null, true).data!!))
        // The query "sec" applies within that limit and leaves only "Second".
        assertEquals(listOf("Second"), shown(fetcher.fetchArticles("sec", null, true).data!!))

        server.knowledgeBaseEnabled = false
        // With the help centre switched off on the server, the fetch yields an empty page rather
        // than a failure.
        assertEquals(emptyList<String>(), shown(fetcher.fetchArticles(null, null, true).data!!))
    }

    @Test
    fun departmentsMergeOnlyWhenTheServiceSaysSoAndTheVisitorHasNotAskedToSeeThem() {
        val settings = ArticlesSettings(repository())
        // Defaults: the help centre is on and merging is off.
        assertTrue(settings.isKnowledgeBaseEnabled().data!!)
        assertFalse(settings.shouldMergeDepartments().data!!)

        server.mergeDepartment = true
        assertTrue(settings.shouldMergeDepartments().data!!)
        chat.start().getSharedPreferences(ZohoSalesIQ.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean("articles_departments_visibility", true).commit()
        // The visitor's own setting to see departments overrides the server's merge flag.
        assertFalse(settings.shouldMergeDepartments().data!!)

        // Once the server is closed, both settings calls come back unsuccessful instead of
        // throwing.
        server.close()
        val unreachable = settings.isKnowledgeBaseEnabled()
        assertFalse(unreachable.isSuccess)
        assertFalse(settings.shouldMergeDepartments().isSuccess)
    }
}
