/*
 * Holds five fixed composable lambdas for a header bar, each created once as an object property so
 * the same instance is shared wherever it is used. None takes parameters or reads state; each only
 * emits a fixed icon, image or label.
 */
package com.talleren.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.R
import com.talleren.designsystem.Color_E95505
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * ComposableSingletons for HeaderBar
 */
object ComposableSingletonsHeaderBar {
    /**
     * Search icon at 16dp with 4dp of padding on each side.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        IconImage(R.drawable.ic_search, 16.dp, modifier = Modifier.padding(4.dp))
    }

    /**
     * Search icon painted through GradientIcon with a linear gradient between two fixed colors;
     * the brush runs in pixels from (10, 0) to (0, 66), mostly downward, so how much of it covers
     * the 24dp icon depends on density.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        GradientIcon(
            resId = R.drawable.ic_nickname_search,
            size = 24.dp,
            gradientBrush = Brush.linearGradient(
                colors = listOf(Color(0xFFFFDF7D), Color(0xFFFF821B)),
                start = Offset(10f, 0f),
                end = Offset(0f, 66f)
            )
        )
    }

    /**
     * Sign-up label in white bold text centered across the full width, with a shadow 2px down and
     * zero blur for a hard edge; line height matches the 14sp font, and 2dp top padding adds to
     * 16dp side padding.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        GZWordCommonText(
            "Sign Up",
            fontFamily = openSansBoldFont,
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                shadow = Shadow(Color_E95505, Offset(0f, 2f), 0f),
                textAlign = TextAlign.Center,
                lineHeight = 14.sp
            ),
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 2.dp)
        )
    }

    /**
     * Same content as lambda-1, kept as its own instance.
     */
    internal val `lambda-4`: @Composable () -> Unit = {
        IconImage(R.drawable.ic_search, 16.dp, modifier = Modifier.padding(4.dp))
    }

    /**
     * Account image fixed at 20dp; a null contentDescription leaves it without an accessibility
     * label.
     */
    internal val `lambda-5`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_account),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }
}
