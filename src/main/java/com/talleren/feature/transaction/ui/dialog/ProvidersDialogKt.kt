/*
 * Shows a full-width provider picker anchored to the bottom of the screen, listing one row per
 * Platforms entry and highlighting the entry whose platformId equals a caller-owned MutableState.
 * ProvidersDialog builds the header and a fixed-height scrolling list, and ProvidersItem draws
 * each row and reports the tapped id and name upward. On a tap the dialog writes the id into
 * selectedProviderId before calling onSelect, so the highlight moves through that shared state.
 * Picking a row does not close the dialog; closing goes through onDismiss, which is wired to the
 * header and the dialog's dismiss request.
 */
package com.talleren.feature.transaction.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.data.model.response.Platforms
import com.talleren.designsystem.Color_2C2931
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.Color_FEAA49
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.isGestureNavigatorMode
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.openSansRegularFont
import com.talleren.feature.transaction.R

@Composable
fun ProvidersDialog(
    platformList: List<Platforms> = listOf(),
    selectedProviderId: MutableState<String>,
    onDismiss: () -> Unit = {},
    onSelect: (String, String) -> Unit = { _, _ -> },
) {

    // Space kept below the list depends on the device's navigation mode
    val bottomPadding = if (isGestureNavigatorMode()) 55.dp else 75.dp

    // Turning off usePlatformDefaultWidth lets the content span the whole window width instead of
    // the platform's narrower dialog width.
    androidx.compose.ui.window.Dialog(
        onDismiss,
        androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // A transparent box fills the window and aligns its child to BottomCenter, which pins the
        // sheet to the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = androidx.compose.ui.graphics.Color.Transparent, shape = androidx.compose.ui.graphics.RectangleShape),
            contentAlignment = androidx.compose.ui.Alignment.BottomCenter
        ) {
            // The background is drawn with the rounded shape and the content is then clipped to
            // the same shape, so rows and their click ripples stay inside the rounded top corners.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(
                            color = Color_2C2931,
                            shape = RoundedCornerShape(
                                topStart = 20.dp,
                                topEnd = 20.dp,
                            )
                        )
                    .clip(RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                    )
                ),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                horizontalAlignment = androidx.compose.ui.Alignment.Start
            ) {
                DialogHeader(
                    title = "Providers",
                    onClose = onDismiss,
                )
                // The list height is fixed at 65% of the screen height rather than fitted to the
                // content: an 800dp screen gives a 520dp list, even when platformList is empty.
                val screenHeight = LocalConfiguration.current.screenHeightDp
                androidx.compose.foundation.lazy.LazyColumn(
                    Modifier
                        .height((screenHeight * 0.65).dp)
                        .padding(vertical = 12.dp)
                ) {
                    // A row is selected only when its id equals the state value. If no id matches,
                    // no row is highlighted, and rows that share an id are highlighted together.
                    items(platformList) { platform ->
                        ProvidersItem(
                            platforms = platform,
                            selected = platform.platformId == selectedProviderId.value,
                            onSelect = { platformId, platformName ->
                                selectedProviderId.value = platformId
                                onSelect(platformId, platformName)
                            }
                        )
                    }
                    // The trailing spacer's height comes only from its bottom padding, 55dp or
                    // 75dp, so the last provider can scroll clear of the bottom edge.
                    item {
                        androidx.compose.foundation.layout.Spacer(
                            Modifier.padding(
                                bottom = bottomPadding
                            )
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun ProvidersItem(
    platforms: Platforms = Platforms(),
    selected: Boolean = false,
    onSelect: (String, String) -> Unit = { _, _ -> },
) {
    // clickable comes after padding in the chain, so the 12dp and 16dp margins around the row do
    // not respond to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 12.dp,
                vertical = 16.dp,
            )
            .clickable(
                onClick = {
                    onSelect(
                        platforms.platformId,
                        platforms.platformName
                    )
                }
            ),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        // The selected row uses a bold font and the accent color, and the other rows use the
        // regular font and the muted color.
        GZWordCommonText(
            text = platforms.platformName,
            fontFamily = if (selected) openSansBoldFont else openSansRegularFont,
            style = TextStyle(
                color = if (selected) Color_FEAA49 else Color_B9B3C8,
                fontSize = 16.sp
            ),
            modifier = Modifier
                .padding(start = 10.dp),
        )
        // The check mark is drawn only on the selected row, and its null content description
        // leaves it unannounced to accessibility services.
        if (selected) {
            androidx.compose.foundation.Image(
                androidx.compose.ui.res.painterResource(R.drawable.ic_check),
                null,
                Modifier
                    .padding(end = 10.dp),
            )
        }
    }
}
