/*
 * Shows a clickable tile with a yellow 25 dp icon stacked over a small, white, centered label. By
 * default it shows an exit icon, the text "Exit" and a no-op click, and the preview uses exactly
 * those defaults.
 */
package com.talleren.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.components.GZWordCommonText
import icons.ButtonIcons

@Composable
fun GameButton(
    modifier: Modifier = Modifier,
    text: String = "Exit",
    icon: ImageVector = ButtonIcons.exitIcon(),
    onClick: () -> Unit = {},
) {
    // The wrapper is remembered per onClick, so clickable keeps receiving the same instance until
    // the caller passes a different handler.
    val clickAction = remember(onClick) { { onClick() } }

    // clickable is chained after the caller's modifier, so any padding passed in lies outside the
    // touch area.
    Column(
        modifier = modifier
            .clickable(onClick = clickAction),
    ) {
        // The Column sets no horizontal alignment, so each child centers itself with align.
        Icon(
            modifier = Modifier.size(25.dp).align(Alignment.CenterHorizontally),
            imageVector = icon,
            tint = Color.Yellow,
            contentDescription = "Icon info",
        )
        GZWordCommonText(
            text = text,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color.White,
            style = TextStyle(
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                ),
        )
    }
}

@Preview(showSystemUi = true, showBackground = true, backgroundColor = 0xFFFFFFFFF)
@Composable
fun ShowGameButton() {
    GameButton()
}
