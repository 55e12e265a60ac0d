/*
 * Turns a pull-to-refresh state into tip strings for the header and footer, and into labels
 * showing when the last refresh or load started. The tip functions choose a string resource by
 * status. During the active phase they switch to a completed message once the state reports
 * completion. The time functions remember a timestamp and restamp it whenever the status enters
 * its active phase. They then format it with a date pattern read from resources.
 */
package com.talleren.designsystem.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.talleren.designsystem.R
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import app.pullrefresh.FooterState
import app.pullrefresh.LoadStatus
import app.pullrefresh.RefreshStatus

@Composable fun customObtainHeaderTipContent(state: FooterState): String {
  val string =
    when (state.refreshStatus) {
      RefreshStatus.PullDownToRefresh -> R.string.usr_pull_down_to_refresh
      RefreshStatus.Pulling -> R.string.usr_release_to_refresh
      RefreshStatus.Refreshing ->
        if (state.isCompleted) {
          R.string.usr_refresh_completed
        } else {
          R.string.usr_refreshing
        }
    }

  return stringResource(string)
}

@Composable fun customObtainFooterTipContent(state: FooterState): String {
  val string =
    when (state.loadStatus) {
      LoadStatus.PullUpToLoad -> R.string.usr_pull_up_to_load
      LoadStatus.Pulling -> R.string.usr_release_to_load
      LoadStatus.Loading ->
        if (state.isCompleted) {
          R.string.usr_load_completed
        } else {
          R.string.usr_loading
        }
    }

  return stringResource(string)
}

@Composable fun customObtainLastRefreshTime(state: FooterState): String {
  // Starts at composition time, so the label shows a time even before any refresh has run.
  val lastRefreshTime = remember { mutableLongStateOf(System.currentTimeMillis()) }

  // Keyed on the status, so the effect reruns on each status change but stamps the time only on
  // entry to Refreshing.
  LaunchedEffect(state.refreshStatus) {
    if (state.refreshStatus == RefreshStatus.Refreshing) {
      lastRefreshTime.longValue = System.currentTimeMillis()
    }
  }

  val context = LocalContext.current
  // Built once and reused across recompositions, since remember has no keys.
  val timeFormat: Format = remember {
    SimpleDateFormat(
      context.getString(R.string.usr_date_fmt),
      Locale.getDefault(),
    )
  }

  return context.getString(R.string.usr_last_refresh_time) +
      timeFormat.format(lastRefreshTime.longValue)
}

@Composable fun customObtainLastLoadTime(state: FooterState): String {
  val lastLoadTime = remember { mutableLongStateOf(System.currentTimeMillis()) }

  // Same as the refresh label: only a change into Loading updates the stamp.
  LaunchedEffect(state.loadStatus) {
    if (state.loadStatus == LoadStatus.Loading) {
      lastLoadTime.longValue = System.currentTimeMillis()
    }
  }

  val context = LocalContext.current
  val timeFormat: Format = remember {
    SimpleDateFormat(
      context.getString(R.string.usr_date_fmt),
      Locale.getDefault(),
    )
  }

  return context.getString(R.string.usr_last_load_time) +
      timeFormat.format(lastLoadTime.longValue)
}

/**
 * Caps num at max, e.g. (120, 99) gives 99 and (5, 99) gives 5.
 */
fun getShowNum(num: Int, max: Int): Int = if (num > max) max else num
