/*
 * Shows one help-centre section header row. bind stores the header item, picks the title string
 * from its category and turns the arrow to match whether the section is open. The click listener
 * is set once in init and reads whichever header was bound last, passing that header's category to
 * onHeaderClick.
 */
package app.chat.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import entities.HeaderCategory

/**
 * A help-centre section header (missing from the first commit; app.chat.ui.HeaderViewHolder is the
 * chat cards' header): its title, and an arrow that opens or closes the section on a tap.
 */
class ResourceHeaderViewHolder(itemView: View, val onHeaderClick: (HeaderCategory) -> Unit) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.requireViewById<TextView>(R.id.title)
    private val arrowView: ImageView = itemView.requireViewById<ImageView>(R.id.chat_resource_arrow)
    /**
     * Null until the first bind, so a tap before any bind does nothing.
     */
    private var header: SalesIQResource.ItemHeader? = null

    init {
        itemView.setOnClickListener { header?.let { onHeaderClick(it.type) } }
    }

    fun bind(headerItem: SalesIQResource.ItemHeader, expanded: Boolean, position: Int) {
        header = headerItem
        titleView.setText(when (headerItem.type) {
            HeaderCategory.Resource -> R.string.siq_header_articles
            HeaderCategory.Category -> R.string.siq_header_categories
            HeaderCategory.Department -> R.string.siq_header_departments
            HeaderCategory.Related -> R.string.siq_header_related
            HeaderCategory.RecentlyViewed, HeaderCategory.RecentlyViewedFromSearch -> R.string.siq_header_recently_viewed
        })
        // The arrow rests at 0 degrees and turns a quarter turn (90) while the section is
        // expanded. Rebinding a recycled view always resets it.
        arrowView.rotation = if (expanded) 90f else 0f
    }
}
