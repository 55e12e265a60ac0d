/*
 * Renders one selectable row for an IDType, with its name on the left and a check box on the
 * right, and both report the same IDType upward through onItemSelected. The row keeps no state of
 * its own, and the check mark follows idType.isSelected, so the caller must pass an updated IDType
 * for the mark to change.
 */
package com.synovik.kyc.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.synovik.kyc.model.IDType
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.customRippleClick
import com.talleren.designsystem.DarkBackground
import com.talleren.designsystem.Gold
import com.talleren.designsystem.GrayText

/**
 * Composable function that represents an ID container.
 *
 * @param idType The ID type to be displayed.
 * @param onItemSelected Callback function to handle the selection of an ID type.
 */
@Composable
fun IDContainer(
    idType: IDType,
    onItemSelected: (idType: IDType) -> Unit
) {

    // Modifier order matters here: clip comes before the click and background, so the ripple and
    // the dark fill are both cut to the rounded shape, and padding comes last so it insets the
    // content inside that fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10))
            .customRippleClick(Gold, true) {
                onItemSelected(idType)
            }.background(DarkBackground, RectangleShape)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        GZWordCommonText(
            text = idType.name,
            style = TextStyle(color = GrayText)
        )

        // Only a change to checked reports the item; unchecking is ignored, so this row cannot
        // clear its own selection through the check box.
        CustomCheckBox(
            checked = idType.isSelected,
            onCheckedChange = { isChecked ->
            if (isChecked) onItemSelected(idType)
        })
    }
}
