/*
 * Serves three scroll targets chosen by targetTag. Tag 0 recomputes a FastScroller's scrollbar
 * needs and thumb geometry on each scroll. Tag 2 requests the next page of articles when the list
 * nears its end. Tag 1 records the pager's current page once scrolling settles. Tags without a
 * branch do nothing for that event.
 */
package listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import knowledgebase.ui.articles.ArticlesFragment
import cards.ChatElementsPagerAdapter

class ScrollListener(
    private val target: Any?,
    private val targetTag: Int,
) : BaseScrollListener() {

    override fun onScrolled(
        recyclerView: androidx.recyclerview.widget.RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        when (targetTag) {
            0 -> {
                // Recomputes which scrollbars are needed and where their thumbs sit
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()
                // target must match the tag's expected type, or the cast throws.
                val scroller = target as FastScroller
                val verticalRange = scroller.recyclerView.computeVerticalScrollRange()
                val viewHeight = scroller.recyclerViewHeight
                val minimumRange = scroller.scrollbarMinimumRange
                // A bar is needed only when the content is longer than the view and the view is at
                // least scrollbarMinimumRange in size.
                scroller.needVerticalScrollbar =
                    verticalRange - viewHeight > 0 && viewHeight >= minimumRange
                val horizontalRange = scroller.recyclerView.computeHorizontalScrollRange()
                val viewWidth = scroller.recyclerViewWidth
                scroller.needHorizontalScrollbar =
                    horizontalRange - viewWidth > 0 && viewWidth >= minimumRange
                // With no bar needed, the state is set to 0, and only if it is not already 0.
                if (!scroller.needVerticalScrollbar && !scroller.needHorizontalScrollbar) {
                    if (scroller.state != 0) {
                        scroller.setState(0)
                    }
                } else {
                    if (scroller.needVerticalScrollbar) {
                        val height = viewHeight.toFloat()
                        // Example: height 1000, range 4000 and offset 1000 give a thumb centre of
                        // (500 + 1000) * 1000 / 4000 = 375, and a thumb height of min(1000,
                        // 1000000 / 4000) = 250.
                        scroller.verticalThumbCenterY =
                            ((height / 2.0f + offsetY) * height / verticalRange).toInt()
                        scroller.verticalThumbHeight =
                            Math.min(viewHeight, viewHeight * viewHeight / verticalRange)
                    }
                    if (scroller.needHorizontalScrollbar) {
                        val width = viewWidth.toFloat()
                        scroller.horizontalThumbCenterX =
                            ((width / 2.0f + offsetX) * width / horizontalRange).toInt()
                        // The horizontal axis uses the same formulas as the vertical one, with
                        // width and horizontal offset in their place.
                        scroller.horizontalThumbWidth =
                            Math.min(viewWidth, viewWidth * viewWidth / horizontalRange)
                    }
                    val state = scroller.state
                    // States 0 and 1 move to 1. Any other state is left as it is.
                    if (state == 0 || state == 1) {
                        scroller.setState(1)
                    }
                }
            }

            2 -> {
                val articlesFragment = target as ArticlesFragment
                val layoutManager =
                    articlesFragment.articlesRecyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItem = layoutManager.Z0()
                // Fetches more only when more can be loaded, no load or fetch is running, the
                // adapter holds only articles, and lastVisibleItem is within 10 of the last
                // visible resource.
                if (articlesFragment.canLoadMore() && !articlesFragment.isLoadingMore && !articlesFragment.viewModel.isFetching && articlesFragment.resourcesAdapter.hasOnlyArticles && lastVisibleItem >= articlesFragment.resourcesAdapter.visibleResources.size - 10 && !articlesFragment.viewModel.isFetching
                ) {
                    articlesFragment.viewModel.fetchArticlesAfter(false)
                }
            }
        }
    }

    override fun onScrollStateChanged(
        recyclerView: androidx.recyclerview.widget.RecyclerView,
        newState: Int,
    ) {
        when (targetTag) {
            1 ->
                if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                    val owner = (target as ChatElementsPagerAdapter).owner
                    owner.currentPage =
                        (
                            (owner.elementsList.layoutManager)
                                as androidx.recyclerview.widget.LinearLayoutManager
                            ).X0()
                }
        }
    }
}
