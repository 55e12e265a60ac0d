/*
 * Two Compose screens let the user pick an ID type from a list of IDType values and confirm it in
 * KYCDialogID. Each screen keeps its own copy of the list in remembered state. A choice marks
 * selected only the entries whose name matches the chosen one, and that selection picks the
 * dialog's sample image. A showDialog flag then brings up the dialog. IDSelectionSection shows
 * kycState.selectedID in a field that opens IDBottomSheet, while IDSelectionSectionV2 builds its
 * title from the local selection and lays the types out as a grid of tappable cells; callers hear
 * of a choice only through onIdSelected, called from the dialog's onSelectID.
 */
package com.synovik.kyc.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synovik.kyc.R
import com.synovik.kyc.components.IDBottomSheet
import com.synovik.kyc.components.KYCDialogID
import com.synovik.kyc.model.IDType
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.NightBackground
import com.talleren.designsystem.TextFieldContainerColor
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.states.KYCState
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * Shows the current ID from kycState as a single 40dp field. Selecting an entry in the bottom
 * sheet opens KYCDialogID, and the dialog's remove action passes the title to onIdSelected.
 */
@Composable
fun IDSelectionSection(kycState: KYCState,
                              list: List<IDType> = emptyList(),
                              onIdSelected: (String) -> Unit = {}
) {
    // Local state for dialog visibility
    var showDialog by remember { mutableStateOf(false) }
    var showBottomSheet by remember { mutableStateOf(false) }
    // Seeded from list on first composition only: remember has no key, so a later different list
    // argument is ignored, and the bottom sheet edits this local copy, not the caller's list.
    var idTypes by remember { mutableStateOf(list) }
    val selectedIds = idTypes.filter { it.isSelected }

    // The label and dialog title come from kycState, not from the local selection, so picking an
    // entry in the sheet changes the dialog image but not this text unless the caller updates
    // kycState.
    val title = kycState.selectedID
    // Falls back to the id_philhealth drawable when nothing or more than one entry is selected;
    // with exactly one selected entry, its sampleImage is used.
    val imageRes = when {
        selectedIds.isEmpty() -> R.drawable.id_philhealth
        selectedIds.size == 1 -> selectedIds[0].sampleImage
        else -> R.drawable.id_philhealth
    }

    if (showDialog) {
        // While the dialog is up, the sheet flag is reset, so after a selection the sheet closes
        // and needs a fresh tap on the field to reopen.
        showBottomSheet = false
        KYCDialogID(
            selectedID = title,
            sampleIDImage = imageRes,
            onDismiss = {
                 showDialog = false
            },
            onSelectID = { onIdSelected(title) }
        )
    }

    // Shadow, clip and border share the 8dp shape so the fill stays inside the rounded corners;
    // clickable comes before padding, so the whole 40dp box, padding included, opens the sheet.
    Box(modifier = Modifier
        .fillMaxWidth(1f)
        .height(40.dp)
        .shadow(
            10.dp,
            RoundedCornerShape(8.dp),
            clip = true,
            ambientColor = Color.Black,
            spotColor = Color.Black
        )
        .clip(RoundedCornerShape(8.dp))
        .background(TextFieldContainerColor)
        .border(1.dp, Color_403C48, RoundedCornerShape(8.dp))
        .clickable { showBottomSheet = true }
        .padding(start = 8.dp, end = 8.dp),
        contentAlignment = Alignment.CenterStart) {
        GZWordCommonText(
            text = title,
            fontFamily = openSansBoldFont,
            color = Color.White,
            style = TextStyle(textAlign = TextAlign.Left)
        )
    }
    // Choosing an item rewrites idTypes by name, e.g. picking B from [A selected, B] yields [A
    // off, B on]. Then showDialog becomes true, and the dialog block resets the sheet flag on the
    // next composition.
    if (showBottomSheet) {
        IDBottomSheet(
            idTypes = idTypes,
            onDismiss = { showBottomSheet = false },
            onItemSelected = { selected ->

                idTypes = idTypes.map { idType ->
                    idType.copy(isSelected = idType.name == selected.name)
                }
                showDialog = true
            }
        )
    }
}

/**
 * Renders IDSelectionSectionV2 with a default KYCState and the empty default list, so only the
 * heading shows in the preview.
 */
@Preview(showBackground = true, name = "IDSelectionSection Preview")
@Composable
private fun IDSelectionSectionPreview() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        IDSelectionSectionV2(kycState = KYCState())
    }
}

