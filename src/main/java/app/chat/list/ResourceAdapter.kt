/*
 * Shows a filterable list of knowledge-base rows in a RecyclerView, made of section headers,
 * articles, categories and departments. The caller fills allResources and sets the filter flags,
 * directly or through updateFilters. applyFilters then derives visibleResources from allResources,
 * and every adapter callback reads rows from visibleResources. Header rows feed their toggles back
 * through headerToggleListener, which flips a flag and filters again with a DiffUtil animation.
 * getItemViewType and onCreateViewHolder must agree on the ResourceViewType ordinals.
 */
package app.chat.list

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import articles.ResourceClickListener
import app.chat.cards.CategoryViewHolder
import app.chat.cards.DepartmentViewHolder
import app.chat.cards.ResourceViewHolder
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.utils.DrawableUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import globals.ChatGlobals
import entities.HeaderCategory
import extensions.gone
import extensions.setTint
import extensions.visible
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource.Category

/**
 * Holds the unfiltered rows and the filtered rows on screen, and passes onResourceItemClicked to
 * the article, category and department holders it creates.
 */
class ResourceAdapter(val onResourceItemClicked: ResourceClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Full data set; applyFilters casts it to List<SalesIQResource>, so items are expected to be
     * SalesIQResource rows.
     */
    var allResources: List<Any> = emptyList()

    /**
     * Rows actually displayed; item count, view types and binding all index into this list, so it
     * must only change inside applyFilters, which notifies the adapter.
     */
    var visibleResources: List<Any> =
        emptyList()


    var showArticles = true

    var showCategories = true

    /**
     * Only updateFilters changes this, setting it to the same value as recentlyViewedOnly.
     */
    var showRelated = false

    var recentlyViewedOnly = false

    /**
     * When true together with recentlyViewedOnly, applyFilters selects rows by their search view
     * time instead of going through filterResources.
     */
    var searchMode: Boolean = false

    /**
     * When true and recentlyViewedOnly is false, the visible list is reduced to Department rows
     * with no headers.
     */
    var departmentsOnly = false

    /**
     * Chooses the flag by the header's ordinal: 0 flips showArticles, 1 or 2 flip
     * recentlyViewedOnly, 3 flips showCategories, and any other ordinal changes no flag but still
     * refilters with animation.
     */
    val headerToggleListener: (HeaderCategory) -> Unit = { type -> when (type.ordinal) { 0 -> showArticles = !showArticles; 1, 2 -> recentlyViewedOnly = !recentlyViewedOnly; 3 -> showCategories = !showCategories }
        applyFilters(true)
    }



    override fun getItemCount(): Int = visibleResources.size

    /**
     * Any row that is not a header, article or category, such as a Department, falls through to
     * the department view type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = visibleResources[position]
        return when (item) {
            is SalesIQResource.ItemHeader -> ResourceViewType.ResourceHeaderItem.ordinal
            is SalesIQResource.Data -> ResourceViewType.Resource.ordinal
            is SalesIQResource.Category -> ResourceViewType.ResourceCategory.ordinal
            else -> ResourceViewType.ResourceDepartment.ordinal
        }
    }

    /**
     * Full bind; the first row gets ChatGlobals.dp(16f) top padding and every other row
     * ChatGlobals.dp(12f), applied to article and category rows only.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = visibleResources[position]
        val currentDrawable: Drawable?
        var padding = if (position == 0) ChatGlobals.dp(16f) else ChatGlobals.dp(12f)

        when (holder) {
            is ResourceViewHolder -> {
                val data = item as SalesIQResource.Data

                // The theme mode string is compared to "DARK" ignoring case; anything else uses
                // the light arrow.
                currentDrawable = if ("DARK".equals(DrawableUtils.getThemeMode(holder.thumbnail.context), true)
                ) 
                        ResourcesCompat.getDrawable(holder.thumbnail.context.resources, R.drawable.chat_btn_large_dark, holder.thumbnail.context.theme)
                    
                else 
                        ResourcesCompat.getDrawable(holder.thumbnail.context.resources, R.drawable.chat_btn_large_light, holder.thumbnail.context.theme)
                    
                holder.thumbnail.setImageDrawable(currentDrawable)
                holder.itemView.apply {
                    // Only the top padding is replaced, so a recycled holder moved from position 0
                    // to another position loses the larger top gap.
                    setPadding(paddingLeft, padding, paddingRight, paddingBottom)
                }

                val title = LiveChatUtil.unescapeHtml(data.title)


                holder.titleText.text = title
                holder.bindViewCount(data)

                // thumbnailLayout was set to onResourceItemClicked in onCreateViewHolder, so a tap
                // passes this article to that listener.
                holder.itemView.setOnClickListener(
                    View.OnClickListener { holder.thumbnailLayout?.invoke(data) }
                )
            }

            is ResourceHeaderViewHolder -> {
                // runCatching discards any exception here, for example a failed cast, so a header
                // that cannot be bound is left as it was.
                Result.runCatching {
                    // The index is capped at the last position, so a header in the last row
                    // compares with itself: with 5 rows, a header at 4 reads index 4, which is not
                    // a content row, so it binds as collapsed.
                    val next = visibleResources[(position + 1).coerceAtMost(visibleResources.size - 1)]
                    val headerItem = item as SalesIQResource.ItemHeader
                    // A section counts as expanded when the row right after its header is of that
                    // section's kind, meaning the filters kept its items.
                    val isHeaderExpanded = when (headerItem.type) {
                        HeaderCategory.Resource, HeaderCategory.Related -> next is SalesIQResource.Data
                        HeaderCategory.Category -> next is SalesIQResource.Category
                        HeaderCategory.Department -> next is SalesIQResource.Department
                        HeaderCategory.RecentlyViewed, HeaderCategory.RecentlyViewedFromSearch -> false
                    }
                    holder.bind(headerItem, isHeaderExpanded, position)
                }
            }

            is CategoryViewHolder -> {
                val category = item as SalesIQResource.Category

                // Hidden first so that a recycled holder does not keep a divider from an earlier
                // category; it comes back only when articles are counted.
                holder.divider.visibility = View.GONE

                if ("DARK".equals(DrawableUtils.getThemeMode(holder.icon.context), true)
                ) {
                    holder.icon.setImageResource(R.drawable.chat_folder_dark)
                } else {
                    holder.icon.setImageResource(R.drawable.chat_folder_light)
                }
                holder.itemView.apply {
                    setPadding(paddingLeft, padding, paddingRight, paddingBottom)
                }

                val title = LiveChatUtil.unescapeHtml(category.name)

                holder.titleText.text = title


                val root = holder.itemView
                val articlesCount = root.resources

                val article = holder.articlesIcon
                val count = holder.articlesCountText

                // A count of 1 uses the singular string, larger counts are formatted into the
                // plural string, and zero or negative hides the count, icon and divider.
                if (category.articlesCount > 0) {
                    count.text = if (category.articlesCount > 1) {
                        String.format(articlesCount.getString(R.string.vt_chat_resource_resourcecount), category.articlesCount)
                    } else {
                        articlesCount.getString(R.string.vt_chat_resource_resourcecount_one)
                    }

                    count.visibility = View.VISIBLE
                    article.visible()
                    holder.divider.visibility = View.VISIBLE
                } else {
                    count.gone()
                    article.gone()
                    holder.divider.gone()
                }


                val related = holder.relatedCountText
                val relatedCount = category.relatedCount

                // Related count follows the same rule: above 1 formatted, exactly 1 singular,
                // otherwise the related text is hidden.
                if (relatedCount > 0) {
                    related.text = if (relatedCount > 1) {
                        String.format(count.context.getString(R.string.vt_chat_resource_relatedcount), relatedCount)
                    } else {
                        count.context.getString(R.string.vt_chat_resource_relatedcount_one)
                    }

                    related.visibility = View.VISIBLE
                } else {
                    related.visibility = View.GONE
                    article.gone()
                    holder.divider.gone()
                }

                // categoryClick belongs to the holder, which received onResourceItemClicked when
                // it was created.
                holder.itemView.setOnClickListener(
                    View.OnClickListener { holder.categoryClick?.invoke(category) }
                )
            }

            is DepartmentViewHolder -> {
                val department = item as SalesIQResource.Department
                val context = holder.itemView.context
                // Same case-insensitive "DARK" check as the other rows picks the department icon
                // variant.
                val isDark = "DARK".equals(DrawableUtils.getThemeMode(context), true)

                if (isDark) {
                    holder.icon.setImageResource(R.drawable.svg_chat_knowledge_department_dark)
                } else {
                    holder.icon.setImageResource(R.drawable.svg_chat_knowledge_department_light)
                }

                holder.titleText.text = department.name

                holder.itemView.setOnClickListener(
                    View.OnClickListener { holder.departmentClick?.invoke(department) }
                )
            }
        }
    }

    /**
     * DiffUtil payloads arrive here; payload contents are not inspected, only whether any are
     * present.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // Partial update: only the view count of an article is refreshed
            val data = visibleResources[position] as? SalesIQResource.Data
            if (data != null) {
                (holder as? ResourceViewHolder)?.bindViewCount(data)
            }
        } else {
            // No payload means a full rebind through the two-argument overload.
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // viewType is an ResourceViewType ordinal produced by getItemViewType, so both methods must
        // map the same entries.
        return when (ResourceViewType.entries[viewType]) {
            ResourceViewType.ResourceHeaderItem -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.chat_resource_header_item, parent, false)
                ResourceHeaderViewHolder(view , headerToggleListener)
            }

            ResourceViewType.Resource -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_expand_item, parent,  false)
                // The article holder's views are looked up and styled here, once per holder, so
                // onBindViewHolder only sets content.
                ResourceViewHolder(view).apply {
                    this.thumbnailLayout = onResourceItemClicked
                }.apply {
                    val parentTabClickableArea =
                        view.requireViewById<ConstraintLayout>(R.id.chat_resource_parent)
                    val context = parentTabClickableArea.context
                    val rippleColor = DrawableUtils.getAttrColor(context, R.attr.salesIQCardRipple)

                    // The card's clickable area is tinted with the theme's salesIQCardRipple
                    // colour.
                    parentTabClickableArea.setTint(rippleColor)
                    thumbnail = view.findViewById(R.id.chat_resource_arrow)
                    titleText = view.findViewById(R.id.chat_resource_title)
                    titleText.typeface = ChatGlobals.typeface
                    viewsText = view.findViewById(R.id.chat_resource_views)
                    viewsText.typeface = ChatGlobals.typeface
                }
            }

            ResourceViewType.ResourceCategory -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.chat_card_view_category, parent, false
                )
                CategoryViewHolder(view , onResourceItemClicked)
            }

            else -> {
                // Reached for ResourceDepartment and any other entry that is not matched above.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_card_view_department, parent, false)
                DepartmentViewHolder(view , onResourceItemClicked)

            }
        }
    }



    // Evaluated once, when the adapter is created
    val hasOnlyArticles: Boolean =
        allResources.all { it is SalesIQResource.Data || it is SalesIQResource.ItemHeader }

    /**
     * Applies the three show flags as a decision table, and every branch keeps ItemHeader rows so
     * that section headers stay visible. With showArticles and showCategories true and showRelated
     * false, the result keeps non-related articles, categories and headers, and drops related
     * articles and departments. With all three true the input list is returned unchanged.
     */
    fun filterResources(resources: List<SalesIQResource>): List<SalesIQResource> {
        return if (showArticles && showCategories && showRelated) {
            resources

        } else if (showArticles && showCategories) {
            resources.filter {
                (it is SalesIQResource.Data && !it.isRelatedArticle)
                        || it is SalesIQResource.Category
                        || it is SalesIQResource.ItemHeader
            }
        } else if (showArticles && showRelated) {

            resources.filter {
                (it is SalesIQResource.Data ) || it is SalesIQResource.ItemHeader
            }
        } else if (showCategories && showRelated) {

            // Departments survive only in this branch and the all-flags branch.
            resources.filter {
                (it is SalesIQResource.Category || it is SalesIQResource.Department || (it is SalesIQResource.Data && it.isRelatedArticle) ||
                        it is SalesIQResource.ItemHeader)
            }
        }
        else if (showArticles) {
            resources.filter {
                (it is SalesIQResource.Data && !it.isRelatedArticle) || it is SalesIQResource.ItemHeader
            }
        }
        else if (showRelated) {

            resources.filter {
                (it is SalesIQResource.Data && (it.isRelatedArticle)) || it is SalesIQResource.ItemHeader
            }
        }
        else {
            // Reached only when showArticles and showRelated are both false; then categories
            // survive, plus viewed articles unless recentlyViewedOnly is set.
            if (showCategories) {
                resources.filter {
                    it is SalesIQResource.Category || (!recentlyViewedOnly && it is SalesIQResource.Data && it.lastViewedTime != null )|| it is SalesIQResource.ItemHeader
                }
            } else {
                resources.filter { it is SalesIQResource.ItemHeader }
            }
        }
    }

    /**
     * Rebuilds visibleResources from allResources and the current flags, and notifies the
     * RecyclerView either with a computed diff or with a full refresh.
     */
    fun applyFilters(animate: Boolean, ) {
        val filtered = when {
            recentlyViewedOnly -> {
                if (searchMode){

                    // In search mode, recently viewed keeps headers other than the RecentlyViewed
                    // one and articles that have a search view time.
                    allResources.filter {
                        (it is SalesIQResource.ItemHeader && it.type != HeaderCategory.RecentlyViewed) ||
                            ((it is SalesIQResource.Data) && (it.recentlyViewedTimeFromSearch != null))
                    }
                }else{
                    filterResources(@Suppress("UNCHECKED_CAST") (allResources as List<SalesIQResource>))
                }
            }

            departmentsOnly -> {
                allResources.filter { it is SalesIQResource.Department }
            }
            else -> {
                filterResources(@Suppress("UNCHECKED_CAST") (allResources as List<SalesIQResource>))
            }
        }

        if (animate) {
            // The diff compares the old visible rows with the new ones before the list is
            // replaced.
            val diffCallback = @Suppress("UNCHECKED_CAST") ResourceDiffCallback(visibleResources as List<SalesIQResource>, filtered as List<SalesIQResource>)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            // visibleResources is swapped before dispatch so that the insert, remove and change
            // callbacks bind against the new rows.
            visibleResources = filtered.toList() 
            diffResult.dispatchUpdatesTo(this)
        } else {
            visibleResources = filtered
            // Without animation every row is rebound, which also refreshes headers whose expanded
            // state depends on their neighbours.
            notifyDataSetChanged()
        }
    }

    /**
     * A null argument leaves that flag as it is; for example updateFilters(showArticles = false)
     * changes only showArticles and then refilters with animation.
     */
    fun updateFilters(
        showArticles: Boolean? = null,
        showCategories: Boolean? = null,
        recentlyViewedOnly: Boolean? = null,
        departmentsOnly: Boolean? = null,
        animate: Boolean = true,
        applyNow: Boolean = true,
    ) {
        showArticles?.let { this.showArticles = it }
        showCategories?.let { this.showCategories = it }
        recentlyViewedOnly?.let {
            // recentlyViewedOnly also drives showRelated, so both always move together through
            // this method.
            this.recentlyViewedOnly = it ; this.showRelated = it
        }
        departmentsOnly?.let { this.departmentsOnly = it }
        // Passing applyNow = false lets a caller change several flags, or replace allResources,
        // before a single applyFilters call.
        if (applyNow) {
            applyFilters(animate)
        }
    }
}
