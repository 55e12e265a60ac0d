/*
 * Reacts to page selection for one of two owners picked by pageKind. 0 treats owner as an
 * ImageViewerFragment and copies the chosen image's id, url, timestamp, file and title into it and
 * its toolbar. Any other value treats owner as a SalesIQActivity and restyles its tabs, title,
 * paging and options menu. Only onPageSelected does work; the scroll callbacks do nothing. owner
 * is cast with as on each selection, so a pageKind that doesn't fit the owner throws
 * ClassCastException.
 */
package chat.ui

import android.graphics.PorterDuff
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.extensions.BooleanUtils
import app.globals.ChatGlobals
import app.home.ArticleItem
import knowledgebase.ui.articles.KnowledgeBaseHostFragment
import app.log.ToolbarHelper
import app.util.CoroutineUtils
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ui.activities.SalesIQActivity
import com.zoho.livechat.android.utils.DrawableUtils
import com.zoho.livechat.android.utils.LiveChatUtil

class PagerChangeListener(
    private val owner: Any,
    private val pageKind: Int
) : ViewPager.OnPageChangeListener {

    // Unused
    private fun onPageIdle(i: Int) {}
    private fun onPageFocus(i: Int) {}
    private fun onPageOffset(f: Float, i: Int) {}
    private fun onPageSlide(f: Float, i: Int) {}

    override fun onPageScrollStateChanged(i: Int) {
        val pageKind = this.pageKind

    }

    override fun onPageSelected(i: Int) {
        val b = owner
        when (pageKind) {
            0 -> {
                // Image viewer paging
                val m1 = b as ImageViewerFragment
                val list = m1.viewModel.imagesFlow.value.value
                // Out-of-range indexes are ignored, so selecting page 3 of a 3-image list changes
                // nothing; null entries are skipped as well.
                if (i < list.size) {
                    val item = m1.viewModel.imagesFlow.value.value[i]
                    if (item != null) {
                        m1.secondaryText = item.imageid
                        m1.primaryText = item.url ?: ""
                        // Stored before the subtitle is built, because the subtitle formats
                        // m1.timestamp rather than item.timestamp.
                        m1.timestamp = item.timestamp
                        val extension: String = MimeTypeMap.getFileExtensionFromUrl(m1.primaryText)
                        m1.imageFile = item.imageFile
                        m1.toolbar.title = item.title
                        val date = "${m1.formatDate(m1.timestamp)}, ${CoroutineUtils.formatTime(m1.timestamp)}"
                        ToolbarHelper.setToolbarSubtitle(m1.toolbar, date)
                    }
                }
            }
            else -> {
                // SalesIQActivity tab pager
                val pageState = SalesIQActivity.pageState
                val b2 = b as SalesIQActivity
                // The tab selection hook and the tab helper reset run before any tab is restyled.
                b2.onTabSelected()
                b2.getTabHelper().reset()
                // h comes from tabLayout.e(i); the icon and label found by id in h.b get the
                // selected look: the global typeface, an icon tint from one theme attribute and a
                // text color from another.
                val h = b2.tabLayout.e(i)
                val view = h.b.findViewById<ImageView>(R.id.message_from_icon)
                val textView = h.b.findViewById<TextView>(R.id.message_from)

                textView.setTypeface(ChatGlobals.typeface)
                view.setColorFilter(
                    DrawableUtils.getAttrColor(textView.context, 2130970073),
                    PorterDuff.Mode.SRC_ATOP
                )
                textView.setTextColor(DrawableUtils.getAttrColor(textView.context, 2130970074))

                // On an ArticleItem page, paging is enabled and, if a title bar exists, it shows
                // the conversation title or, when that is null, a fixed string resource.
                if (b2.pagerAdapter.getFragment(i) is ArticleItem) {
                    b2.viewPager.setPagingEnabled(true)
                    if (LiveChatUtil.getConversationTitle() != null && b2.getTitleBar() != null) {
                        b2.getTitleBar()!!.setTitle(LiveChatUtil.getConversationTitle())
                    } else if (b2.getTitleBar() != null) {
                        b2.getTitleBar()!!.setTitle(b2.tabLayout.context.getString(2131951886))
                    }

                    // For the position of KnowledgeBaseHostFragment, the result of e and its b are
                    // null-checked, then given the other attribute pair for the unselected look.
                    val h1 = b2.tabLayout.e(b2.pagerAdapter.getPosition(KnowledgeBaseHostFragment::class.java))
                    if (h1 != null) {
                        val b3 = h1.b
                        if (b3 != null) {
                            val view3 = b3.findViewById<ImageView>(R.id.message_from_icon)
                            view3.setColorFilter(
                                DrawableUtils.getAttrColor(view3.context, 2130970076),
                                PorterDuff.Mode.SRC_ATOP
                            )
                            val textView3 = h1.b.findViewById<TextView>(R.id.message_from)
                            textView3.setTypeface(ChatGlobals.typeface)
                            textView3.setTextColor(
                                DrawableUtils.getAttrColor(view3.context, 2130970077)
                            )
                        }
                    }
                } else if (b2.pagerAdapter.getFragment(i) is KnowledgeBaseHostFragment) {
                    var articleTitle = ""
                    val kbHost = b2.getCurrentFragment()
                    if (kbHost is KnowledgeBaseHostFragment) {
                        if (b2.getTitleBar() != null) {
                            val actionBar = b2.getTitleBar()!!
                            val articlesFragment = kbHost.findArticlesFragment()
                            // Falls back to LiveChatUtil.getCustomArticleTitle() when there is no
                            // articles fragment or its screen title is null.
                            articleTitle = articlesFragment?.getScreenTitle() ?: LiveChatUtil.getCustomArticleTitle()
                            actionBar.setTitle(articleTitle)
                        }
                        // Paging follows the articles fragment's pagingEnabled, passed through
                        // BooleanUtils.orFalse because the lookup can yield null.
                        b2.viewPager.setPagingEnabled(
                            BooleanUtils.orFalse(kbHost.findArticlesFragment()?.pagingEnabled)
                        )
                    } else {
                        b2.viewPager.setPagingEnabled(false)
                    }

                    // Mirrors the ArticleItem case: the entry at ArticleItem's position receives
                    // the unselected styling.
                    val h1 = b2.tabLayout.e(b2.pagerAdapter.getPosition(ArticleItem::class.java))
                    if (h1 != null) {
                        val b3 = h1.b
                        if (b3 != null) {
                            val view3 = b3.findViewById<ImageView>(R.id.message_from_icon)
                            view3.setColorFilter(
                                DrawableUtils.getAttrColor(view3.context, 2130970076),
                                PorterDuff.Mode.SRC_ATOP
                            )
                            val textView3 = h1.b.findViewById<TextView>(R.id.message_from)
                            textView3.setTypeface(ChatGlobals.typeface)
                            textView3.setTextColor(
                                DrawableUtils.getAttrColor(view3.context, 2130970077)
                            )
                        }
                    }
                }

                // Runs on every selection, including pages that are neither ArticleItem nor
                // KnowledgeBaseHostFragment, which skip both branches above.
                b2.invalidateOptionsMenu()

                // Only while the knowledge-base host is the current item is its articles
                // fragment's options menu disabled, after the menu has been invalidated.
                if (b2.pagerAdapter.hasFragment(KnowledgeBaseHostFragment::class.java)) {
                    if (b2.viewPager.currentItem == b2.pagerAdapter.getPosition(KnowledgeBaseHostFragment::class.java)) {
                        val lifeCycleFragment = b2.getCurrentFragment()
                        if (lifeCycleFragment is KnowledgeBaseHostFragment) {
                            val articlesFragment = lifeCycleFragment.findArticlesFragment()
                            articlesFragment?.setOptionsMenuEnabled(false)
                        }
                    }
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val pageKind = this.pageKind

    }
}
