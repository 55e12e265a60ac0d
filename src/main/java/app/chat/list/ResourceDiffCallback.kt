/*
 * Lets DiffUtil compare an old and a new list of resource rows that mix data entries, categories,
 * departments and headers. Rows of different kinds are never the same item; rows of one kind match
 * by id, or by type for headers. Contents compare only the fields each kind checks. A data row
 * whose title is unchanged but whose view count moved gets a payload, so the bound view can update
 * just that count.
 */
package app.chat.list

import androidx.recyclerview.widget.DiffUtil
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import extensions.orZero
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource.Category
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource.Department
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource.ItemHeader as HeaderItem

/**
 * [DiffUtil.Callback] for lists of [SalesIQResource] rows. When only the view count of a
 * resource changes, the change payload carries [ResourcePayload.ViewsCount].
 */
internal class ResourceDiffCallback(
    private val oldData: List<SalesIQResource>,
    private val newData: List<SalesIQResource>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldData.size

    override fun getNewListSize(): Int = newData.size

    /**
     * Example: old title "FAQ" viewed 3 and new title "FAQ" viewed 5 give a list holding
     * ViewsCount. A changed title, or any non-data row, gives null, so the row is rebound in full.
     */
    override fun getChangePayload(oldPos: Int, newPos: Int): Any? {
        val oldItem = oldData[oldPos]
        val newItem = newData[newPos]
        return if (oldItem is SalesIQResource.Data && newItem is SalesIQResource.Data &&
            oldItem.title == newItem.title &&
            oldItem.stats?.viewed.orZero() != newItem.stats?.viewed.orZero()
        ) listOf(ResourcePayload.ViewsCount) else null
    }

    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        val oldItem = oldData[oldPos]
        val newItem = newData[newPos]
        return when {
            oldItem is SalesIQResource.Data && newItem is SalesIQResource.Data -> oldItem.id == newItem.id
            oldItem is Category && newItem is Category -> oldItem.id == newItem.id
            oldItem is Department && newItem is Department -> oldItem.id == newItem.id
            oldItem is HeaderItem && newItem is HeaderItem -> oldItem.type == newItem.type
            else -> false
        }
    }

    /**
     * For data rows this uses the same title-and-count test as getChangePayload, so a count change
     * alone reports changed contents and leads DiffUtil to ask for that payload.
     */
    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        val oldItem = oldData[oldPos]
        val newItem = newData[newPos]
        return when {
            oldItem is SalesIQResource.Data && newItem is SalesIQResource.Data ->
                oldItem.title == newItem.title &&
                    oldItem.stats?.viewed.orZero() == newItem.stats?.viewed.orZero()
            oldItem is Category && newItem is Category ->
                oldItem.name == newItem.name &&
                    oldItem.articlesCount == newItem.articlesCount &&
                    oldItem.childrenCount == newItem.childrenCount
            oldItem is Department && newItem is Department ->
                oldItem.name == newItem.name
            oldItem is HeaderItem && newItem is HeaderItem ->
                oldItem.type == newItem.type
            else -> false
        }
    }
}
