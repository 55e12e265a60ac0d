/*
 * Shows a row with a looping video tile on the left and the infinite banner carousel on the right.
 * Both are sized from a tenth of the screen height. Their weights split the width left after the 8
 * dp gap.
 */
package com.talleren.ui.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.components.banner.CarouselInfiniteSection
import com.talleren.ui.component.VideoPlayer

@Composable
fun CarouselScreen(modifier: Modifier = Modifier) {

    // The height comes from the current configuration's screen height, so an 800 dp screen gives
    // 80 dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp * 0.1f


    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {


        // size sets both dimensions, but the row's weight sets the width. Only the height keeps
        // screenHeight. The 0.4 and 1 weights give this tile 0.4 / 1.4, about 29%, of the
        // remaining width. Clip comes before background, so the grey fill has rounded corners.
        Box(
            modifier = Modifier
                .size(screenHeight)
                .weight(0.4f)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.LightGray)
        ) {
        // The player is clipped again with the same 8 dp radius, so its own content keeps the
        // rounded corners too.
        VideoPlayer(
            url = "https://media.example/video/valentine-activity.mp4",
            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp))
        )
       }

        // The carousel box gets only a height. Its width is the 1 / 1.4 share, about 71%, from its
        // weight.
        Box(
            modifier = Modifier
                .height(screenHeight)
                .weight(1f)
        ) {
            // --- Infinite Caroussel ---
            CarouselInfiniteSection()
        }

    }
}
