/*
 * Shows a modal bottom sheet that lists identity document types for the user to pick from. The
 * caller supplies the list and two callbacks: tapping a row reports that IDType through
 * onItemSelected, and the close icon or the sheet's own dismiss request calls onDismiss. The sheet
 * never hides itself, so the caller must stop composing it to close it.
 */
package com.synovik.kyc.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synovik.kyc.model.IDType
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.LighterGray
import com.talleren.designsystem.utils.openSansBoldFont
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IDBottomSheet(
    idTypes: List<IDType>,
    onItemSelected: (IDType) -> Unit,
    onDismiss: () -> Unit
) {
    // The sheet can not be swiped to the hidden state
    val sheetState = rememberModalBottomSheetState(
        confirmValueChange = { it != SheetValue.Hidden }
    )
    // Tied to this composable's lifetime: coroutines launched from it are cancelled once the sheet
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()


    // dragHandle is null, so no handle is drawn above the content.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = LighterGray,
        dragHandle = null,
        properties = ModalBottomSheetProperties()
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // The title and the close icon share this Box and are stacked, not laid out in a row:
            // the title sits at the top start and the icon is pinned to the top end.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp, end = 20.dp)
            ) {
                GZWordCommonText(
                    "Type Of ID",
                    fontFamily = openSansBoldFont,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                )
                // The click calls onDismiss directly and does not animate the sheet state, so the
                // sheet only goes away when the caller removes it.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable(onClick = onDismiss)

                    ,
                    tint = GrayText

                    )
            }

            Spacer(modifier = Modifier.height(16.dp))

            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // Rows are addressed by index with no keys. An empty idTypes list shows only the
                // header.
                items(idTypes.size) { index ->
                    val type = idTypes[index]
                    IDContainer(idType = type) { type ->
                        coroutineScope.launch {
                            // Runs the selection inside a coroutine instead of directly in the
                            // click handler. If the sheet leaves composition before the coroutine
                            // runs, the call is dropped.
                            onItemSelected(type)
                        }

                    }
                    // A 5 dp gap follows every row, the last one included.
                    Spacer(modifier = Modifier.height(5.dp))
                }
            }
        }
    }
}
