/*
 * Builds the avatar bottom sheets for the account screen in Compose. AvatarBottomModal shows three
 * action rows and a Cancel button and only forwards taps to the caller's callbacks.
 * ChooseAvatarModal lays avatarList out in a four-column grid, keeps the tapped index in
 * remembered state, and on Confirm hands the chosen entry's imgUrl to onSelected. The caller
 * controls both sheets: they show according to isModalVisible and report closing through onDismiss
 * with the negation of that flag, so a visible sheet passes false.
 */
package com.talleren.ui.section.account

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.data.model.response.AvatarData
import com.talleren.designsystem.R
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Color_4B464F
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.Color_FF8737
import com.talleren.designsystem.Color_FF9F40
import com.talleren.designsystem.Color_FFBA59
import com.talleren.designsystem.Color_FFD17C
import com.talleren.designsystem.components.BlankBottomModal
import com.talleren.designsystem.components.BottomModalHeader
import com.talleren.designsystem.components.CustomBottomModal
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.components.RoundedCornerButton
import com.talleren.designsystem.components.texts.TextWithIcon
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * The caller owns visibility. This sheet never hides itself; it only calls onDismiss so the parent
 * can update the flag it passes back in as isModalVisible.
 */
@Composable
fun AvatarBottomModal(
    isModalVisible: Boolean = false,
    onChoose: () -> Unit = {},
    onCapture: () -> Unit = {},
    onSelect: () -> Unit = {},
    onDismiss: (Boolean) -> Unit = {}
) {
    // The sheet's own dismissal and the Cancel button both send !isModalVisible. While the sheet
    // is shown that is false, which the caller can assign straight back to its visibility state.
    BlankBottomModal(
        visible = isModalVisible,
        onDismiss = {onDismiss(!isModalVisible)}
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(24.dp)
        ) {
            Column(
                modifier = Modifier
                    .background(Color_4B464F, shape = RoundedCornerShape(8.dp))
            ) {
                // None of the three rows passes iconRes, so all of them draw the default
                // ic_change_avatar icon and differ only in label and callback.
                AvatarBottomModalItems(
                    text = "Change Avatar",
                    onClick = onChoose
                )
                AvatarBottomModalItems(
                    text = "Take Photo",
                    onClick = onCapture
                )
                AvatarBottomModalItems(
                    text = "Select From Album",
                    onClick = onSelect
                )
            }
            Spacer(Modifier.height(8.dp))
            Button(
                onClick = {onDismiss(!isModalVisible)},
                modifier = Modifier.fillMaxWidth(1f),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color_4B464F)
            ) {
                Text(text = "Cancel")
            }
        }
    }
}

/**
 * Because padding comes before clickable in the modifier chain, the 12dp padding ring is outside
 * the touch target. Only the inner content area responds to taps.
 */
@Composable
private fun AvatarBottomModalItems(
    text: String = "Change Avatar",
    iconRes: Int = R.drawable.ic_change_avatar,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(12.dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextWithIcon(
            text = text,
            fontFamily = openSansBoldFont,
            iconRes = iconRes,
            showStartIcon = true,
            showEndIcon = false,
            style = TextStyle(color = Color_B9B3C8, fontSize = 14.sp),
            iconSpacing = 12f
        )
        // The weighted spacer takes whatever width the label leaves, which pushes the arrow icon
        // to the row's trailing edge at any text length.
        Spacer(Modifier.weight(1f))
        IconImage(
            R.drawable.ic_right_arrow_long,
            modifier = Modifier.size(width = 8.dp, height = 12.dp)
        )
    }
}

/**
 * The cell has no click handling of its own. ChooseAvatarModal supplies a clickable modifier, and
 * it runs ahead of the size, fill and border modifiers in the chain, so the whole cell is
 * tappable.
 */
