/*
 * Renders breadcrumb-style navigation rows that fill the width and add 16dp of bottom padding.
 * DirectoryIndicator draws a gray arrow first, then each path segment, with an arrow before every
 * segment after the first. The last segment and the arrow just before it are colored Yellow, and
 * tapping the first segment invokes the callback. TextNavigation draws a fixed two-segment trail,
 * using ">" characters in the text instead of icons, and only its first segment is tappable.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.Yellow
import com.talleren.designsystem.utils.openSansBoldFont

@Composable
fun DirectoryIndicator(
    paths: List<String>,
    onLastClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This leading arrow is always drawn and always gray, so an empty list still shows one
        // arrow.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = "Arrow",
            modifier = Modifier,
            tint = GrayText
        )
        // With ["Account", "KYC", "Security Center", "Link"], indices 1 to 3 each get a separator
        // arrow and only index 3 is Yellow. A single-entry list is both first and last, so that
        // one entry is Yellow and also clickable.
        paths.forEachIndexed { index, path ->
            if (index > 0) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "Arrow",
                    modifier = Modifier,
                    tint = if (index == paths.size - 1) Yellow else GrayText
                )
                Spacer(modifier = Modifier.width(2.dp))
            }
            // Only the first path entry is clickable
            GZWordCommonText(
                text = path,
                fontFamily = openSansBoldFont,
                style = TextStyle(
                    color = if (index == paths.size - 1) Yellow else GrayText,
                    fontSize = 14.sp
                ),
                modifier = if (index == 0) Modifier.clickable {
                    onLastClick.invoke()

                } else Modifier
            )
            // No spacer follows the last segment, so each separator arrow gets 2dp on both sides
            // and the row ends flush.
            if (index < paths.size - 1) {
                Spacer(modifier = Modifier.width(2.dp))

            }
        }
    }
}

@Preview
@Composable
private fun DirectoryTitlesPreview() {
    val paths = listOf("Account", "KYC", "Security Center", "Link")
    DirectoryIndicator(paths) {

    }
}

@Composable
fun TextNavigation(
    modifier: Modifier = Modifier,
    firstPath: String = "Account",
    secondPath: String = "Nickname",
    onFirstClick: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The "> " prefix is part of the text, so the tap area covers the marker as well as the
        // name.
        GZWordCommonText(
            text = "> $firstPath",
            fontFamily = openSansBoldFont,
            style = TextStyle(
                color = Color_B9B3C8,
                fontSize = 14.sp
            ),
            modifier = Modifier
                .clickable {
                    onFirstClick.invoke()
                }
        )
        // The leading space separates this segment from the first, and it has no click handler.
        GZWordCommonText(
            text = " > $secondPath",
            fontFamily = openSansBoldFont,
            style = TextStyle(
                color = Color(0xFFFFDF5F),
                fontSize = 14.sp
            )
        )
    }
}
