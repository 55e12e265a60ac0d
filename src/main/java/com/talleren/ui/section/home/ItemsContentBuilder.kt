/*
 * Renders the category tab at one lazy-list index. Selection and clicks use the item's position in
 * defaultGameCategoryList, not its index in items. A click reports that position first, then calls
 * loadGameDetails.
 */
package com.talleren.ui.section.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.talleren.ui.model.GameCategoryModel
import com.talleren.ui.model.defaultGameCategoryList

class ItemsContentBuilder(
    private val items: List<GameCategoryModel>,
    private val selectedIndex: Int,
    private val onTabSelected: (Int) -> Unit,
    private val loadGameDetails: () -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int){
        val item = items[index]

        CategoryTabLayout(
            item = items[index],
            selected = (selectedIndex == defaultGameCategoryList.indexOf(item)),
            onClick = {
                onTabSelected.invoke(defaultGameCategoryList.indexOf(item))
                loadGameDetails.invoke()

            }
        )
    }
}
