// Stand-in for the UltraSwipeRefresh library (com.github.jenly1314.UltraSwipeRefresh), which no
// registry here serves: a pull-down-to-refresh and pull-up-to-load-more container whose state is
// the project's own app.pullrefresh.FooterState.
package com.king.ultraswiperefresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import app.pullrefresh.FooterState
import app.pullrefresh.LoadStatus
import app.pullrefresh.RefreshStatus
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader

typealias UltraSwipeRefreshState = FooterState

@Composable
fun rememberUltraSwipeRefreshState(): UltraSwipeRefreshState = remember { FooterState() }

/**
 * A drag past the edge of [content] further than the indicator height (60dp) times the trigger
 * rate marks the side as Pulling; releasing then calls onRefresh / onLoadMore. While dragged, the
 * content follows the finger by at most the indicator height times the max offset rate.
 */
@Composable
fun UltraSwipeRefresh(
    state: UltraSwipeRefreshState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    refreshEnabled: Boolean = true,
    loadMoreEnabled: Boolean = true,
    refreshTriggerRate: Float = 1f,
    loadMoreTriggerRate: Float = 1f,
    headerMaxOffsetRate: Float = 2f,
    footerMaxOffsetRate: Float = 2f,
    headerIndicator: @Composable (UltraSwipeRefreshState) -> Unit = { ClassicRefreshHeader(it) },
    footerIndicator: @Composable (UltraSwipeRefreshState) -> Unit = { ClassicRefreshFooter(it) },
    content: @Composable () -> Unit,
) {
    val indicatorPx = with(LocalDensity.current) { 60.dp.toPx() }
    val refresh = rememberUpdatedState(onRefresh)
    val loadMore = rememberUpdatedState(onLoadMore)
    val top = rememberUpdatedState(if (refreshEnabled) indicatorPx * refreshTriggerRate else -1f)
    val bottom = rememberUpdatedState(if (loadMoreEnabled) indicatorPx * loadMoreTriggerRate else -1f)
    val maxDown = rememberUpdatedState(indicatorPx * headerMaxOffsetRate)
    val maxUp = rememberUpdatedState(indicatorPx * footerMaxOffsetRate)
    val pullState = remember { mutableFloatStateOf(0f) }
    val connection = remember(state) {
        object : NestedScrollConnection {
            var pulled by pullState

            /**
             * Unlike the library, which takes the leftover drag for itself, this stub consumes
             * none of it, so the drag still passes on to any outer scroll while the content offset
             * follows it.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (source != NestedScrollSource.UserInput || state.isRefreshing || state.isLoading) return Offset.Zero
                pulled += available.y
                state.refreshStatus =
                    if (top.value >= 0f && pulled >= top.value) RefreshStatus.Pulling else RefreshStatus.PullDownToRefresh
                state.loadStatus =
                    if (bottom.value >= 0f && -pulled >= bottom.value) LoadStatus.Pulling else LoadStatus.PullUpToLoad
                return Offset.Zero
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                // The library animates the content back on release, or to the indicator height
                // while refreshing, but here the offset drops straight to zero.
                pulled = 0f
                if (state.refreshStatus == RefreshStatus.Pulling) {
                    state.refreshStatus = RefreshStatus.PullDownToRefresh
                    refresh.value()
                } else if (state.loadStatus == LoadStatus.Pulling) {
                    state.loadStatus = LoadStatus.PullUpToLoad
                    loadMore.value()
                }
                return Velocity.Zero
            }
        }
    }
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        if (refreshEnabled && state.refreshStatus != RefreshStatus.PullDownToRefresh) headerIndicator(state)
        Box(
            Modifier.nestedScroll(connection).offset {
                IntOffset(0, pullState.floatValue.coerceIn(-maxUp.value, maxDown.value).roundToInt())
            }
        ) { content() }
        if (loadMoreEnabled && state.loadStatus != LoadStatus.PullUpToLoad) footerIndicator(state)
    }
}
