/*
 * A bottom-sheet filter dialog where the user picks one bill type and one transaction status from
 * every entry of BillTypeV2 and TransactionStatusV2. TypeStatusDialog copies the caller's current
 * choices into local state and draws one row per entry through TypeItem or StatusItem. Each tap
 * updates that local state and also reports the entry's description and codes straight away
 * through onSelectedType or onSelectedStatus. Only Confirm hands the two local descriptions to
 * onConfirm. The caller's MutableState objects are read once and never written here, and both
 * Cancel and the header close action go to onDismiss.
 */
package com.talleren.feature.transaction.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_2C2931
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.Color_FEAA49
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.openSansRegularFont
import com.talleren.designsystem.utils.isGestureNavigatorMode
import com.talleren.feature.transaction.R
import com.talleren.feature.transaction.enums.BillTypeV2
import com.talleren.feature.transaction.enums.TransactionStatusV2

/**
 * Draws one status row: the description on the left and a checkbox icon on the right. The caller
 * decides whether it is selected, and a tap anywhere on the row reports the entry's description
 * and code list.
 */
@Composable
private fun StatusItem(
    status: TransactionStatusV2, isSelected:Boolean = false,
    onSelected: (String, List<String>) -> Unit = { _, _ -> }) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = null, indication = null) {
                onSelected(status.description, status.codes)
            },
        horizontalArrangement = Arrangement.SpaceBetween) {
        // Unlike TypeItem, the text has only horizontal and top padding and the row is not
        // vertically centred, so the text and icon line up by their tops.
        GZWordCommonText(
            text = status.description,
            modifier = Modifier.padding(horizontal = 12.dp).padding(top = 12.dp),
            fontFamily = if (isSelected) openSansBoldFont else openSansRegularFont,
            style = TextStyle(
                color = if (isSelected) Color_FEAA49 else Color_B9B3C8,
                fontSize = 15.sp
            )
        )
        // The checked or unchecked drawable follows isSelected. A null contentDescription leaves
        // the icon unlabelled for accessibility services.
        Image(
            painter =painterResource(
                id = if (isSelected) R.drawable.ic_checkbox
            else R.drawable.ic_uncheckbox),
            contentDescription = null,
            modifier = Modifier.padding(end = 10.dp))

    }
}

/**
 * Works like StatusItem, with a different layout: the text has 12dp padding on every side and the
 * row centres its children vertically.
 */
@Composable
private fun TypeItem(
    type: BillTypeV2, isSelected:Boolean = false,
    onSelected: (String, List<String>) -> Unit = { _, _ -> }) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable(interactionSource = null, indication = null) {
            onSelected(type.description, type.codes)
        },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        GZWordCommonText(
            text = type.description,
            modifier = Modifier.padding(12.dp),
            fontFamily = if (isSelected) openSansBoldFont else openSansRegularFont,
            style = TextStyle(
                color = if (isSelected) Color_FEAA49 else Color_B9B3C8,
                fontSize = 15.sp
            )
        )

        Image(
            painter =painterResource(
                id = if (isSelected) R.drawable.ic_checkbox
                else R.drawable.ic_uncheckbox),
            contentDescription = null,
            modifier = Modifier.padding(end = 10.dp))
    }
}

@Composable
fun TypeStatusDialog(
    selectedType:MutableState<String>,
    selectedStatus:MutableState<String>,
    onSelectedType: (String, List<String>) -> Unit = { _, _ -> },
    onSelectedStatus: (String, List<String>) -> Unit = { _, _ -> },
    onConfirm: (String, String) -> Unit = { _, _ -> },
    onDismiss: () -> Unit = {}
) {
    // Extra space below the list depends on the system navigation mode
    var bannerHeight:Float = 68f
    // The extra list padding uses 68 by default and 52 when gesture navigation is active.
    val isGesturePreferable = isGestureNavigatorMode()
    if (isGesturePreferable) {
        bannerHeight = 52f
    }
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
    // remember has no key, so the caller's value is captured on first composition only. Later
    // changes to selectedType.value while the dialog is shown do not reach this copy.
    val tempSelectedType = remember { mutableStateOf(selectedType.value) }
    val tempSelectedStatus = remember { mutableStateOf(selectedStatus.value) }

    // The order of the enum entries sets the order of the rows on screen.
    val billTypes = BillTypeV2.entries.toTypedArray()
    val status = TransactionStatusV2.entries.toTypedArray()

    // The sheet takes 70% of the screen height. For example, an 800dp screen gives a 560dp sheet.
    val dialogHeight = screenHeightDp.value * 0.7

    // A full-screen scrim at 80% black, with the sheet pinned to the bottom. The scrim has no
    // click handler, so the dialog closes only through the header or Cancel.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.8f)),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(dialogHeight.dp)
                .background(Color_2C2931, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
            verticalArrangement = Arrangement.spacedBy(5.dp)
        ){
            DialogHeader(title = "Type/Status", onClose = onDismiss)
            // This inner Box lets the button row sit at the bottom on top of the list. The list's
            // bottom padding keeps its last rows out from under the buttons.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                LazyColumn(modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = ((bannerHeight + screenHeightDp.value) * 0.07).dp
                    )
                ) {
                    item {
                        GZWordCommonText(
                            text = "Type",
                            modifier = Modifier.padding(horizontal = 12.dp),
                            fontFamily = openSansBoldFont,
                            style = TextStyle(color = Color.White, fontSize = 15.sp)
                        )
                    }
                    item { Spacer(modifier = Modifier.height(5.dp)) }
                    // All type rows sit inside one lazy item, so they are composed together rather
                    // than one by one.
                    item {
                        Column {
                            for (type in billTypes) {
                                TypeItem(
                                    type = type,
                                    isSelected = type.description == tempSelectedType.value,
                                    onSelected = { billTypeDesc, billTypeList ->
                                        tempSelectedType.value = billTypeDesc
                                        onSelectedType(billTypeDesc, billTypeList)
                                    }
                                )
                            }
                        }
                    }

                    item {
                        GZWordCommonText(
                            text = "Status",
                            modifier = Modifier.padding(horizontal = 12.dp),
                            fontFamily = openSansBoldFont,
                            style = TextStyle(color = Color.White, fontSize = 15.sp)
                        )
                    }
                    item { Spacer(modifier = Modifier.height(5.dp)) }
                    item {
                        Column {
                            for (statusItem in status) {
                                StatusItem(
                                    status = statusItem,
                                    isSelected = statusItem.description == tempSelectedStatus.value,
                                    onSelected = { statusDesc, statusList ->
                                        tempSelectedStatus.value = statusDesc
                                        onSelectedStatus(statusDesc, statusList)
                                    }
                                )
                            }
                        }
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Transparent)
                        .padding(bottom = 10.dp)
                        .padding(horizontal = 12.dp),
                    verticalAlignment =Alignment.CenterVertically
                ){
                    // weight(1f) on both buttons splits the width left after the 8dp spacer into
                    // two equal shares.
                    GZBasicButton(modifier = Modifier.weight(1f).width(175.dp).height(36.dp),
                        text = "Confirm",
                        onClick = {
                            onConfirm(tempSelectedType.value, tempSelectedStatus.value)
                        })
                    Spacer(modifier = Modifier.width(8.dp))
                    // Cancel uses the non-primary style and only calls onDismiss. The local
                    // selections are not passed back, although the per-tap callbacks have already
                    // fired.
                    GZBasicButton(modifier = Modifier.weight(1f).width(175.dp).height(36.dp),
                        text = "Cancel",
                        enabled = true,
                        primary = false,
                        onClick = onDismiss)

                }
            }
        }
    }
}
