/*
 * Looks up the six row views once, when the holder is built, and requireViewById throws if the
 * inflated layout lacks any of these ids. Content and the categoryClick listener are left to
 * whoever binds the row.
 */
package app.chat.cards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import articles.ResourceClickListener
import com.zoho.livechat.android.R

/** A help-centre category row: icon, name, article and related counts (missing from the first commit). */
class CategoryViewHolder(itemView: View, val categoryClick: ResourceClickListener?) : RecyclerView.ViewHolder(itemView) {
    val icon: ImageView = itemView.requireViewById<ImageView>(R.id.icon_view)
    val titleText: TextView = itemView.requireViewById<TextView>(R.id.title)
    val articlesIcon: ImageView = itemView.requireViewById<ImageView>(R.id.fav_icon)
    val articlesCountText: TextView = itemView.requireViewById<TextView>(R.id.text)
    val relatedCountText: TextView = itemView.requireViewById<TextView>(R.id.subtitle)
    val divider: View = itemView.requireViewById<View>(R.id.divider)
}