/**
 * Lays out the ID types in a two-column grid. Tapping a cell selects only that type and opens the
 * dialog; confirming removal passes the computed title to onIdSelected.
 */
@Composable
fun IDSelectionSectionV2(kycState: KYCState,
                       list: List<IDType> = emptyList(),
                       onIdSelected: (String) -> Unit = {}
) {
    // Local state for dialog visibility
    var showDialog by remember { mutableStateOf(false) }
    var showBottomSheet by remember { mutableStateOf(false) }
    // Same one-time seeding as the field version: the grid reads and edits this local copy, so
    // later list arguments do not reach it.
    var idTypes by remember { mutableStateOf(list) }
    // Marks only the given ID type as selected
    val selectIdType: (IDType) -> Unit = remember {
        { selected ->
            idTypes = idTypes.map { idType ->
                idType.copy(isSelected = idType.name == selected.name)
            }
        }
    }
    val selectedIds = idTypes.filter { it.isSelected }

    // No selection keeps this prompt. One selected entry with a non-empty name shows that name,
    // e.g. [A, B selected] gives "B", and one with an empty name keeps the prompt. Two or more
    // selected, which can come from a list passed in with several flags set, gives the correction
    // message.
    var title = "Select Type Of ID"
    if(selectedIds.isNotEmpty()){
        if (selectedIds.size == 1){
            val id = selectedIds[0].name
            if(id.isNotEmpty()){
                title = id
            }
        }else{
            title = "Multiple IDs Selected! Please correct."
        }
    }
    // Same image choice as the field version, so the dialog shows a per-type sample only for a
    // single selection.
    val imageRes = when {
        selectedIds.isEmpty() -> R.drawable.id_philhealth
        selectedIds.size == 1 -> selectedIds[0].sampleImage
        else -> R.drawable.id_philhealth
    }

    // The dialog gets the title computed above, so onIdSelected receives the selected name, the
    // prompt or the correction message, depending on the selection at that moment.
    if (showDialog) {
        showBottomSheet = false
        KYCDialogID(
            selectedID = title,
            sampleIDImage = imageRes,
            onDismiss = {
                showDialog = false
            },
            onSelectID = { onIdSelected(title) }
        )
    }

    // Fills the available space on the night background and spaces the heading and each row of
    // cells 10dp apart.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(NightBackground),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Select Type of ID title
        GZWordCommonText(
            text = "Select Type Of ID",
            fontFamily = openSansBoldFont,
            style = TextStyle(color = Color.White, fontSize = 16.sp)
        )

        // chunked(2) groups the types into rows of two, e.g. five types give rows [1,2], [3,4] and
        // [5]; an empty list gives no rows, leaving only the heading.
        idTypes.chunked(2).forEach { pair ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // ID box
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(1f)
                        .height(60.dp)
                        .border(
                            1.dp,
                            Color_403C48,
                            RoundedCornerShape(8.dp)
                        )
                        .background(
                            Color_2F2C34,
                            RoundedCornerShape(8.dp)
                        )
                        .clickable {
                            // The selection is written before the dialog flag, so the
                            // recomposition that shows the dialog already computes the title and
                            // image from the tapped entry.
                            selectIdType(pair[0])
                            showDialog = true
                        }
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    GZWordCommonText(
                        text = pair[0].name,
                        color = Color.White,
                        style = TextStyle(fontSize = 14.sp, textAlign = TextAlign.Center)
                    )
                }
                // Every row but the last has two elements; the last has one when the list length
                // is odd.
                if (pair.size > 1) {
                    // ID box
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(1f)
                            .height(60.dp)
                            .border(
                                1.dp,
                                Color_403C48,
                                RoundedCornerShape(8.dp)
                            )
                            .background(
                                Color_2F2C34,
                                RoundedCornerShape(8.dp)
                            )
                            .clickable {
                                // Same order as the left cell: select pair[1] first, then open the
                                // dialog.
                                selectIdType(pair[1])
                                showDialog = true
                            }
                            .padding(horizontal = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        GZWordCommonText(
                            text = pair[1].name,
                            color = Color.White,
                            style = TextStyle(fontSize = 14.sp, textAlign = TextAlign.Center)
                        )
                    }
                } else {
                    // Keeps a single ID box at half width
                    Spacer(
                        modifier = Modifier
                            .background(NightBackground)
                            .weight(1f)
                    )
                }
            }
        }
    }
}
