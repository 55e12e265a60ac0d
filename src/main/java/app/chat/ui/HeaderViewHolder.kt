/*
 * Binds one expandable header row in a RecyclerView, holding its container, title and arrow views.
 * Header clicks go to ClickHandler with kind 0, which flips expanded and the arrow and calls
 * onHeaderClick for clickable Article headers. bind sets header and the expanded state, and until
 * then expanded is true and header null. bind also styles the row by clickability, sets top
 * padding by position and category, and picks the title from type and category.
 */
package app.chat.ui

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import helpers.TrackingHelper
import com.zoho.livechat.android.utils.m_2
import headers.HeaderCategory
import headers.HeaderItem
import headers.HeaderType
import globals.ChatGlobals

/** Holds the header row: a title TextView + an arrow icon that toggles expansion. */
class HeaderViewHolder(
    itemView: View,
    val onHeaderClick: (HeaderCategory) -> Unit,
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Views are looked up once per holder; a missing id makes findViewById return null and the
     * non-null property fails at construction.
     */
    val headerView: View = itemView.findViewById<View>(R.id.lc_articles_header)
    val arrowView: AppCompatImageView =
        itemView.findViewById(R.id.lc_expandable_arrow)
    val titleView: TextView =
        itemView.findViewById<TextView>(R.id.lc_articles_header_title)

    /**
     * Overwritten on each bind, so a toggle made through ClickHandler lasts only until the row is
     * bound again with the caller's value.
     */
    var expanded: Boolean = true
    var header: HeaderItem? = null

    init {
        titleView.setTypeface(ChatGlobals.typeface)
        // Passes this holder as target, matching the HeaderViewHolder cast in ClickHandler's kind
        // 0 branch.
        headerView.setOnClickListener(ClickHandler(this, 0))
    }

    fun bind(headerItem: HeaderItem, expanded: Boolean, position: Int) {
        header = headerItem
        this.expanded = expanded

        // Clickable headers show the arrow and get their background from
        // TrackingHelper.applyBackground with the foreground colour; other headers get a flat
        // ColorDrawable of the same colour and a hidden arrow.
        if (headerItem.clickable) {
            TrackingHelper.showView(arrowView)
            TrackingHelper.applyBackground(
                headerView,
                m_2.g(itemView.context, R.attr.pipsForegroundColor),
                null,
                null,
                0,
                30
            )
        } else {
            headerView.background =
                ColorDrawable(
                    m_2.g(
                        itemView.context,
                        R.attr.pipsForegroundColor
                    )
                )
            TrackingHelper.hideView(arrowView)
        }

        // Only the top padding changes. Position 0 gets 0, a RecentlyViewed header elsewhere gets
        // dp(8f) and every other header gets dp(16f); for example, a KnowledgeBase header at
        // position 3 gets dp(16f).
        itemView.setPadding(
            itemView.paddingLeft, if (position == 0) {
                0
            } else {
                if (headerItem.category == HeaderCategory.RecentlyViewed) {
                    ChatGlobals.dp(8f)
                } else ChatGlobals.dp(16f)
            }, itemView.paddingRight, itemView.paddingBottom
        )
        // Same mapping as ClickHandler, so the arrow agrees with expanded after either a bind or a
        // click.
        arrowView.setImageResource(if (expanded) R.drawable.ic_chevron_down else R.drawable.ic_chevron_right)

        // Only Article headers get a title here; other types, and categories not listed, set no
        // text in this method.
        when (headerItem.type) {
            HeaderType.Article -> {
                when (headerItem.category) {
                    HeaderCategory.KnowledgeBase -> {
                        titleView.setText(R.string.chat_card_header_knowledgebase)
                    }

                    HeaderCategory.RecentlyViewed -> {
                        titleView.setText(R.string.chat_card_header_recently_viewed)
                    }

                    HeaderCategory.Personalized -> {
                        titleView.setText(R.string.chat_card_header_recommendations)
                    }

                    HeaderCategory.FALLBACK -> {
                        titleView.setText(R.string.chat_card_header_fallback)
                    }

                    HeaderCategory.EXPLORE_ZIA -> {
                        titleView.setText(R.string.chat_card_header_explore_zia)
                    }

                    HeaderCategory.TRY_ZIA_INSIGHTS -> {
                        titleView.setText(2131951663)
                    }

                    else -> Unit
                }
            }

            else -> Unit
        }
    }
}
