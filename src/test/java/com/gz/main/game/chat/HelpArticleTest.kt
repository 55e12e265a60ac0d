package com.gz.main.game.chat

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.article.ArticleFragment
import com.zoho.livechat.android.R
import com.zoho.livechat.android.utils.L_2
import com.facebook.soloader.SoLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** M7: a help-centre article from the chat service opens in its web view and takes a vote. */
@RunWith(RobolectricTestRunner::class)
class HelpArticleTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

    @get:Rule
    val chat = ChatSdkRule()
    private val server get() = chat.server
    private fun waitFor(done: () -> Boolean) = chat.waitFor(done)

    private fun open(articleId: String): ArticleFragment {
        chat.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ArticleFragment().apply { arguments = Bundle().apply { putString(ArticleFragment.ARTICLE_ID, articleId) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun articleOpensAndAHelpfulVoteReachesTheChatService() {
        val department = server.addDepartment("Payments")
        val article = server.addArticle(department.id, "Deposits", "How to deposit", "<p>Open the wallet and tap Deposit.</p>")
        val fragment = open(article.id)
        waitFor { fragment.titleView.text.isNotEmpty() }
        assertEquals("How to deposit", fragment.titleView.text.toString())
        assertTrue(shadowOf(fragment.webView).lastLoadDataWithBaseURL.data.contains("tap Deposit"))

        fragment.requireView().findViewById<Button>(R.id.siq_article_like)!!.performClick()
        waitFor { fragment.thanksFeedbackView.visibility == View.VISIBLE && fragment.secondaryFadeOutView?.visibility == View.GONE }
        assertEquals(1, article.liked)
        assertEquals(0, article.disliked)
        assertEquals(View.VISIBLE, fragment.thanksFeedbackView.visibility)
        assertEquals(View.GONE, fragment.fadeOutView?.visibility)
        assertEquals(
            "/visitor/v2/${L_2.b()}/articles/${article.id}/like",
            server.received.last().path
        )
    }

    @Test
    fun missingArticleShowsTheFailureAndTakesNoVote() {
        val fragment = open("404")
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(fragment.getString(R.string.siq_article_failed), ShadowToast.getTextOfLatestToast())
        fragment.requireView().findViewById<Button>(R.id.siq_article_like)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, server.received.size)
    }
}
