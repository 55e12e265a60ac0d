package app.pullrefresh

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Where the pull-down header stands: idle, pulled past the trigger, or refreshing. */
enum class RefreshStatus { PullDownToRefresh, Pulling, Refreshing }

/** Where the pull-up footer stands: idle, pulled past the trigger, or loading more. */
enum class LoadStatus { PullUpToLoad, Pulling, Loading }

/**
 * State of a pull-to-refresh list, read by the header and footer indicators. isCompleted is set
 * when a refresh or load ends, so the indicator can show its "completed" text until the next pull.
 */
class FooterState {
    var refreshStatus by mutableStateOf(RefreshStatus.PullDownToRefresh)
    var loadStatus by mutableStateOf(LoadStatus.PullUpToLoad)
    var isCompleted by mutableStateOf(false)

    /** True while refreshing; setting it is setRefreshing. */
    @set:JvmName("updateRefreshing")
    var isRefreshing: Boolean
        get() = refreshStatus == RefreshStatus.Refreshing
        set(value) = setRefreshing(value)

    /** True while loading more; setting it is setLoadingMore. */
    @set:JvmName("updateLoading")
    var isLoading: Boolean
        get() = loadStatus == LoadStatus.Loading
        set(value) = setLoadingMore(value)

    fun setRefreshing(refreshing: Boolean) {
        isCompleted = !refreshing
        refreshStatus = if (refreshing) RefreshStatus.Refreshing else RefreshStatus.PullDownToRefresh
    }

    fun setLoadingMore(loading: Boolean) {
        isCompleted = !loading
        loadStatus = if (loading) LoadStatus.Loading else LoadStatus.PullUpToLoad
    }
}
