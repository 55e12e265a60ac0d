// Stands in for the live-chat SDK's (Mobilisten) help-centre row types: an article (Data), a
// category, a department and a section header. Only the members the help-centre list uses.
package com.zoho.livechat.android.modules.knowledgebase.domain.entities

import entities.HeaderCategory

sealed class SalesIQResource {
    class Stats(val viewed: Int, val liked: Int, val disliked: Int)

    /** An article; [isRelatedArticle] marks one shown as related to the opened article. */
    class Data(
        val id: String, val title: String?, val departmentId: String?, val category: String?, val stats: Stats?,
        val isRelatedArticle: Boolean = false, val lastViewedTime: Long? = null, val recentlyViewedTimeFromSearch: Long? = null,
    ) : SalesIQResource()

    class Category(val id: String, val name: String?, val articlesCount: Int, val relatedCount: Int, val childrenCount: Int) : SalesIQResource()

    class Department(val id: String, val name: String) : SalesIQResource()

    class ItemHeader(val type: HeaderCategory) : SalesIQResource()
}