@Composable
private fun ChooseAvatarItems(
    data: AvatarData,
    isSelected: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Despite its name, this brush strokes the border, while borderColor fills the background.
    // When unselected, both are flat Color_403C48, so the 1dp border blends into the fill.
    val startColor: Brush = when {
        isSelected -> Brush.linearGradient(listOf(Color_FFD17C, Color_FF9F40))
        else -> Brush.linearGradient(listOf(Color_403C48, Color_403C48))
    }
    val borderColor: Brush = when {
        isSelected -> Brush.linearGradient(
            listOf(Color_FFBA59.copy(alpha = 0.5f), Color_FF8737.copy(alpha = 0.5f))
        )
        else -> Brush.linearGradient(listOf(Color_403C48, Color_403C48))
    }
    // The fill is drawn before the border and both use the same 10dp rounded shape, so the 1dp
    // stroke traces the outer edge of the fill.
    Box(
        modifier = modifier
            .wrapContentSize()
            .background(borderColor, RoundedCornerShape(10.dp))
            .border(1.dp, startColor, RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is sized to 44dp and clipped to a circle. The dark grey circle behind it
            // shows through wherever the image does not paint.
            FrescoImage(
                data.imgUrl,
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(Color.DarkGray, CircleShape)
                    .border(1.dp, Color.Transparent, CircleShape)
            )
            GZWordCommonText(
                text = data.avatarName,
                style = TextStyle(color = Color.White, fontSize = 12.sp)
            )
        }
        // Inside the Box, the check badge is aligned to the bottom-end corner over the content, so
        // only the selected cell shows it.
        if (isSelected) {
            IconImage(
                icon = R.drawable.ic_rounded_check,
                size = 14.dp,
                modifier = Modifier
                    .padding(4.dp)
                    .align(Alignment.BottomEnd)
            )
        }
    }
}

@Composable
fun ChooseAvatarModal(
    avatarList: List<AvatarData>,
    isModalVisible: Boolean = false,
    onDismiss: (Boolean) -> Unit = {},
    onSelected: (String) -> Unit = {}
) {
    // Null means nothing is chosen. The value survives recomposition, and it persists between
    // hiding and showing the sheet only while this composable stays in the composition.
    var selectedIndex by remember { mutableStateOf<Int?>(null) }
    // Preselect the first avatar while the modal is shown and nothing is chosen yet
    if (isModalVisible && selectedIndex == null) {
        // Writing state during composition causes one more recomposition, in which the first cell
        // is drawn as selected. With an empty avatarList the index is still set to 0, but no cell
        // exists to show it.
        selectedIndex = 0
    }
    // Confirm does nothing unless avatarList holds selectedIndex when tapped. The
    // chosen imgUrl is passed to onSelected before onDismiss.
    CustomBottomModal(
        visible = isModalVisible,
        onDismiss = {onDismiss(!isModalVisible)},
        header = {
            BottomModalHeader(
                title = "Choose your Avatar",
                onClose = {onDismiss(!isModalVisible)}
            )
        },
        content = {
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                contentPadding = PaddingValues(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Selection is tracked by position, not by avatar. If the list is reordered, the
                // highlight stays on the same index and lands on a different entry.
                itemsIndexed(avatarList) { index, data ->
                    ChooseAvatarItems(
                        data = data,
                        isSelected = selectedIndex == index,
                        modifier = Modifier.clickable { selectedIndex = index }
                    )
                }
            }
            RoundedCornerButton(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 25.dp),
                onClick = {
                    selectedIndex?.let { avatarList.getOrNull(it) }?.let { chosen ->
                        onSelected(chosen.imgUrl)
                        // For example, selectedIndex 2 with five avatars sends the third entry's
                        // imgUrl and then onDismiss(false). If the list has shrunk to two entries,
                        // getOrNull returns null, neither callback runs and the sheet stays open.
                        onDismiss(!isModalVisible)
                    }
                }
            ) {
                Text(text = "Confirm")
            }
        }
    )
}
