/*
 * Shows a row of category tabs above a swipeable pager, and one PagerState drives both so that
 * tapping and swiping stay in step. A tap launches an animated scroll on the pager. The pager's
 * current page then feeds back into which tab is selected, where the indicator sits and how each
 * tab's icon is layered. Each tab shows either a pair of network images or local drawables,
 * depending on whether the model carries a resource id, above a single-line label. The caller's
 * content lambda builds each page and receives the page index.
 */
package com.talleren.ui.section

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.Color_999999
import com.talleren.designsystem.Color_FF6533
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.designsystem.utils.noRippleTheme
import com.talleren.ui.R
import com.talleren.ui.model.GameCategoryModel
import com.talleren.ui.model.defaultGameCategoryList
import kotlinx.coroutines.launch

/**
 * The default pager state takes its page count from list. A caller passing its own PagerState must
 * keep its page count equal to list's size, because pagerState.currentPage is used as an index
 * into tabPositions, which has one entry per tab.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameTabSection(
    modifier: Modifier = Modifier,
    list: List<GameCategoryModel> = defaultGameCategoryList,
    pagerState: PagerState = rememberPagerState {
        list.size
    },
    content: @Composable (Int) -> Unit = {}
) {
    // This scope is tied to this composition, so an animated scroll started by a tab click is
    // cancelled if GameTabSection leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // noRippleTheme becomes the ripple configuration for every Tab inside the row; the
    // HorizontalPager below sits outside this provider and does not receive it.
    CompositionLocalProvider(LocalRippleConfiguration provides noRippleTheme) {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = modifier
                .fillMaxWidth()
                .height(56.dp),
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    color = Color_FF6533,
                    modifier = with(TabRowDefaults) {
                        // The indicator is placed from currentPage alone, so it jumps from tab to
                        // tab rather than following the scroll fraction. It is then inset 24dp on
                        // each side and lifted 20dp upward from its default position in the 56dp
                        // row.
                        Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    }
                        .padding(horizontal = 24.dp)
                        .offset(x = 0.dp, y = (-20).dp)
                )
            }
        ) {
            list.forEachIndexed { index, tab ->
                val selected = pagerState.currentPage == index
                Tab(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(vertical = 12.dp)
                        .background(color = Color.Transparent, shape = RectangleShape),
                    selected = selected,
                    onClick = {
                        coroutineScope.launch {
                            // animateScrollToPage suspends, which is why it runs in a launched
                            // coroutine. When it ends, currentPage becomes index and the selected
                            // state, indicator and icons recompose to match.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    selectedContentColor = Color.Unspecified,
                    unselectedContentColor = Color_999999,
                    text = {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(0.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Box(contentAlignment = Alignment.Center) {
                                // A categoryImage of 0 means the tab has no local drawable and
                                // falls back to its two URLs. Any nonzero value goes straight to
                                // painterResource as a resource id.
                                if (tab.categoryImage == 0) {
                                    // When selected, the selected image is drawn first at 40dp.
                                    // The unselected image is drawn over it in the centered Box,
                                    // padded 2dp per side to 36dp, so it sits inside the selected
                                    // artwork's area.
                                    if (selected) {
                                        FrescoImage(
                                            url = tab.netSelectedImage,
                                            modifier = Modifier.size(40.dp)
                                        )
                                    }
                                    FrescoImage(
                                        url = tab.netUnSelectedImage,
                                        modifier = Modifier
                                            .size(40.dp)
                                            .then(
                                                if (selected) Modifier.padding(2.dp) else Modifier
                                            )
                                    )
                                } else {
                                    // Local drawables use the same layering, with the fixed
                                    // ic_circle_arrow_right image behind the category drawable in
                                    // place of a selected-state URL.
                                    if (selected) {
                                        Image(
                                            modifier = Modifier
                                                .size(40.dp),
                                            painter = painterResource(R.mipmap.ic_circle_arrow_right),
                                            contentDescription = null
                                        )
                                    }
                                    Image(
                                        modifier = Modifier
                                            .size(40.dp)
                                            .then(
                                                if (selected) Modifier.padding(2.dp) else Modifier
                                            ),
                                        painter = painterResource(tab.categoryImage),
                                        contentDescription = null,
                                        colorFilter = null
                                    )
                                }
                            }
                            // The label is held to one ellipsized line, and a 2sp line height
                            // under a 9sp font keeps the label's vertical footprint small.
                            GZWordCommonText(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 4.dp),
                                text = tab.categoryName,
                                style = TextStyle(
                                    fontSize = 9.sp,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 2.sp
                                ),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                )
            }
        }
    }
    // The pager is emitted as a sibling after the provider, so how it stacks with the TabRow
    // depends on the caller's parent layout. Setting beyondViewportPageCount to list.count() keeps
    // every page composed off-screen, so each page's content keeps its state while swiping.
    HorizontalPager(
        modifier = Modifier.fillMaxSize(),
        state = pagerState,
        userScrollEnabled = true,
        beyondViewportPageCount = list.count(),
        pageContent = { page ->
            content(page)
        }
    )

}
