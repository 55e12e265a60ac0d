/*
 * Binds one row per card link, showing its text or URL, an icon, and a click listener that hands
 * the URL to ChatClickListener. The last row gets its own corner radii and no divider.
 */
package app.chat.cards

import android.view.View
import android.view.ViewGroup
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.m_2
import chat.ui.ChatClickListener

class LinkAdapter(private val outer: DisplayCardHolder, private val links: List<Message.Meta.DisplayCard.Link>?) : L3.H_2() {
    override fun a(): Int {
        return links?.size ?: 0
    }

    override fun e(holder: L3.g0_2?, i: Int) {
        holder as ImageHolder
        // The last row keeps the first four radii at zero and sets the last four to
        // BaseMessageHolder.cornerRadius(); other rows use the default rounded background.
        if (i == a() - 1) {
            val cornerRadius = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, BaseMessageHolder.cornerRadius(), BaseMessageHolder.cornerRadius(), BaseMessageHolder.cornerRadius(), BaseMessageHolder.cornerRadius())
            holder.container.setRoundedBackground(m_2.g(outer.context, 2130969799), cornerRadius)
        } else {
            holder.container.setRoundedBackground(m_2.g(outer.context, 2130969799))
        }
        val link = links!![i]
        val label = link.text
        val href = link.url
        val icon = link.icon
        // Blank text falls back to the URL: a label of "  " trims to length 0, so the href is
        // shown; if both are null the text is null.
        if (label != null && label.trim().length > 0) {
            holder.linkView.text = label
        } else {
            holder.linkView.text = href
        }
        // Without an icon URL, a bundled drawable is shown and tinted with a color filter.
        if (icon != null) {
            ImageLoader.loadImageUrl(holder.iconView, icon)
        } else {
            holder.iconView.setImageDrawable(holder.iconView.context.resources.getDrawable(2131231528))
            holder.iconView.setColorFilter(m_2.g(holder.iconView.context, 2130969814))
        }
        // A row without a URL has its click listener cleared.
        if (href != null) {
            holder.container.setOnClickListener(ChatClickListener(14, holder, href))
        } else {
            holder.container.setOnClickListener(null)
        }
        if (i == a() - 1) {
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }
    }

    /**
     * Inflates one row and wires its panel, icon, link text and divider into an ImageHolder.
     */
    override fun g(group: ViewGroup, i: Int): L3.g0_2 {
        val viewInflate = ChatViewUtil.inflate(group, 2131558651, group, false)
        val holder = ImageHolder(viewInflate)
        holder.container = viewInflate.findViewById(R.id.layout_panel_with_url)
        holder.iconView = viewInflate.findViewById(R.id.imageview_url_icon)
        holder.linkView = viewInflate.findViewById(R.id.textview_url_link)
        holder.linkView.typeface = ChatGlobals.typeface
        holder.divider = viewInflate.findViewById(R.id.cardview_link_divider)
        return holder
    }
}
