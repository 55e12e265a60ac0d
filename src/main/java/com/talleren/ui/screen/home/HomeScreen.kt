package com.talleren.ui.screen.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// The home screen's banner list (ActionHandler kind 6). The home files keep no other trace of this
// computation: the list is the banner items' current value; the tooltip index and the history
// records are captured with it but not read.
fun bannerList(currentTooltip: MutableIntState, bannerItems: MutableState<*>, newHistoryRecords: MutableState<*>) = bannerItems.value
