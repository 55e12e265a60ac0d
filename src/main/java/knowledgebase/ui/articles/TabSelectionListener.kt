/*
 * Handles the subcategory and article tab toggle. The checked tab gets the selected tint and the
 * other tab the unselected tint, and the adapter filter switches to categories only or articles
 * only. The search is then refreshed.
 */
package knowledgebase.ui.articles

internal class TabSelectionListener(private val fragment: ArticlesFragment) : q8.e_2 {

    override fun a(checkedId: Int, isChecked: Boolean) {
        // Ignoring unchecked events means only the newly checked button drives the update.
        if (!isChecked) return
        when (checkedId) {
            R.id.salesiq_subcategoryTab -> {
                fragment.subCategoryTabButton.backgroundTintList = fragment.selectedTint.value
                fragment.articleTabButton.backgroundTintList = fragment.unselectedTint.value
                fragment.resourcesAdapter.updateFilters(showCategory = true, showArticle = false)
            }
            R.id.salesiq_articleTab -> {
                fragment.articleTabButton.backgroundTintList = fragment.selectedTint.value
                fragment.subCategoryTabButton.backgroundTintList = fragment.unselectedTint.value
                fragment.resourcesAdapter.updateFilters(showCategory = false, showArticle = true)
            }
        }
        // This runs for any checked id, including ids other than the two tabs.
        fragment.refreshSearch()
    }
}
