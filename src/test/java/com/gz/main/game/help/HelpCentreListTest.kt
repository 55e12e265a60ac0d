/*
 * Builds the chat SDK's knowledge-base host fragment in a bare FragmentActivity, fills
 * ChatSdkRule's server with departments and articles, and checks what the RecyclerView shows as it
 * loads, scrolls, opens an article and searches. Every step that depends on the network or on
 * layout is awaited with chat.waitFor before anything is asserted. Rows are read through rows(),
 * which takes each attached child's title in child order, so only rows that are laid out count.
 */
package com.gz.main.game.help

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.article.ArticleFragment
import com.gz.main.game.chat.ChatSdkRule
import com.gz.main.game.support.SoLoaderTestMode
import com.zoho.livechat.android.R
import knowledgebase.ui.articles.KnowledgeBaseHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** M7: the help centre lists the chat service's categories and articles, and a tapped article opens. */
@RunWith(RobolectricTestRunner::class)
class HelpCentreListTest : SoLoaderTestMode() {
    /**
     * ChatSdkRule supplies the server the SDK talks to and start(), which the tests call only
     * after the server holds their data.
     */
    @get:Rule
    val chat = ChatSdkRule()

    /** The texts of the list's rows (titles of headers, categories and articles), top to bottom. */
    private fun RecyclerView.rows(): List<String> = (0 until childCount).map { i ->
        val row = getChildAt(i)
        (row.findViewById<TextView>(R.id.chat_resource_title) ?: row.findViewById<TextView>(R.id.title))!!.text.toString()
    }

    @Test
    fun theListShowsTheServicesCategoriesAndArticlesAndATappedArticleOpens() {
        // addDepartment returns the department whose id the articles are filed under.
        val payments = chat.server.addDepartment("Payments")
        chat.server.addArticle(payments.id, "Deposits", "How to deposit", "<p>Open the wallet and tap Deposit.</p>")
        chat.server.addArticle(payments.id, "Limits", "Deposit limits", "<p>At most 50,000.</p>")
        chat.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = KnowledgeBaseHostFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the very next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // A lambda rather than a stored view: the list is looked up again on each use, so every
        // check sees the view the host holds at that moment, including after the article is
        // closed.
        val list = { host.requireView().findViewById<RecyclerView>(R.id.siq_articles_list) }

        // One department with two categories and two articles gives six items: the Categories
        // header, Deposits, Limits, the Articles header and both articles.
        chat.waitFor { (list()?.adapter?.itemCount ?: 0) >= 6 }
        // Only five rows are compared because the sixth may not be laid out yet; scrolling to
        // position 5 brings it in.
        assertEquals(listOf("Categories", "Deposits", "Limits", "Articles", "How to deposit"), list()!!.rows().take(5))
        list()!!.scrollToPosition(5)
        chat.waitFor { "Deposit limits" in list()!!.rows() }

        // Scrolling back to the top makes "How to deposit" an attached child again; rows() and
        // getChildAt use the same child order, so its index picks the right row.
        list()!!.scrollToPosition(0)
        chat.waitFor { "How to deposit" in list()!!.rows() }
        list()!!.getChildAt(list()!!.rows().indexOf("How to deposit")).performClick()
        // The article opens as a child fragment of the host, and a non-empty title shows that its
        // data has arrived.
        chat.waitFor { host.childFragmentManager.fragments.any { it is ArticleFragment && it.titleView.text.isNotEmpty() } }
        val article = host.childFragmentManager.fragments.filterIsInstance<ArticleFragment>().single()
        assertEquals("How to deposit", article.titleView.text.toString())

        // onBackPressed returns true when the host handled back itself, here by closing the
        // article and returning to the list.
        assertTrue(host.onBackPressed())
        chat.waitFor { (list()?.childCount ?: 0) >= 5 }
        assertTrue("How to deposit" in list()!!.rows())
    }

    @Test
    fun severalDepartmentsAreListedFirstAndSearchesWaitForTheTypingToStop() {
        // With two departments the list starts at the department level instead of one department's
        // categories.
        val payments = chat.server.addDepartment("Payments")
        chat.server.addDepartment("Games")
        chat.server.addArticle(payments.id, "Deposits", "How to deposit", "<p>Tap Deposit.</p>")
        chat.server.addArticle(payments.id, "Limits", "Deposit limits", "<p>At most 50,000.</p>")
        chat.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = KnowledgeBaseHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val list = { host.requireView().findViewById<RecyclerView>(R.id.siq_articles_list)!! }
        val search = host.requireView().findViewById<EditText>(R.id.siq_articles_search)!!
        chat.waitFor { list().childCount >= 2 }
        assertEquals(listOf("Payments", "Games"), list().rows())

        // The departments shown are searched here, without asking the service.
        val asked = chat.server.received.size
        search.setText("pay")
        chat.waitFor { list().childCount == 1 }
        assertEquals(listOf("Payments"), list().rows())
        assertEquals(asked, chat.server.received.size)

        search.setText("")
        chat.waitFor { list().childCount == 2 }
        // Row 0 is Payments, so tapping it loads that department's categories and articles.
        list().getChildAt(0).performClick()
        chat.waitFor { "How to deposit" in list().rows() }
        assertTrue("How to deposit" in list().rows())

        // A department's articles are searched on the service, once the typing has stopped.
        search.setText("l")
        search.setText("lim")
        chat.waitFor { list().rows() == listOf("Deposit limits") }
        assertEquals(listOf("Deposit limits"), list().rows())
        // Only requests that carry a search parameter are kept; a single "lim" shows that "l" was
        // never sent, and department_id shows the search stayed inside Payments.
        val searches = chat.server.received.filter { it.params["search"] != null }
        assertEquals(listOf("lim"), searches.map { it.params["search"] })
        assertEquals(payments.id, searches.single().params["department_id"])

        // Clearing the field brings the department's categories and articles back.
        search.setText("")
        chat.waitFor { "How to deposit" in list().rows() }
        assertEquals(listOf("Categories", "Deposits", "Limits", "Articles", "How to deposit"), list().rows().take(5))
    }
}
