package app.chat.cards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import articles.ResourceClickListener
import com.zoho.livechat.android.R

/** A help-centre department row: icon and name (missing from the first commit). */
class DepartmentViewHolder(itemView: View, val departmentClick: ResourceClickListener?) : RecyclerView.ViewHolder(itemView) {
    val icon: ImageView = itemView.requireViewById<ImageView>(R.id.icon_view)
    val titleText: TextView = itemView.requireViewById<TextView>(R.id.title)
}
