/*
 * Draws a 40dp-high banner in which a stretched background image lies under an automatically
 * scrolling list of jackpot winner entries, both centered in one Box.
 */
package com.talleren.ui.section

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talleren.ui.R
import com.talleren.ui.component.AutoScrollList
import com.talleren.ui.model.getJackpotWinnerList

@Composable
fun JackpotWinnerSection(
) {
    // Box layers its children in order, so the image drawn first lies beneath the scrolling list.
    Box(
        modifier = Modifier
            .height(40.dp)
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center // 子组件居中
    ) {
        // FillBounds stretches the image to the full width and 40dp height, ignoring its aspect
        // ratio.
        Image(
            painter = painterResource(R.drawable.jackpot_winner_bg), // 图标资源ID
            contentDescription = "Icon Description", // 无障碍描述
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds,
        )
        // The items are fetched again through getJackpotWinnerList() on every recomposition, and
        // the trailing lambda given to AutoScrollList is empty.
        AutoScrollList(
            items = getJackpotWinnerList(),
            speed = 1,
        ) { }
    }
}
