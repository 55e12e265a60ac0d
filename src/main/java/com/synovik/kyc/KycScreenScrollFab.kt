/*
 * Draws a round scroll-to-top button pinned to the bottom-right of the available area, usable
 * where a composable taking an AnimatedVisibilityScope is expected. A click launches a coroutine
 * in the supplied scope that jumps the supplied LazyListState straight to its first item without
 * animation. Because the scroll runs asynchronously, the scope must still be active when the
 * button is clicked.
 */
package com.synovik.kyc

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.TextFieldContainerColor
import com.talleren.designsystem.Yellow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A CoroutineScope is required because scrollToItem is a suspend function and the clickable lambda
 * is not.
 */
internal class KycScreenScrollFab(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(
    visibilityScope: AnimatedVisibilityScope,
) {
        // fillMaxSize with Bottom and End alignment pushes the single Box into the lower-right
        // corner, inset 12 dp from the end and 50 dp from the bottom.
        Column(
            modifier = Modifier.fillMaxSize().padding(end = 12.dp, bottom = 50.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            // Modifier order matters here: the border is drawn outside the shadow, and clickable
            // comes last, so the whole 50 dp square is the touch target. A 24 dp corner radius on
            // a 50 dp box gives a nearly round shape; 25 dp would make a full circle.
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .border(BorderStroke(1.5.dp, Yellow), RoundedCornerShape(24.dp))
                    .shadow(8.dp, RoundedCornerShape(24.dp), true, Color(0xFFFA8F37), Color(0xFFFA8F37))
                    // Scrolls the list back to the first item
                    .clickable { scope.launch { listState.scrollToItem(0) } },
                contentAlignment = Alignment.Center
            ) {
                // ArrowBack points left, and rotate(90f) turns it clockwise so it points up.
                // Because background comes before size, the fill covers the same 50 dp as the Box.
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = "Scroll to top",
                    modifier = Modifier
                        .background(TextFieldContainerColor, RoundedCornerShape(24.dp))
                        .size(50.dp)
                        .rotate(90f),
                    tint = Yellow,
                )
            }
        }
    }
}
